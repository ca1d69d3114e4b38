/*
 * Holds a movie detail layout's image and its name, info and description texts, and adds no
 * methods or setters.
 */
package com.prilania.movies.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityMovieBodyBinding extends ViewDataBinding {
    public ImageView ivImg;
    public TextView tvName;
    public TextView tvInfo;
    public TextView tvDesc;

    public ActivityMovieBodyBinding(View root) {
        super(root);
    }
}
