// Stand-in for the maker's base library com.viterbi.common: runtime permission requests.
package com.viterbi.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

public class PermissionUtils {

    // The flags (all callers pass true) change nothing here.
    public static void requestPermissions(Activity activity, boolean flag1, boolean flag2, String title, String message,
                                          boolean flag3, Map<String, String> descriptions, PermissionCallback callback,
                                          String... permissions) {
        boolean granted = true;
        StringBuilder text = new StringBuilder(message);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (descriptions.containsKey(permission)) {
                    text.append("\n\n").append(descriptions.get(permission));
                }
            }
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> ((ComponentActivity) activity).getActivityResultRegistry()
                        .register("vtb_permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                                result -> callback.onResult(!result.isEmpty() && !result.containsValue(false)))
                        .launch(permissions))
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false))
                .show();
    }

    public interface PermissionCallback {
        void onResult(boolean allGranted);
    }
}
