// Stand-in for the maker's base library com.viterbi.common: opens the app's system settings page.
package com.viterbi.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PrivacySettings {
    private final Activity activity;

    public PrivacySettings(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
