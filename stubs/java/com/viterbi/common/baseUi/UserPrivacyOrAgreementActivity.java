// Stand-in for the maker's base library com.viterbi.common: the agreement and privacy pages.
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viterbi.common.R;
import com.viterbi.common.base.WrapperBaseActivity;

public class UserPrivacyOrAgreementActivity extends Activity {

    public enum Type { agreement, privacy }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean privacy = Type.valueOf(intent.getStringExtra("type")) == Type.privacy;
        String body = getString(privacy ? R.string.vtb_privacy_text : R.string.vtb_agreement_text,
                intent.getStringExtra("replayCompanyName"), intent.getStringExtra("replayAppName"),
                intent.getStringExtra("channelType"));
        if (intent.hasExtra("app_privacy")) {
            body += "\n\n" + intent.getStringExtra("app_privacy");
        }
        showText(this, privacy ? "隐私政策" : "用户协议", body);
    }

    static void showText(Activity activity, String title, String body) {
        LinearLayout root = WrapperBaseActivity.titled(activity, title);
        TextView text = new TextView(activity);
        text.setPadding(40, 0, 40, 0);
        text.setText(body);
        root.addView(text);
        activity.setContentView(root);
    }
}
