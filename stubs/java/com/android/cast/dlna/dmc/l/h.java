// Stand-in for the DLNA control library's cast action callback.
package com.android.cast.dlna.dmc.l;

public interface h {
    void onSuccess(String message);

    void onFailed(String message);
}
