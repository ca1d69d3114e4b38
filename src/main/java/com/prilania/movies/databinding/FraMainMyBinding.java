/*
 * Binding for a page with a switch and a linear layout; setOnClickListener hands its one listener
 * to the base class's setClickListener.
 */
package com.prilania.movies.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

public class FraMainMyBinding extends ViewDataBinding {
    public Switch stGxh;
    public LinearLayout llYinsiSetting;

    public FraMainMyBinding(View root) {
        super(root);
    }

    /**
     * Callers set the click listener through this method rather than calling setClickListener
     * themselves.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
