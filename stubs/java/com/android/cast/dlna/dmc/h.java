// Stand-in for the DLNA control library's control point: searches and drives in-process stand-in renderers
// listed in stubs/res/values/dlna_renderers.xml ("name|length in seconds").
package com.android.cast.dlna.dmc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.cast.dlna.R;
import com.android.cast.dlna.a.g;
import com.android.cast.dlna.dmc.l.i;

import e.b.a.g.s.c_2;
import e.b.a.j.d.e_2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class h {
    private static final h INSTANCE = new h();

    private Context context;
    private final List<c_2<?, ?, ?>> found = new ArrayList<>();
    private final List<OnDeviceRegistryListener> listeners = new ArrayList<>();
    private final Set<g> servers = new HashSet<>();
    private com.android.cast.dlna.dmc.l.h callback;
    private c_2<?, ?, ?> current;

    public static h l() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Binds; a new application starts with no renderers found. */
    public void h(Context context) {
        if (this.context != context.getApplicationContext()) {
            found.clear();
            current = null;
        }
        this.context = context.getApplicationContext();
    }

    /** Unbinds: the stand-in holds no service to release. */
    public void y(Context context) {
    }

    /** Finds the configured renderers; listeners hear of those not found before. */
    public void u(Object deviceType, int seconds) {
        post(() -> {
            for (String item : context.getResources().getStringArray(R.array.dlna_renderers)) {
                String[] parts = item.split("\\|");
                boolean known = false;
                for (c_2<?, ?, ?> d : found) {
                    known |= d.m().d().equals(parts[0]);
                }
                if (!known) {
                    c_2<?, ?, ?> device = new c_2<>(parts[0], Long.parseLong(parts[1]));
                    found.add(device);
                    for (OnDeviceRegistryListener listener : new ArrayList<>(listeners)) {
                        listener.onDeviceAdded(device);
                    }
                }
            }
        });
    }

    /** Adds a listener; it hears of the renderers already found. */
    public void s(OnDeviceRegistryListener listener) {
        listeners.add(listener);
        List<c_2<?, ?, ?>> known = new ArrayList<>(found);
        post(() -> {
            for (c_2<?, ?, ?> device : known) {
                if (listeners.contains(listener)) {
                    listener.onDeviceAdded(device);
                }
            }
        });
    }

    public void z(OnDeviceRegistryListener listener) {
        listeners.remove(listener);
    }

    public void g(g server) {
        servers.add(server);
    }

    public void t(g server) {
        servers.remove(server);
    }

    public void r(com.android.cast.dlna.dmc.l.h callback) {
        this.callback = callback;
    }

    /** Sends the media to the renderer, which fetches it once and then reports to the callback. */
    public void i(c_2<?, ?, ?> device, ICast cast) {
        com.android.cast.dlna.dmc.l.h cb = callback;
        current = device;
        device.load(cast.getUri(), cast.getName(), cast.getClass().getSimpleName());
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

    public void q() {
        if (current != null) current.setState(c_2.PLAYING);
    }

    public void p() {
        if (current != null) current.setState(c_2.PAUSED);
    }

    public void x() {
        if (current != null) current.setState(c_2.STOPPED);
    }

    public void w(int volume) {
        if (current != null) current.setVolume(volume);
    }

    public void v(long positionMillis) {
        if (current != null) current.seek(positionMillis);
    }

    public void n(c_2<?, ?, ?> device, i<Integer> callback) {
        post(() -> callback.a(device.getVolume(), null));
    }

    public void m(c_2<?, ?, ?> device, i<e_2> callback) {
        post(() -> callback.a(new e_2(device.getPositionMillis() / 1000, device.getLengthMillis() / 1000), null));
    }

    /** The renderers found so far. */
    public List<c_2<?, ?, ?>> getDevices() {
        return found;
    }
}
