/*
 * Binding of one entry, used five times by VbpsFraSelectDeviceBinding as screen1 to screen5; it
 * holds three view fields and adds no methods.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class VbpsItemScreenBinding extends ViewDataBinding {
    public ImageView iv;
    public TextView tv1;
    public TextView tv2;

    public VbpsItemScreenBinding(View root) {
        super(root);
    }
}
