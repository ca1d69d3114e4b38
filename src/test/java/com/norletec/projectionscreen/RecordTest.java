/*
 * Records audio from the local audio list and checks where the recording ends up. The test opens
 * the list, then starts and stops recording in the dialog, advancing the main looper's clock in
 * between. The Scanner shadow replaces MediaScannerConnection.scanFile: it notes the scanned path,
 * creates that file and calls the listener at once, so the list can show the file by name.
 */
package com.norletec.projectionscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.TextView;

import com.norletec.projectionscreen.ui.mime.screen.LocalScreenActivity;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A recording in Music is scanned and listed; Scanner is the host's scanner, with the file the recorder would write. */
@Config(shadows = RecordTest.Scanner.class)
public class RecordTest extends AppTest {
    /**
     * Static because the static shadow method writes it and the test reads it; it holds the path
     * of the last scan.
     */
    static File scanned;

    @Test
    public void recordingIsScannedAndListed() throws Exception {
        Activity host = start(Activity.class, null);
        LocalScreenActivity.goLocalScreenActivity(host, LocalScreenActivity.TYPE_AUDIO);
        Activity list = next(host);
        list.findViewById(R.id.iv_record_audio).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_record).performClick();
        // Moves the paused main looper's clock 3.5 s forward without real waiting; the timer is
        // then expected to read 00:03, whole seconds only.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());
        dialog.findViewById(R.id.iv_record).performClick();
        idle();
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), scanned.getParentFile());
        assertNotNull(find(list.getWindow().getDecorView(), scanned.getName()));
    }

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener listener) throws IOException {
            scanned = new File(paths[0]);
            // The file is created here so that it exists when the completion listener runs on the
            // next line.
            scanned.createNewFile();
            listener.onScanCompleted(paths[0], null);
        }
    }
}
