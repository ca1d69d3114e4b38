/*
 * Recycler adapter for MovieClassesEntity rows, using the layout id passed in; each item's iv_img
 * gets the entity's image through Glide and its tv_name gets the kind name.
 */
package com.prilania.movies.ui.movie.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilania.movies.entitys.MovieClassesEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.xiaoshizi.csjzyxgs.R;

import java.util.List;

public class MovieClassAdapter extends BaseRecylerAdapter<MovieClassesEntity> {

    public MovieClassAdapter(Context context, List<MovieClassesEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, MovieClassesEntity item) {
        ImageView img = holder.getView(R.id.iv_img);
        // obj_def stands in while the image at getImg is loading.
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.obj_def).into(img);
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getKind());
    }
}
