// Stand-in for the DLNA control library's cast action callback.
package com.android.cast.dlna.dmc.control;

public interface CastEventListener {
    void onSuccess(String message);

    void onFailed(String message);
}
