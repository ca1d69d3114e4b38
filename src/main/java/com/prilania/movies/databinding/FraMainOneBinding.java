/*
 * Binding for a page holding three recycler views and a frame layout container; setOnClickListener
 * passes its listener straight on to the base class's setClickListener.
 */
package com.prilania.movies.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public class FraMainOneBinding extends ViewDataBinding {
    public RecyclerView rvClasses;
    public RecyclerView rvTop;
    public RecyclerView rv;
    public FrameLayout container5;

    public FraMainOneBinding(View root) {
        super(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
