// Stand-in for the DLNA control library's cast object: the media the control point casts.
package com.android.cast.dlna.dmc;

public interface ICast {
    String getUri();

    String getId();

    String getName();
}
