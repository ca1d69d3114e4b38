/*
 * Binding for the movie list screen, whose single list view MovieListActivity fills with a
 * MovieAdapter.
 */
package com.prilania.movies.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public class ActivityMovieListBinding extends ViewDataBinding {
    public RecyclerView rv;

    public ActivityMovieListBinding(View root) {
        super(root);
    }
}
