/*
 * Holds the video screen's title include, device and media name texts and a play image. Unlike the
 * audio screen binding it has no SeekBar and no start or end texts.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class VbpsActivityVideoScreenBinding extends ViewDataBinding {
    public VbpsIncludeTitleBinding includeTitle;
    public TextView tvDeviceName;
    public TextView tvMediaName;
    public ImageView ivPlay;

    public VbpsActivityVideoScreenBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
