// Stand-in for the maker's base library com.viterbi.common: the feedback page (nothing is sent).
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText content = new EditText(this);
        content.setHint("请输入你的意见或建议");
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            if (content.length() == 0) {
                ToastUtils.showToast("请输入反馈内容");
            } else {
                ToastUtils.showToast("感谢你的反馈");
                finish();
            }
        });
        LinearLayout root = WrapperBaseActivity.titled(this, "意见反馈");
        root.addView(content);
        root.addView(submit);
        setContentView(root);
    }
}
