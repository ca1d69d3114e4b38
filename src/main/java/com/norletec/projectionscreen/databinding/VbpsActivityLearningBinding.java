/*
 * Binding with no view fields; besides the constructor it only passes a click listener to the base
 * binding's setClickListener.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class VbpsActivityLearningBinding extends ViewDataBinding {
    public VbpsActivityLearningBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
