/*
 * Media item handed to the DLNA cast library as an ICast, holding a URI, an id and a name. The
 * three nested subclasses add no fields; only their type differs, and each is built through the
 * shared of helper.
 */
package com.norletec.projectionscreen.utils;

import com.android.cast.dlna.dmc.ICast;

public class CastObject implements ICast {
    String url;
    String id;
    String name;

    /**
     * Fills the fields and returns the same object as its own subtype, so each newInstance returns
     * CastVideo, CastAudio or CastImage without a cast.
     */
    static <T extends CastObject> T of(T cast, String url, String id, String name) {
        cast.url = url;
        cast.id = id;
        cast.name = name;
        return cast;
    }

    @Override
    public String getUri() {
        return url;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * There is no constructor with arguments; newInstance is the way to build one with all three
     * fields set.
     */
    public static class CastVideo extends CastObject {
        public static CastVideo newInstance(String url, String id, String name) {
            return of(new CastVideo(), url, id, name);
        }
    }

    public static class CastAudio extends CastObject {
        public static CastAudio newInstance(String url, String id, String name) {
            return of(new CastAudio(), url, id, name);
        }
    }

    public static class CastImage extends CastObject {
        public static CastImage newInstance(String url, String id, String name) {
            return of(new CastImage(), url, id, name);
        }
    }
}
