/*
 * Recycler adapter for MovieEntity rows that uses whatever item layout id the caller passes. For
 * each row it looks up iv_img, tv_name and tv_score in the holder and fills them from the entity,
 * so any layout passed in needs those three ids.
 */
package com.prilania.movies.ui.movie.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilania.movies.entitys.MovieEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.xiaoshizi.csjzyxgs.R;

import java.util.List;

public class MovieAdapter extends BaseRecylerAdapter<MovieEntity> {

    public MovieAdapter(Context context, List<MovieEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, MovieEntity item) {
        ImageView img = holder.getView(R.id.iv_img);
        // Glide shows obj_def while the image at getImg loads.
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.obj_def).into(img);
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getName());
        TextView score = holder.getView(R.id.tv_score);
        // The score double is formatted through R.string.movie_score, so that resource decides how
        // many digits show.
        score.setText(context.getString(R.string.movie_score, item.getScore()));
    }
}
