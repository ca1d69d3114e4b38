// Stand-in for the maker's base library com.viterbi.common: a confirm dialog and its callback.
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public interface Callback {
        void confirm();

        void cancel();
    }

    public static void show(Context context, String title, String message, Callback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> callback.confirm())
                .setNegativeButton("取消", (dialog, which) -> callback.cancel())
                .show();
    }
}
