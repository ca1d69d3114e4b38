// Stand-in for the maker's base library com.viterbi.common: grid spacing (includeEdge: outer edges too).
package com.viterbi.common.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int left = spacing - position % spanCount * spacing / spanCount;
        int right = (position % spanCount + 1) * spacing / spanCount;
        if (includeEdge) {
            outRect.set(left, position < spanCount ? spacing : 0, right, spacing);
        } else {
            outRect.set(spacing - left, position < spanCount ? 0 : spacing, spacing - right, 0);
        }
    }
}
