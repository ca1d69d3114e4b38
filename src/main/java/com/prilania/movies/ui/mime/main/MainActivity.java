/*
 * Main screen showing three pages in a ViewPager2 with swiping turned off, switched by three radio
 * buttons that stay in step with the current page in both directions. initView builds the fragment
 * and button lists at matching indexes and wires the pager and listeners. It then creates the
 * presenter and asks it to prepare local data. When the presenter reports completion, the first
 * page's fragment loads its content. AdManager is also told that the main screen was created.
 */
package com.prilania.movies.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norletec.projectionscreen.ui.mime.screen.SelectDeviceFragment;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.prilania.movies.databinding.ActivityMainBinding;
import com.prilania.movies.ui.mime.main.fra.MyMainFragment;
import com.prilania.movies.ui.mime.main.fra.OneMainFragment;
import com.prilania.movies.ui.mime.main.fra.TwoMainFragment;
import com.xiaoshizi.csjzyxgs.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private MyMainFragment myFra;

    /**
     * Index i here must match index i in mFragmentList and the pager position, because
     * onPageSelected looks up the button by page position.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();

    List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        // Position 1 of the pager holds the device-selection fragment, matching rbTwo at index 1
        // below.
        mFragmentList.add(SelectDeviceFragment.newInstance());
        mFragmentList.add(myFra);


        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        // With user input off, the page changes only through setCurrentItem calls from the radio
        // button listener.
        binding.mainPage.setUserInputEnabled(false);
        // A limit of 3 covers every other page from any position, so all three fragments stay
        // attached while tabs are switched.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                RadioButton button = radiobuttons.get(position);
                // The listener is removed while checking, so setChecked does not fire
                // onCheckedChanged and call setCurrentItem back into the pager; it is put back
                // right after.
                button.setOnCheckedChangeListener(null);
                button.setChecked(true);
                button.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        createPresenter(new MainPresenterImpl(this));
        // initData later calls onInitDataComplete, which uses oneFra, so the fragments are created
        // above before this call.
        presenter.initData(this);

        AdManager.getInstance().onMainCreate(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);




    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking events are ignored, so each switch of buttons moves the pager once, to
            // the index of the newly checked button.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(2);
                        break;
                }
            }
        }
    };

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onInitDataComplete() {
        // Content loads only after the presenter signals that the local data is ready, so the
        // first page never queries before setup.
        oneFra.getData();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void networkstateChange(boolean connected) {
        //网络监听状态
    }

    @Override
    public void onClickCallback(View v) {
        //点击
    }

}
