/*
 * Binding for a page that exposes no views; setOnClickListener only forwards its listener to the
 * base class's setClickListener.
 */
package com.prilania.movies.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FraMainTwoBinding extends ViewDataBinding {

    public FraMainTwoBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
