/*
 * Binding with no view fields and no click hook; the constructor only passes the root view to the
 * base binding.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class VbpsActivitySelectDeviceBinding extends ViewDataBinding {
    public VbpsActivitySelectDeviceBinding(View root) {
        super(root);
    }
}
