/*
 * Shows a static screen under a toolbar titled from vbps_title_02, with no toolbar background and
 * white title text. Clicks from the layout go to onClickCallback, which reads the view id and
 * takes no action.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsActivityLearningBinding;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

public class LearningActivity extends WrapperBaseActivity<VbpsActivityLearningBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbps_activity_learning);
    }

    @Override
    public void initView() {

        binding.setOnClickListener(this::onClickCallback);

    }

    @Override
    public void bindEvent() {
        initToolBar(getString(R.string.vbps_title_02));
        // Clearing the background lets the layout show through behind the toolbar.
        getToolBar().setBackground(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
    }

    @Override
    public void onClickCallback(View view) {
        view.getId();
    }

}
