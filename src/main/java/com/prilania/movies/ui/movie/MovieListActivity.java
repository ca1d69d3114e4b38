/*
 * start stores the kind string in the intent, and initView uses it as the toolbar title and sets
 * up a vertical list with 14 dp padding between items. initView then runs the "hot" dao query off
 * the main thread and hands the rows to the adapter through MoviePresenter.load. bindEvent, which
 * needs the adapter that initView created, opens MovieBodyActivity with the tapped row's code.
 */
package com.prilania.movies.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.prilania.movies.databinding.ActivityMovieListBinding;
import com.prilania.movies.ui.movie.adapter.MovieAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.SimplePaddingDecoration;
import com.xiaoshizi.csjzyxgs.R;

/** The movies of one sub-kind. */
public class MovieListActivity extends WrapperBaseActivity<ActivityMovieListBinding, BasePresenter> {

    private MovieAdapter adapter;

    /** type 0 (the only one used): kind is a sub-kind. */
    public static void start(Context context, String kind, int type) {
        Intent intent = new Intent(context, MovieListActivity.class);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movie_list);
    }

    @Override
    public void initView() {
        String kind = getIntent().getStringExtra("kind");
        initToolBar(kind);
        // The adapter starts with no data; the rows arrive later, when the query's result is
        // passed to addAllAndClear.
        adapter = new MovieAdapter(this, null, R.layout.item_movie2);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // dp2px turns 14 dp into pixels for the current screen density before the decoration uses
        // it.
        binding.rv.addItemDecoration(new SimplePaddingDecoration(this, SizeUtils.dp2px(14)));
        binding.rv.setAdapter(adapter);
        // null goes in the kind slot and the intent's string in the sub-kind slot of getMovies;
        // the query runs on the io scheduler, and a failure is only printed.
        MoviePresenter.load(() -> MoviePresenter.dao(this).getMovies(null, kind, "hot"), adapter::addAllAndClear);
    }

    @Override
    public void bindEvent() {
        // The item listener receives the bound MovieEntity itself, so its code comes straight from
        // the row and not from a position lookup.
        adapter.setOnItemClickLitener((view, position, item) -> MovieBodyActivity.start(this, item.getCode()));
    }

    @Override
    public void onClickCallback(View v) {
    }
}
