/*
 * Holds the views of the image screen: a title include, the flCanvas FrameLayout, an image, a
 * StickerView, a two-tab bar with its two tabs, and two nested panel bindings. setOnClickListener
 * forwards to the base binding's setClickListener.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xiaopo.flying.sticker.StickerView;

public class VbpsActivityImageScreenBinding extends ViewDataBinding {
    public VbpsIncludeTitleBinding includeTitle;
    public FrameLayout flCanvas;
    public ImageView ivImg;
    public StickerView stickersLayout;
    public LinearLayout twoTabbar;
    public TextView tabOne;
    public TextView tabTwo;
    /**
     * These are the binding types that StickerPresenter and TextStickerPresenter take in their
     * constructors.
     */
    public VbpsLayoutStickerAddBinding layoutStickerAdd;
    public VbpsLayoutTextStickerAddBinding layoutTextStickerAdd;

    public VbpsActivityImageScreenBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
