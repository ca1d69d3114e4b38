/*
 * Robolectric test of the menu behind a video row's more icon. option opens the first row's menu
 * dialog and clicks one entry. confirm optionally types a name into the latest AlertDialog,
 * presses its positive button and idles. A single test casts a.mp4 to a chosen renderer, checks
 * that an empty rename is refused, renames the file to b.mp4 and finally deletes it, checking the
 * list after each change.
 */
package com.norletec.projectionscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norletec.projectionscreen.ui.mime.screen.LocalScreenActivity;
import com.norletec.projectionscreen.ui.mime.screen.VideoScreenActivity;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video's more icon casts, renames (not to an empty name) or deletes it; the list reloads. */
public class FileOptionsTest extends AppTest {

    @Test
    public void castRenameDelete() throws Exception {
        Device<?, ?, ?> tv = chooseRenderer();
        File file = media(Environment.DIRECTORY_MOVIES, "a.mp4", 10);
        File renamed = new File(file.getParent(), "b.mp4");
        Activity host = start(Activity.class, null);
        LocalScreenActivity.goLocalScreenActivity(host, LocalScreenActivity.TYPE_VIDEO);
        Activity list = next(host);
        option(list, R.id.tv_screen);
        assertTrue(next(list) instanceof VideoScreenActivity);
        // Casting from the menu must hand the renderer a URL ending with the video's path and open
        // VideoScreenActivity.
        assertTrue(tv.getUrl().endsWith(file.getPath()));
        waitFor(() -> Device.PLAYING.equals(tv.getState()));
        option(list, R.id.tv_rename);
        // An empty name must toast 名称不能为空 and leave a.mp4 where it was.
        confirm("");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        option(list, R.id.tv_rename);
        // Only b is typed, and the file must become b.mp4, so the extension is kept, and the
        // reloaded list must show the new name.
        confirm("b");
        assertFalse(file.exists());
        assertTrue(renamed.exists());
        assertNotNull(find(list.getWindow().getDecorView(), "b.mp4"));
        option(list, R.id.tv_delete);
        // Deletion asks for no name, so confirm only presses the positive button; the emptied list
        // must then show 暂无数据.
        confirm(null);
        assertFalse(renamed.exists());
        assertNotNull(find(list.getWindow().getDecorView(), "暂无数据"));
    }

    private void option(Activity list, int id) {
        ((ViewGroup) list.findViewById(R.id.rv_local)).getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private void confirm(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (name != null) {
            ((EditText) shadowOf(dialog).getView()).setText(name);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
