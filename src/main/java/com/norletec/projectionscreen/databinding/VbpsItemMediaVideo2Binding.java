/*
 * Binds one video row from the vbps_item_media_video2 layout. It has no setter, so the adapter
 * fills the image, name and time itself.
 */
package com.norletec.projectionscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norletec.projectionscreen.R;

public class VbpsItemMediaVideo2Binding extends ViewDataBinding {
    public View layoutSelect;
    public ImageView ivMedia;
    public TextView tvFileName;
    public TextView tvMediaTime;
    /**
     * Typed only as View, like layoutSelect, so it can only be shown, hidden or clicked.
     */
    public View ivMore;

    public VbpsItemMediaVideo2Binding(View root) {
        super(root);
    }

    /**
     * The item is built by the base inflate from this class and its layout, with the parent and
     * attach flag passed through unchanged.
     */
    public static VbpsItemMediaVideo2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, R.layout.vbps_item_media_video2, parent, attachToParent, VbpsItemMediaVideo2Binding.class);
    }
}
