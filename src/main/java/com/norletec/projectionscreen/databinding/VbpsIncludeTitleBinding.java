/*
 * Binding for the title bar that the screen bindings hold as includeTitle: a back image, a title
 * text and a right-hand text.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class VbpsIncludeTitleBinding extends ViewDataBinding {
    public ImageView ivLeftBack;
    public TextView tvTitle;
    public TextView tvTitleRight;

    public VbpsIncludeTitleBinding(View root) {
        super(root);
    }

    /**
     * Both setters write directly into their TextViews, so the text changes as soon as they are
     * called.
     */
    public void setTitleStr(String titleStr) {
        tvTitle.setText(titleStr);
    }

    public void setTitleStrRight(String titleStrRight) {
        tvTitleRight.setText(titleStrRight);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
