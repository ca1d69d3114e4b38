// Stand-in for the DLNA library's position info: elapsed time and duration of the renderer's media.
package org.fourthline.cling.support.model;

import java.util.Locale;

public class PositionInfo {
    private final long elapsed;
    private final long duration;

    /**
     * Cling's PositionInfo holds time strings and parses seconds from them, while this stub stores
     * seconds.
     */
    public PositionInfo(long elapsedSeconds, long durationSeconds) {
        elapsed = elapsedSeconds;
        duration = durationSeconds;
    }

    private static String time(long s) {
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public String getRelTime() {
        return time(elapsed);
    }

    public String getTrackDuration() {
        return time(duration);
    }

    public long getTrackDurationSeconds() {
        return duration;
    }

    public long getTrackElapsedSeconds() {
        return elapsed;
    }

    @Override
    public String toString() {
        return "(PositionInfo) elapsed " + getRelTime() + " of " + getTrackDuration();
    }
}
