// Stand-in for the DLNA control library's query callback: the result, or null and an error.
package com.android.cast.dlna.dmc.control;

public interface GetInfoListener<T> {
    void onGetInfoResult(T result, String error);
}
