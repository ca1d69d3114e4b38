// Stand-in for the ad service com.viterbi.basecore: shows no ad, calls its callbacks, keeps the setting.
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return false;
    }

    public void init(Activity activity, String channel, InitCallback callback) {
        callback.onComplete();
    }

    public void showSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        callback.onFinish();
    }

    public void onMainCreate(Activity activity) {
    }

    public void onPageResume(Activity activity, AdPosition position) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public boolean isPersonalizedEnabled(Context context) {
        return context.getSharedPreferences("vtb", 0).getBoolean("personalized", true);
    }

    public void setPersonalizedEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("vtb", 0).edit().putBoolean("personalized", enabled).apply();
    }

    public interface InitCallback {
        void onComplete();
    }

    public interface SplashCallback {
        void onFinish();
    }
}
