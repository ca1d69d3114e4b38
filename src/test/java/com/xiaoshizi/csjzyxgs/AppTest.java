package com.xiaoshizi.csjzyxgs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.providers.media.MediaStoreProvider;
import com.blankj.utilcode.util.SPUtils;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;

import org.fourthline.cling.model.meta.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the host gives every test: the stand-in media store, granted permissions, a fresh
 * process state; and the steps a user takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUpHost() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // utilcode's SPUtils and the device LiveData outlive one test's application: back to never set
        SPUtils.getInstance().clear();
        DeviceLiveDataModel.getDeviceLiveData().setValue(null);
        Field version = LiveData.class.getDeclaredField("mVersion");
        version.setAccessible(true);
        version.setInt(DeviceLiveDataModel.getDeviceLiveData(), -1);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** The controller of an activity that this test started, to take it through its life cycle. */
    protected ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError(activity);
    }

    /** Ends the activities a test started, so that none of them observes the next test. */
    @After
    public void tearDownHost() {
        for (ActivityController<?> controller : started) {
            controller.close();
        }
    }

    /** Starts the activity that {@code from} asked for, with the intent it built. */
    protected Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on io threads, HTTP fetches). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The shown view whose text is {@code text}, below root. */
    protected static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    /** A media file of {@code size} bytes in a shared folder such as Environment.DIRECTORY_MOVIES. */
    protected static File media(String folder, String name, int size) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Searches as the cast page does and chooses the first renderer found. */
    protected Device<?, ?, ?> chooseRenderer() {
        DLNACastManager.getInstance().bindCastService(app);
        DLNACastManager.getInstance().search(null, 60);
        idle();
        Device<?, ?, ?> device = DLNACastManager.getInstance().getDevices().get(0);
        DeviceLiveDataModel.getDeviceLiveData().setValue(device);
        return device;
    }
}
