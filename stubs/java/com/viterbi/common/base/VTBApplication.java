// Stand-in for the maker's base library com.viterbi.common: the application base class.
package com.viterbi.common.base;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public class VTBApplication extends Application {
    private static VTBApplication instance;

    public static VTBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    // utilcode tracks the open activities; the process is left alone.
    public void exitApp() {
        ActivityUtils.finishAllActivities();
    }

    // Nothing here waits for the consent: the launcher starts what needs it.
    public void onPrivacyAgreed() {
    }
}
