/*
 * Checks the HTTP side of casting a local video. The test chooses the first renderer found and
 * puts a file with known bytes in the shared Movies folder. It then opens the video list and taps
 * its first entry. Once the renderer reports playing, it fetches the URL the renderer was given
 * and compares the body and content type.
 */
package com.norletec.projectionscreen;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;

import com.norletec.projectionscreen.ui.mime.screen.LocalScreenActivity;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;

import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The media server serves the cast file's bytes and type at the URL sent to the renderer. */
public class MediaServerTest extends AppTest {

    @Test
    public void servesTheCastFile() throws Exception {
        Device<?, ?, ?> tv = chooseRenderer();
        byte[] data = "frames".getBytes();
        // media creates the folder and an empty file; the six bytes are then written over it so
        // the served body has known content.
        Files.write(media(Environment.DIRECTORY_MOVIES, "a.mp4", 0).toPath(), data);
        Activity host = start(Activity.class, null);
        LocalScreenActivity.goLocalScreenActivity(host, LocalScreenActivity.TYPE_VIDEO);
        Activity list = next(host);
        ((ViewGroup) list.findViewById(R.id.rv_local)).getChildAt(0).performClick();
        next(list);
        waitFor(() -> Device.PLAYING.equals(tv.getState()));
        URLConnection connection = new URL(tv.getUrl()).openConnection();
        assertArrayEquals(data, Executors.newSingleThreadExecutor().submit(() -> connection.getInputStream().readAllBytes()).get());
        assertEquals("video/mp4", connection.getContentType());
    }
}
