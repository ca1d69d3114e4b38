/*
 * Holds the picture-sticker panel's ivClose and ivOk images and a list; StickerPresenter gives
 * that list a five-column grid and the sticker adapter.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class VbpsLayoutStickerAddBinding extends ViewDataBinding {
    public ImageView ivClose;
    public ImageView ivOk;
    public RecyclerView rv;

    public VbpsLayoutStickerAddBinding(View root) {
        super(root);
    }
}
