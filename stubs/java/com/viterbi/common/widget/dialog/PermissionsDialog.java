// Stand-in for the maker's base library com.viterbi.common: the first-launch agreement dialog.
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends AlertDialog {

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setMessage("请阅读并同意用户协议和隐私政策后使用本应用。");
        LinearLayout links = new LinearLayout(context);
        links.setGravity(Gravity.CENTER);
        links.addView(link(context, "《用户协议》", v -> callback.onAgreementClick()));
        links.addView(link(context, "《隐私政策》", v -> callback.onPrivacyClick()));
        setView(links);
        setCancelable(false);
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> callback.onRefuse());
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> callback.onAgree());
    }

    private static TextView link(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFF08A24);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(listener);
        return view;
    }

    public interface Callback {
        void onAgreementClick();

        void onPrivacyClick();

        void onRefuse();

        void onAgree();
    }
}
