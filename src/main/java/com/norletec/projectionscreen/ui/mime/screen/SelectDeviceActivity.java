/*
 * Shows the device selection layout under a toolbar titled from a string resource. Only the layout
 * and the toolbar title are set here; no events or clicks are handled.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.os.Bundle;
import android.view.View;

import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsActivitySelectDeviceBinding;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

public class SelectDeviceActivity extends WrapperBaseActivity<VbpsActivitySelectDeviceBinding, BasePresenter> {
    @Override
    public void initView() {
        initToolBar(getString(R.string.vbps_title_01));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is set after the base onCreate returns.
        setDataBindingLayout(R.layout.vbps_activity_select_device);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }
}
