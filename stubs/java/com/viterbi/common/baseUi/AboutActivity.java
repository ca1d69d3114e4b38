// Stand-in for the maker's base library com.viterbi.common: the about page (app name, version).
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPrivacyOrAgreementActivity.showText(this, "关于我们",
                AppUtils.getAppName() + "\n版本 " + AppUtils.getAppVersionName());
    }
}
