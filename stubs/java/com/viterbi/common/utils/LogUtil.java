// Stand-in for the maker's base library com.viterbi.common: debug logging.
package com.viterbi.common.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
