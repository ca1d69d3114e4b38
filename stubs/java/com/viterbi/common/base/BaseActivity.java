// Stand-in for the maker's base library com.viterbi.common: the base activity with data binding.
package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity<VB extends ViewDataBinding, P extends BasePresenter> extends FragmentActivity {
    protected VB binding;
    protected P presenter;
    protected FragmentActivity mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        binding = ViewDataBinding.bind(root, ViewDataBinding.typeOf(getClass()));
        setContentView(wrap(root));
        initView();
        bindEvent();
    }

    // WrapperBaseActivity adds its title bar here.
    View wrap(View content) {
        return content;
    }

    protected void createPresenter(P p) {
        presenter = p;
    }

    public void showLoadingDialog() {
        hideLoadingDialog();
        loadingDialog = ProgressDialog.show(this, null, "加载中...", true, false);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void networkstateChange(boolean connected) {
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);
}
