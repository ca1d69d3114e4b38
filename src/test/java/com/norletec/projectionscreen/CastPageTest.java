/*
 * Robolectric tests of the casting pages: the main activity's cast tab, SelectDeviceActivity with
 * its renderer popup and tiles, LocalScreenActivity's lists, and the image screen with its
 * stickers. Tests create real files in the public Pictures folder with picture, choose a renderer
 * with chooseRenderer, and reach screens through tile, pictures and image. They check what the
 * renderer got through its url, kind, received byte count and state. row and frame move the main
 * looper on by 20 ms so RecyclerView lays out before a row's view is fetched.
 */
package com.norletec.projectionscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletec.projectionscreen.ui.mime.screen.LearningActivity;
import com.norletec.projectionscreen.ui.mime.screen.LocalScreenActivity;
import com.norletec.projectionscreen.ui.mime.screen.SelectDeviceActivity;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;
import com.prilania.movies.ui.mime.main.MainActivity;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cast page, its device search, the local lists and the image screen. */
public class CastPageTest extends AppTest {
    // MainActivity's second page shows the Wi-Fi, asks for location, opens the learning page.
    @Test
    public void castPageShowsWifiAndAsksForLocation() throws Exception {
        // The SSID is set on the shadow Wi-Fi manager before the activity starts, so the cast tab
        // can read it when it is first shown.
        WifiInfo w = ShadowWifiInfo.newInstance();
        shadowOf(w).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(w);
        // With location denied, tapping the network line must raise a dialog whose message
        // mentions 位置权限.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Activity a = start(MainActivity.class, null);
        // rb_two switches MainActivity to its second page, and idle lets the switch and the Wi-Fi
        // read finish.
        a.findViewById(R.id.rb_two).performClick();
        idle();
        assertNotNull(find(a.getWindow().getDecorView(), "HomeNet"));
        click(a, "当前网络：HomeNet");
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("位置权限"));
        click(a, "投屏教程");
        // The learning page started from the tab must carry the same title as the item that opened
        // it.
        assertEquals("投屏教程", ((LearningActivity) next(a)).getTopicTitle().getText());
    }

    // The popup lists the renderers; a pick connects and closes it; search again; close.
    @Test
    public void popupPicksRenderer() {
        Activity a = start(SelectDeviceActivity.class, null);
        click(a, "搜索设备");
        // The popup is its own window, so it is found as the last root view registered with
        // WindowManagerGlobal rather than inside the activity.
        View p = popup();
        assertNotNull(find(p, "客厅电视"));
        find(p, "卧室投影仪").performClick();
        idle();
        assertEquals("已连接到：卧室投影仪", ((TextView) a.findViewById(R.id.tv_dlnaConnect)).getText().toString());
        // Picking a device must detach the popup and leave the activity window's alpha at exactly
        // 1, so any dimming shown while it was open is undone.
        assertFalse(p.isAttachedToWindow());
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
        click(a, "搜索设备");
        p = popup();
        p.findViewById(R.id.bt_search).performClick();
        idle();
        // A second search inside the popup must still leave exactly two device rows, with no
        // duplicate rows added for the two renderers.
        assertEquals(2, ((RecyclerView) p.findViewById(R.id.rv_devices)).getChildCount());
        // The close icon alone must also detach the popup.
        p.findViewById(R.id.iv_fault).performClick();
        assertFalse(p.isAttachedToWindow());
    }

    // After the storage permission the tiles open pictures, videos, audio; empty -> no data.
    @Test
    public void tilesOpenLocalScreens() throws Exception {
        // A renderer is chosen first so the tiles go past the no-device toast that
        // noDeviceShowsToast checks.
        chooseRenderer();
        Activity a = start(SelectDeviceActivity.class, null);
        // Storage is denied only after the activity has started, so the first tile tap is the one
        // that asks.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        tile(a, "图片投屏");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("存储权限"));
        // Access is granted before the positive button is pressed, and the local picture list must
        // then open.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        d.getButton(BUTTON_POSITIVE).performClick();
        idle();
        Activity local = next(a);
        assertNotNull(find(local.getWindow().getDecorView(), "本地图片"));
        // No pictures exist in this test, so the list shows its empty text 暂无数据.
        assertNotNull(find(local.getWindow().getDecorView(), "暂无数据"));
        // Each remaining tile's started intent is read for INTENT_LOCAL_TYPE, with -1 standing for
        // a missing extra; the expected values show the video and 影视 tiles share type 1 and the
        // music tile uses 2.
        int[] types = new int[4];
        String[] tiles = {"视频投屏", "音乐投屏", "影视投屏", "相册投屏"};
        for (int i = 0; i < 4; i++) {
            tile(a, tiles[i]);
            types[i] = shadowOf(a).getNextStartedActivity().getIntExtra("INTENT_LOCAL_TYPE", -1);
        }
        assertArrayEquals(new int[]{1, 2, 1, 0}, types);
    }

    // A tapped picture is shown and its media-server URL is fetched by the renderer.
    @Test
    public void tapPictureCastsIt() throws Exception {
        File f = picture("a.png", 1000);
        Device<?, ?, ?> tv = chooseRenderer();
        Activity s = image(pictures());
        // The URL must be a loopback http address with some port, followed directly by the
        // picture's absolute path.
        assertTrue(tv.getUrl().matches("http://127\\.0\\.0\\.1:\\d+" + f.getAbsolutePath()));
        assertEquals("CastImage", tv.getKind());
        // A received byte count equal to the file length means the renderer fetched the whole
        // picture.
        assertEquals(f.length(), tv.getReceivedBytes());
        assertEquals(Device.PLAYING, tv.getState());
        // the user leaves the screen and comes back: the picture is cast again through the media server
        controller(s).pause().stop().restart().resume();
        waitFor(() -> tv.getReceivedBytes() == f.length());
    }

    // The selection goes to the image screen as "images", which casts the first.
    @Test
    public void multiSelectCastsFirst() throws Exception {
        // The expected order puts a.png, modified at 2000, at row 0 and b.png, modified at 1000,
        // at row 1.
        File f = picture("a.png", 2000);
        File g = picture("b.png", 1000);
        Device<?, ?, ?> tv = chooseRenderer();
        Activity local = pictures();
        View right = local.findViewById(R.id.tv_title_right);
        // The first title-right click enters select mode, so the row taps select instead of
        // opening the image screen, as the null check shows.
        right.performClick();
        row(local, 0).performClick();
        row(local, 1).performClick();
        assertNull(shadowOf(local).peekNextStartedActivity());
        // The second click sends the selection on in the images extra, in row order.
        right.performClick();
        Activity s = next(local);
        assertEquals(Arrays.asList(f.getAbsolutePath(), g.getAbsolutePath()), s.getIntent().getStringArrayListExtra("images"));
        // Only the first selected picture is cast: the renderer fetches all of f, and its URL ends
        // with f's path.
        waitFor(() -> tv.getReceivedBytes() == f.length());
        assertTrue(tv.getUrl().endsWith(f.getAbsolutePath()));
    }

    // Text and picture stickers are drawn into the saved JPEG, which is cast.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickersAreSavedAndCast() throws Exception {
        picture("a.png", 1000);
        Device<?, ?, ?> tv = chooseRenderer();
        Activity s = image(pictures());
        // The text sticker is typed, added, and then confirmed with the iv_ok icon found two
        // levels above the 添加 button.
        click(s, "文字");
        ((EditText) s.findViewById(R.id.et_text)).setText("Hello TV");
        click(s, "添加");
        ((View) find(s.getWindow().getDecorView(), "添加").getParent().getParent()).findViewById(R.id.iv_ok).performClick();
        click(s, "贴纸");
        // One frame lets the sticker list lay out before its first child is tapped.
        frame();
        ((RecyclerView) s.findViewById(R.id.rv)).getChildAt(0).performClick();
        // Casting first asks for confirmation; its positive button saves a JPEG, toasts 保存成功 and
        // casts the saved file.
        click(s, "投屏");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved file is taken as the first entry of Pictures/dearxy, which expects this test
        // to leave only one file there.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dearxy").listFiles()[0];
        assertTrue(tv.getUrl().endsWith(saved.getAbsolutePath()));
        waitFor(() -> tv.getReceivedBytes() == saved.length());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The centre must be near 0xFFE57373 while 60 px above it is still near the picture's
        // green, so something was drawn in the middle without covering the whole picture.
        int x = b.getWidth() / 2, y = b.getHeight() / 2;
        assertTrue(like(b.getPixel(x, y - 60), Color.GREEN));
        assertTrue(like(b.getPixel(x, y), 0xFFE57373));
        boolean white = false;
        // The loop walks every pixel in row-major order, with i % width as x and i / width as y,
        // and needs at least one near-white pixel anywhere.
        for (int i = 0; i < b.getWidth() * b.getHeight(); i++) {
            white |= like(b.getPixel(i % b.getWidth(), i / b.getWidth()), Color.WHITE);
        }
        assertTrue(white);
    }

    // SelectDeviceActivity shows its title over the device page.
    @Test
    public void selectDeviceActivityIsAScreenOfItsOwn() {
        Activity a = start(SelectDeviceActivity.class, null);
        // Both the title and 未连接设备 must show, since no renderer has been chosen in this test.
        assertNotNull(find(a.getWindow().getDecorView(), "选择投屏设备"));
        assertNotNull(find(a.getWindow().getDecorView(), "未连接设备"));
    }

    // No device: the tile and a restored list's row only toast.
    @Test
    public void noDeviceShowsToast() throws Exception {
        picture("a.png", 1000);
        Activity a = start(SelectDeviceActivity.class, null);
        // No renderer was chosen, so the tile only toasts 请先选择投屏设备 and starts nothing.
        tile(a, "图片投屏");
        assertEquals("请先选择投屏设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Started with no extras, the list still has a row 0 from the picture made above, and
        // tapping it must also stop at the toast.
        Activity local = start(LocalScreenActivity.class, null);
        row(local, 0).performClick();
        assertEquals("请先选择投屏设备", toast());
        assertNull(shadowOf(local).getNextStartedActivity());
    }

    // Empty selection toasts; a row tap in select mode toggles; select mode starts with nothing chosen.
    @Test
    public void selectModeTogglesAndStartsCleared() throws Exception {
        File f = picture("a.png", 2000);
        File g = picture("b.png", 1000);
        chooseRenderer();
        Activity local = pictures();
        View right = local.findViewById(R.id.tv_title_right);
        // Entering select mode and confirming at once, with nothing chosen, must toast 请选择图片 and
        // open nothing.
        right.performClick();
        right.performClick();
        assertEquals("请选择图片", toast());
        assertNull(shadowOf(local).getNextStartedActivity());
        right.performClick();
        row(local, 0).performClick();
        row(local, 1).performClick();
        // Tapping row 0 a second time unselects it, so only b.png is sent on.
        row(local, 0).performClick();
        right.performClick();
        assertEquals(Arrays.asList(g.getAbsolutePath()), shadowOf(local).getNextStartedActivity().getStringArrayListExtra("images"));
        // Select mode must start cleared: after one tap on row 0 only a.png is sent, and b.png
        // from the last round is not carried over.
        right.performClick();
        row(local, 0).performClick();
        right.performClick();
        assertEquals(Arrays.asList(f.getAbsolutePath()), shadowOf(local).getNextStartedActivity().getStringArrayListExtra("images"));
    }

    // Each list's load closes its media-store cursor.
    @Test
    public void listsCloseTheirCursors() {
        // Types 0 to 2 open each local list in turn; ShadowCloseGuard records any closeable that
        // was garbage-collected without being closed.
        for (int type = 0; type < 3; type++) {
            start(LocalScreenActivity.class, new Intent(app, LocalScreenActivity.class).putExtra("INTENT_LOCAL_TYPE", type));
        }
        for (Throwable t : ShadowCloseGuard.getErrors()) {
            // Only leaks whose stack trace passes through LocalScreenViewModel fail the test, and
            // the trace becomes the failure message.
            assertFalse(Log.getStackTraceString(t), Log.getStackTraceString(t).contains("LocalScreenViewModel"));
        }
    }

    // A media-store row whose file is gone is left out.
    @Test
    public void missingFileIsSkipped() throws Exception {
        File f = picture("a.png", 1000);
        // gone.png is a symbolic link to none.png, which does not exist, so the folder holds a
        // name with no file behind it.
        Files.createSymbolicLink(new File(f.getParentFile(), "gone.png").toPath(), new File(f.getParentFile(), "none.png").toPath());
        chooseRenderer();
        Activity local = pictures();
        // Only a.png may be listed, and the list must not fall back to its empty text.
        assertEquals(1, ((RecyclerView) local.findViewById(R.id.rv_local)).getAdapter().getItemCount());
        assertNull(find(local.getWindow().getDecorView(), "暂无数据"));
    }

    /**
     * The title text's parent is clicked because the click handler sits on the tile container, not
     * on the text; idle then runs the posted work.
     */
    private void tile(Activity a, String title) {
        ((View) find(a.getWindow().getDecorView(), title).getParent()).performClick();
        idle();
    }

    /**
     * Opens SelectDeviceActivity, taps the picture tile and returns the local list it starts; a
     * renderer must already be chosen, or the tile only toasts.
     */
    private Activity pictures() throws Exception {
        Activity a = start(SelectDeviceActivity.class, null);
        tile(a, "图片投屏");
        return next(a);
    }

    /**
     * Taps row 0 and waits until the image screen shows a drawable and the currently chosen
     * renderer has received some bytes.
     */
    private Activity image(Activity local) throws Exception {
        row(local, 0).performClick();
        Activity s = next(local);
        ImageView iv = s.findViewById(R.id.iv_img);
        Device<?, ?, ?> tv = DeviceLiveDataModel.getDeviceLiveData().getValue();
        waitFor(() -> iv.getDrawable() != null && tv.getReceivedBytes() > 0);
        return s;
    }

    private static View popup() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /**
     * 20 ms of main-looper time is about one frame, enough for pending layout and animation
     * callbacks to run.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so frame
     * runs first.
     */
    private static View row(Activity a, int i) {
        frame();
        return ((RecyclerView) a.findViewById(R.id.rv_local)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Reads the text from the latest toast's standard message view instead of asking the shadow
     * for its text.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Two colours count as alike when their red, green and blue differences add up to less than
     * 90, ignoring alpha; for example 0xFFE57373 against pure red gives 26 + 115 + 115 = 256, so
     * they are not alike.
     */
    private static boolean like(int p, int q) {
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) < 90;
    }

    /**
     * Writes a 100 by 100 solid green PNG to the public Pictures folder, creating the folder if
     * needed, and sets its modified time to the given milliseconds since the epoch, which the list
     * order tests rely on.
     */
    private static File picture(String name, long time) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(time);
        return f;
    }
}
