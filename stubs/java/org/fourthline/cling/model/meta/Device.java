// Stand-in for the DLNA library's device: here an in-process stand-in renderer that keeps what it was sent.
package org.fourthline.cling.model.meta;

import android.os.SystemClock;

/**
 * Cling's real Device is an abstract description of a UPnP device and its services with no
 * playback state, while this stub keeps the cast URL, state, volume and position it was sent.
 */
public class Device<A, B, C> {
    public static final String STOPPED = "STOPPED", PLAYING = "PLAYING", PAUSED = "PAUSED";

    private final DeviceDetails details;
    private final long lengthMillis;
    private String url, title, kind;
    private String state = STOPPED;
    private int volume = 50;
    private long receivedBytes;
    private long position, since;

    public Device(String friendlyName, long lengthSeconds) {
        details = new DeviceDetails(friendlyName);
        lengthMillis = lengthSeconds * 1000;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** Simple class name of the cast object, e.g. CastImage. */
    public String getKind() {
        return kind;
    }

    public String getState() {
        return state;
    }

    public int getVolume() {
        return volume;
    }

    /** Bytes read from the cast URL (-1 while fetching or when the fetch failed). */
    public long getReceivedBytes() {
        return receivedBytes;
    }

    /** Advances while playing, capped at the media length. */
    public long getPositionMillis() {
        long p = position + (PLAYING.equals(state) ? SystemClock.uptimeMillis() - since : 0);
        return Math.min(p, lengthMillis);
    }

    public long getLengthMillis() {
        return lengthMillis;
    }

    public void load(String url, String title, String kind) {
        this.url = url;
        this.title = title;
        this.kind = kind;
        receivedBytes = -1;
        setState(STOPPED);
    }

    public void setReceivedBytes(long bytes) {
        receivedBytes = bytes;
    }

    public void setState(String state) {
        position = STOPPED.equals(state) ? 0 : getPositionMillis();
        since = SystemClock.uptimeMillis();
        this.state = state;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void seek(long millis) {
        position = Math.max(0, Math.min(millis, lengthMillis));
        since = SystemClock.uptimeMillis();
    }

    public static class DeviceDetails {
        private final String friendlyName;

        DeviceDetails(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
