// Stand-in for the maker's base library com.viterbi.common: a base activity with a title bar.
package com.viterbi.common.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.viterbi.common.R;

public abstract class WrapperBaseActivity<VB extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<VB, P> {
    private LinearLayout toolBar;

    @Override
    View wrap(View content) {
        LinearLayout root = titled(this, null);
        toolBar = (LinearLayout) root.getChildAt(0);
        toolBar.setVisibility(View.GONE);
        // Without its own background the window's shows through a bar whose background is removed.
        root.setBackground(null);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    // A white column topped by the title bar: back arrow (finishes), title.
    public static LinearLayout titled(Activity activity, String title) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        ImageView back = new ImageView(activity);
        back.setImageResource(R.mipmap.ic_base_title_back);
        back.setPadding(36, 36, 36, 36);
        back.setOnClickListener(v -> activity.finish());
        bar.addView(back);
        TextView text = new TextView(activity);
        text.setText(title);
        text.setTextSize(18);
        bar.addView(text);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        return root;
    }

    protected void initToolBar(String title) {
        getTopicTitle().setText(title);
        toolBar.setVisibility(View.VISIBLE);
    }

    public View getToolBar() {
        return toolBar;
    }

    public TextView getTopicTitle() {
        return (TextView) toolBar.getChildAt(1);
    }
}
