// Stand-in for the maker's base library com.viterbi.common: the stored agreement flag.
package com.viterbi.common.util;

import android.content.Context;

public class AgreementUtils {
    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences("vtb", 0).getBoolean("agreed", false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences("vtb", 0).edit().putBoolean("agreed", agreed).apply();
    }
}
