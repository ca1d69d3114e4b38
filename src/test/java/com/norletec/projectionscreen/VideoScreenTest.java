/*
 * Drives the video remote screen against the first renderer found. open() casts the first listed
 * video and returns the screen once the renderer plays. The tests then press its buttons and read
 * state, volume and received bytes back from the renderer device, including a new cast after the
 * screen is stopped and restarted.
 */
package com.norletec.projectionscreen;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;

import com.norletec.projectionscreen.ui.mime.screen.LocalScreenActivity;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tapped video is cast to the chosen renderer and driven from the video screen. */
public class VideoScreenTest extends AppTest {
    private Device<?, ?, ?> tv;

    @Test
    public void castsTheTappedVideo() throws Exception {
        File file = media(Environment.DIRECTORY_MOVIES, "a.mp4", 1000);
        Activity s = open();
        // \Q...\E quotes the file path so its dots match literally, while \d+ allows any port of
        // the local media server.
        assertTrue(tv.getUrl().matches("http://127\\.0\\.0\\.1:\\d+\\Q" + file.getAbsolutePath() + "\\E"));
        assertEquals("CastVideo", tv.getKind());
        press(s, R.id.iv_play, 1);
        assertEquals(Device.PAUSED, tv.getState());
        press(s, R.id.iv_play, 1);
        waitFor(() -> Device.PLAYING.equals(tv.getState()));
        press(s, R.id.tv_volume_add, 1);
        assertEquals(51, tv.getVolume());
        press(s, R.id.tv_volume_reduce, 1);
        assertEquals(50, tv.getVolume());
        // the user leaves the screen and comes back: play casts again through the media server
        controller(s).pause().stop().restart().resume();
        press(s, R.id.iv_play, 2);
        // The renderer's byte count reaches 1000, the file's length, only after it has fetched the
        // new cast URL in full.
        waitFor(() -> tv.getReceivedBytes() == file.length() && Device.PLAYING.equals(tv.getState()));
        press(s, R.id.iv_stop, 1);
        assertEquals(Device.STOPPED, tv.getState());
        assertTrue(s.isFinishing());
    }

    @Test
    public void volumeStaysWithin0To100() throws Exception {
        media(Environment.DIRECTORY_MOVIES, "a.mp4", 10);
        Activity s = open();
        // From 50, fifty presses reach 0; the 51st checks the lower bound.
        press(s, R.id.tv_volume_reduce, 51);
        assertEquals(0, tv.getVolume());
        press(s, R.id.tv_volume_add, 1);
        assertEquals(1, tv.getVolume());
        // From 1, a hundred presses would give 101 without the upper bound; the next press then
        // gives 99, not 100, so the value was held at 100.
        press(s, R.id.tv_volume_add, 100);
        assertEquals(100, tv.getVolume());
        press(s, R.id.tv_volume_reduce, 1);
        assertEquals(99, tv.getVolume());
    }

    private Activity open() throws Exception {
        tv = chooseRenderer();
        Activity host = start(Activity.class, null);
        LocalScreenActivity.goLocalScreenActivity(host, LocalScreenActivity.TYPE_VIDEO);
        Activity list = next(host);
        ((ViewGroup) list.findViewById(R.id.rv_local)).getChildAt(0).performClick();
        Activity s = next(list);
        waitFor(() -> Device.PLAYING.equals(tv.getState()));
        return s;
    }

    private static void press(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }
}
