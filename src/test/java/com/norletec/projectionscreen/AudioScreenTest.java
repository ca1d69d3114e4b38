/*
 * Robolectric tests that cast a local audio file to a test renderer and drive the audio screen
 * that LocalScreenActivity opens. open creates a 10-byte mp3 in the public Music folder, picks a
 * renderer, opens the audio list from a bare host activity and taps the first row, then waits for
 * the renderer to play. The renderer's track is 300 seconds long, as the 00:05:00 end label shows.
 * played moves the main-looper clock forward so the once-a-second poll runs, and press clicks one
 * control a given number of times; tv and s are set by open, and every test uses them.
 */
package com.norletec.projectionscreen;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norletec.projectionscreen.ui.mime.screen.LocalScreenActivity;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped audio file is cast, polled each second and driven from the audio screen. */
public class AudioScreenTest extends AppTest {
    private Device<?, ?, ?> tv;
    private Activity s;

    @Test
    public void castsPollsAndSeeks() throws Exception {
        open();
        assertEquals("CastAudio", tv.getKind());
        played(60, "00:01:00");
        // With a 300 s track, 60 s played puts the seek bar at 60 / 300 = 20 percent.
        assertEquals("00:05:00", ((TextView) s.findViewById(R.id.end)).getText().toString());
        SeekBar bar = s.findViewById(R.id.progress);
        assertEquals(20, bar.getProgress());
        // The seek is sent only when the touch ends; 50 percent of 300000 ms gives the expected
        // 150000.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(150000, tv.getPositionMillis());
        // No time passes here; the poll must only catch the label up to the 150 s seek, which
        // shows as 00:02:30.
        played(0, "00:02:30");
        // Next and last move the renderer 15 s each way: 150000 + 15000 = 165000, then back again.
        press(R.id.iv_next, 1);
        assertEquals(165000, tv.getPositionMillis());
        press(R.id.iv_last, 1);
        assertEquals(150000, tv.getPositionMillis());
        // Each volume press changes the level by exactly one step from 50.
        press(R.id.iv_volume_add, 1);
        assertEquals(51, tv.getVolume());
        press(R.id.iv_volume_reduce, 1);
        assertEquals(50, tv.getVolume());
        // Stop must both stop the renderer and finish the screen.
        press(R.id.iv_stop, 1);
        assertEquals(Device.STOPPED, tv.getState());
        assertTrue(s.isFinishing());
    }

    @Test
    public void skipsAndVolumeStopAtTheEnds() throws Exception {
        open();
        played(10, "00:00:10");
        // At 10 s, stepping back 15 s would go below zero, so the position is held at 0.
        press(R.id.iv_last, 1);
        assertEquals(0, tv.getPositionMillis());
        press(R.id.iv_next, 1);
        assertEquals(15000, tv.getPositionMillis());
        // 51 presses from 50 would reach -1, but the volume stops at 0; later 100 presses up from
        // 1 stop at 100.
        press(R.id.iv_volume_reduce, 51);
        assertEquals(0, tv.getVolume());
        press(R.id.iv_volume_add, 1);
        assertEquals(1, tv.getVolume());
        press(R.id.iv_volume_add, 100);
        assertEquals(100, tv.getVolume());
        press(R.id.iv_volume_reduce, 1);
        assertEquals(99, tv.getVolume());
        // Play had restarted at the 15 s mark, so 15 + 275 = 290 s shows as 00:04:50.
        played(275, "00:04:50");
        // A 15 s step from 290 s would pass the 300 s end, so it lands at 297000 ms, three seconds
        // short of it.
        press(R.id.iv_next, 1);
        assertEquals(297000, tv.getPositionMillis());
    }

    @Test
    public void castsAgainAfterReturningAndStopsPollingWhenStopped() throws Exception {
        open();
        ActivityController<?> c = controller(s);
        // an overlay pauses the screen without stopping it, then the user leaves and comes back
        c.pause().resume();
        // A pause alone must not count as leaving; the full stop and restart below are what should
        // trigger a new cast.
        c.pause().stop().restart().resume();
        press(R.id.iv_play, 2);
        // After returning, the renderer must fetch all 10 bytes of the file again and be playing.
        waitFor(() -> tv.getReceivedBytes() == 10 && Device.PLAYING.equals(tv.getState()));
        // From here on the screen is stopped, so moving the renderer to 200 s must not reach the
        // start label.
        c.pause().stop();
        tv.seek(200000);
        // 75 rounds of idling with 20 ms sleeps give real background threads about 1.5 s in which
        // any poll still running could update the label.
        for (int i = 0; i < 75; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotEquals("00:03:20", ((TextView) s.findViewById(R.id.start)).getText().toString());
    }

    /**
     * Opens the audio screen through the same path a user takes: the local list for TYPE_AUDIO,
     * then a tap on its first row.
     */
    private void open() throws Exception {
        media(Environment.DIRECTORY_MUSIC, "a.mp3", 10);
        tv = chooseRenderer();
        Activity host = start(Activity.class, null);
        LocalScreenActivity.goLocalScreenActivity(host, LocalScreenActivity.TYPE_AUDIO);
        Activity list = next(host);
        ((ViewGroup) list.findViewById(R.id.rv_local)).getChildAt(0).performClick();
        s = next(list);
        waitFor(() -> Device.PLAYING.equals(tv.getState()));
    }

    /**
     * idleFor advances Robolectric's main-looper clock, so the one-second poll tasks run without
     * real waiting, and waitFor then gives the label time to show the expected text.
     */
    private void played(int seconds, String shown) throws InterruptedException {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        TextView start = s.findViewById(R.id.start);
        waitFor(() -> shown.contentEquals(start.getText()));
    }

    /**
     * Clicks go straight to the view, so each press runs its handler at once on the calling
     * thread.
     */
    private void press(int id, int times) {
        for (int i = 0; i < times; i++) {
            s.findViewById(id).performClick();
        }
    }
}
