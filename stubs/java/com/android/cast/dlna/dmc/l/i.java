// Stand-in for the DLNA control library's query callback: the result, or null and an error.
package com.android.cast.dlna.dmc.l;

public interface i<T> {
    void a(T result, String error);
}
