/*
 * Tab fragment using the fra_main_two layout. Its view setup does nothing, and clicks from the
 * binding reach onClickCallback, which matches no ids. Each resume reports the TWO_MAIN position
 * to AdManager.
 */
package com.prilania.movies.ui.mime.main.fra;

import android.view.View;

import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.movies.databinding.FraMainTwoBinding;
import com.xiaoshizi.csjzyxgs.R;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {


    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
       // This is the same resume hook as the other tabs, with this tab's own ad position.
       AdManager.getInstance().onPageResume(getActivity(), AdPosition.TWO_MAIN);
    }


}
