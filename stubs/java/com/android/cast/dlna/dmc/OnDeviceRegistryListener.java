// Stand-in for the DLNA control library's device registry listener: hears of renderers found (main thread).
package com.android.cast.dlna.dmc;

import e.b.a.g.s.c_2;

public interface OnDeviceRegistryListener {
    void onDeviceAdded(c_2<?, ?, ?> device);

    void onDeviceRemoved(c_2<?, ?, ?> device);
}
