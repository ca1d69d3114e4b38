/*
 * Holds the text-sticker panel views. TextStickerPresenter reads etText, adds colour swatches to
 * llColors at runtime and wires tvAdd; it does not touch ivClose or ivOk.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class VbpsLayoutTextStickerAddBinding extends ViewDataBinding {
    public ImageView ivClose;
    public ImageView ivOk;
    public EditText etText;
    public TextView tvAdd;
    public LinearLayout llColors;

    public VbpsLayoutTextStickerAddBinding(View root) {
        super(root);
    }
}
