// Stand-in for the DLNA control library's control point: searches and drives in-process stand-in renderers
// listed in stubs/res/values/dlna_renderers.xml ("name|length in seconds").
package com.android.cast.dlna.dmc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.cast.dlna.R;
import com.android.cast.dlna.dmc.control.CastEventListener;
import com.android.cast.dlna.dmc.control.GetInfoListener;
import com.android.cast.dlna.dms.MediaServer;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DLNACastManager {
    private static final DLNACastManager INSTANCE = new DLNACastManager();

    private Context context;
    private final List<Device<?, ?, ?>> found = new ArrayList<>();
    private final List<OnDeviceRegistryListener> listeners = new ArrayList<>();
    private final Set<MediaServer> servers = new HashSet<>();
    private CastEventListener callback;
    private Device<?, ?, ?> current;

    public static DLNACastManager getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Binds; a new application starts with no renderers found. */
    public void bindCastService(Context context) {
        if (this.context != context.getApplicationContext()) {
            found.clear();
            current = null;
        }
        this.context = context.getApplicationContext();
    }

    /** Unbinds: the stand-in holds no service to release. */
    public void unbindCastService(Context context) {
    }

    /** Finds the configured renderers; listeners hear of those not found before. */
    public void search(Object deviceType, int maxSeconds) {
        // Both arguments are ignored here: the renderers come only from the resource array and are
        // read on the main looper, where the library's search looks on the network for renderers
        // of deviceType for up to maxSeconds.
        post(() -> {
            for (String item : context.getResources().getStringArray(R.array.dlna_renderers)) {
                String[] parts = item.split("\\|");
                boolean known = false;
                for (Device<?, ?, ?> d : found) {
                    known |= d.getDetails().getFriendlyName().equals(parts[0]);
                }
                if (!known) {
                    Device<?, ?, ?> device = new Device<>(parts[0], Long.parseLong(parts[1]));
                    found.add(device);
                    for (OnDeviceRegistryListener listener : new ArrayList<>(listeners)) {
                        listener.onDeviceAdded(device);
                    }
                }
            }
        });
    }

    /** Adds a listener; it hears of the renderers already found. */
    public void registerDeviceListener(OnDeviceRegistryListener listener) {
        listeners.add(listener);
        List<Device<?, ?, ?>> known = new ArrayList<>(found);
        post(() -> {
            for (Device<?, ?, ?> device : known) {
                if (listeners.contains(listener)) {
                    listener.onDeviceAdded(device);
                }
            }
        });
    }

    public void unregisterListener(OnDeviceRegistryListener listener) {
        listeners.remove(listener);
    }

    public void addMediaServer(MediaServer server) {
        servers.add(server);
    }

    public void removeMediaServer(MediaServer server) {
        servers.remove(server);
    }

    public void setCastEventListener(CastEventListener callback) {
        this.callback = callback;
    }

    /** Sends the media to the renderer, which fetches it once and then reports to the callback. */
    public void cast(Device<?, ?, ?> device, ICast cast) {
        CastEventListener cb = callback;
        current = device;
        device.load(cast.getUri(), cast.getName(), cast.getClass().getSimpleName());
        // Unlike the library, which only hands the URI to the renderer and reports when the
        // renderer accepts it, this stub reads the whole body itself on its own thread and calls
        // the callback only after the last byte, with the byte count stored on the device.
        new Thread(() -> {
            try {
                URL url = new URL(cast.getUri());
                url = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), null, null).toURL();
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                long n = 0;
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int k; (k = in.read(buffer)) > 0; ) {
                        n += k;
                    }
                }
                long bytes = n;
                post(() -> {
                    device.setReceivedBytes(bytes);
                    cb.onSuccess(cast.getUri());
                });
            } catch (Exception e) {
                post(() -> cb.onFailed("投屏失败: " + e));
            }
        }).start();
    }

    public void play() {
        if (current != null) current.setState(Device.PLAYING);
    }

    public void pause() {
        if (current != null) current.setState(Device.PAUSED);
    }

    public void stop() {
        if (current != null) current.setState(Device.STOPPED);
    }

    public void setVolume(int volume) {
        if (current != null) current.setVolume(volume);
    }

    public void seekTo(long positionMillis) {
        if (current != null) current.seek(positionMillis);
    }

    public void getVolumeInfo(Device<?, ?, ?> device, GetInfoListener<Integer> callback) {
        post(() -> callback.onGetInfoResult(device.getVolume(), null));
    }

    public void getPositionInfo(Device<?, ?, ?> device, GetInfoListener<PositionInfo> callback) {
        post(() -> callback.onGetInfoResult(new PositionInfo(device.getPositionMillis() / 1000, device.getLengthMillis() / 1000), null));
    }

    /** The renderers found so far. */
    public List<Device<?, ?, ?>> getDevices() {
        return found;
    }
}
