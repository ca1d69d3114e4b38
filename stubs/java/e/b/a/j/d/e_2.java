// Stand-in for the DLNA library's position info: elapsed time and duration of the renderer's media.
package e.b.a.j.d;

import java.util.Locale;

public class e_2 {
    private final long elapsed;
    private final long duration;

    public e_2(long elapsedSeconds, long durationSeconds) {
        elapsed = elapsedSeconds;
        duration = durationSeconds;
    }

    private static String time(long s) {
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public String b() {
        return time(elapsed);
    }

    public String d() {
        return time(duration);
    }

    public long e() {
        return duration;
    }

    public long f() {
        return elapsed;
    }

    @Override
    public String toString() {
        return "(PositionInfo) elapsed " + b() + " of " + d();
    }
}
