/*
 * Binds one media grid cell from the vbps_item_medial layout, with a select area, media image,
 * select image and file name.
 */
package com.norletec.projectionscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.entitys.FileEntity;

public class VbpsItemMedialBinding extends ViewDataBinding {
    public View layoutSelect;
    public ImageView ivMedia;
    public ImageView ivSelect;
    public TextView tvFileName;

    public VbpsItemMedialBinding(View root) {
        super(root);
    }

    public static VbpsItemMedialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, R.layout.vbps_item_medial, parent, attachToParent, VbpsItemMedialBinding.class);
    }

    /**
     * Fills in only the name. ivSelect does not follow the entity's isSelected here, so the caller
     * must set it on every bind, or a recycled cell shows its old mark.
     */
    public void setFileEntity(FileEntity fileEntity) {
        tvFileName.setText(fileEntity.getFile().getName());
    }
}
