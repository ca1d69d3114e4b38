/*
 * Holds the launcher layout's plain View named masker and its FrameLayout container, and adds no
 * methods.
 */
package com.prilania.movies.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityLauncherBinding extends ViewDataBinding {
    public View masker;
    public FrameLayout container;

    public ActivityLauncherBinding(View root) {
        super(root);
    }
}
