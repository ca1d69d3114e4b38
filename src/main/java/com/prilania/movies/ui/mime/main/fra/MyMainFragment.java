/*
 * Profile tab. A switch mirrors and updates AdManager's personalised-content setting, and rows
 * open the privacy policy, user agreement, feedback and about screens. Clicks from the binding are
 * sent to onClickCallback, which dispatches on the view id. Each resume reports the MY_MAIN
 * position to AdManager.
 */
package com.prilania.movies.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacySettings;
import com.prilania.movies.common.App;
import com.prilania.movies.databinding.FraMainMyBinding;
import com.xiaoshizi.csjzyxgs.R;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }


    @Override
    public void initView() {
        // The switch state is set before its listener is attached, so loading the current value
        // does not write it back to AdManager.
        binding.stGxh.setChecked(AdManager.getInstance().isPersonalizedEnabled(getActivity()));
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AdManager.getInstance().setPersonalizedEnabled(getActivity(), isChecked);
            }
        });
        // The privacy-settings row is hidden here at every view setup.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_yinsi:
                //隐私政策
                Intent intent2 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent2.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent2.putExtra("replayCompanyName", "示例企业");
                //应用名称
                intent2.putExtra("replayAppName", "小柿子投屏");
                // The privacy intent also passes App's channel type and privacy setting; the
                // agreement intent below sends only the type and the two names.
                intent2.putExtra("channelType", App.channelType);
                intent2.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent2);
                break;
            case R.id.ll_yinsi_setting:
                //隐私设置
                new PrivacySettings(getActivity()).open();
                break;
            case R.id.ll_mine_tiaokuan:
                //协议
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                //应用名称
                intent.putExtra("replayAppName", "小柿子投屏");
                startActivity(intent);
                break;
            case R.id.ll_mine_message:
                //意见反馈
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                //关于我们
                skipAct(AboutActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the screens opened above, so
        // AdManager sees each time this tab is visible again.
        AdManager.getInstance().onPageResume(getActivity(), AdPosition.MY_MAIN);
    }
}
