/*
 * Holds the views of the audio screen layout in public fields: a title include, device and media
 * name texts, texts named start and end, a SeekBar and a play image. setOnClickListener only hands
 * its listener on to the base binding's setClickListener.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class VbpsActivityAudioScreenBinding extends ViewDataBinding {
    public VbpsIncludeTitleBinding includeTitle;
    public TextView tvDeviceName;
    public TextView tvMediaName;
    public TextView start;
    public TextView end;
    public SeekBar progress;
    public ImageView ivPlay;

    public VbpsActivityAudioScreenBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
