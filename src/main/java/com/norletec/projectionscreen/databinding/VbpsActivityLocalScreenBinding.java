/*
 * Holds the local screen's title include, a hint text and a RecyclerView. ivNodata, tvNodata and
 * ivRecordAudio are typed only as View, so callers can change their visibility or clicks but
 * cannot set an image or text through these fields.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class VbpsActivityLocalScreenBinding extends ViewDataBinding {
    public VbpsIncludeTitleBinding includeTitle;
    public TextView tvHint;
    public RecyclerView rvLocal;
    public View ivNodata;
    public View tvNodata;
    public View ivRecordAudio;

    public VbpsActivityLocalScreenBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
