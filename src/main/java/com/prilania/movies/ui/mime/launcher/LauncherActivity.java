/*
 * Launch screen that holds the user until the agreement and privacy terms are accepted, then hands
 * off to the ad layer and finally to the main screen. onCreate binds the layout, creates the
 * presenter and checks the stored agreement flag. Without it, the consent dialog is shown; with
 * it, the presenter is asked to start at once. The toMain view callback initialises AdManager, and
 * once that completes it shows the splash in the container. When the splash finishes, MainActivity
 * opens and this screen closes. While an ad is showing, the mask view swallows touches.
 */
package com.prilania.movies.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.AgreementUtils;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.movies.common.App;
import com.prilania.movies.databinding.ActivityLauncherBinding;
import com.prilania.movies.ui.mime.main.MainActivity;
import com.xiaoshizi.csjzyxgs.R;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {

    @Override
    public void initView() {
        //启动页
    }

    @Override
    public void bindEvent() {
        // Returning true consumes the touch, so nothing under the mask reacts while AdManager
        // reports an ad on screen; returning false lets the event pass through as usual.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
                      @Override
                      public boolean onTouch(View view, MotionEvent motionEvent) {
                          if (AdManager.getInstance().isShowing()) { //显示时拦截触摸
                              return true;
                          }
                          return false;
                      }
                  }
        );
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound before the presenter and consent check because the consent path can
        // lead to start, which reads binding.container.
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    /**
     * Consent is asked once: after onAgree stores the flag, later launches skip the dialog and go
     * straight to presenter.startApp.
     */
    private void permissionsCheck(){
        if(!AgreementUtils.isAgreed(this)){
            showPermissionsDialog();
        }else {
            presenter.startApp();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onAgreementClick() {
                //协议
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The type extra is the enum constant's name, which lets the shared terms screen
                // tell the agreement from the privacy policy.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                //应用名称
                intent.putExtra("replayAppName", "小柿子投屏");
                startActivity(intent);
            }

            @Override
            public void onRefuse() {
                //拒绝 则直接退出app
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onPrivacyClick() {
                //隐私政策
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                //应用名称
                intent.putExtra("replayAppName", "小柿子投屏");
                // Unlike the agreement intent above, the privacy intent also carries App's channel
                // type and privacy setting.
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onAgree() {
                //同意
                VTBApplication.getInstance().onPrivacyAgreed();
                // Agreeing tells the application first, then starts the app flow and stores the
                // flag, so the next permissionsCheck takes the startApp branch.
                presenter.startApp();
                AgreementUtils.setAgreed(LauncherActivity.this,true);
            }
        });
        //自定义对话框需要判断当前Activity是否被销毁，避免Activity被销毁后在显示对话框导致崩溃
        if(!mContext.isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void toMain() {
        // The splash waits for AdManager initialisation; start is private and only called from
        // onComplete, so no splash is shown before init reports done.
        AdManager.getInstance().init(this, App.channelType, new AdManager.InitCallback() {
            @Override
            public void onComplete() {
                start();
            }
        });
    }

    private void start(){
        AdManager.getInstance().showSplash(this, binding.container, new AdManager.SplashCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // finish removes the launcher from the back stack, so pressing Back in the main
                // screen does not return here.
                finish();
            }
        });
    }

}
