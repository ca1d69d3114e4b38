/*
 * Detail screen for one movie. start puts the movie's code into the intent, and initView reads it
 * back and asks MoviePresenter.load to run getByCode on the io scheduler. show then receives the
 * row on the main thread and fills the image, name, info line and description. bindEvent and
 * onClickCallback are left empty, so nothing on this screen reacts to taps.
 */
package com.prilania.movies.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilania.movies.databinding.ActivityMovieBodyBinding;
import com.prilania.movies.entitys.MovieEntity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.xiaoshizi.csjzyxgs.R;

public class MovieBodyActivity extends WrapperBaseActivity<ActivityMovieBodyBinding, BasePresenter> {

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, MovieBodyActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movie_body);
    }

    @Override
    public void initView() {
        initToolBar("影片详情");
        String code = getIntent().getStringExtra("code");
        // A null from getByCode is rejected by RxJava's fromCallable as an error, so when no row
        // matches, show is never called and only a stack trace is printed.
        MoviePresenter.load(() -> MoviePresenter.dao(this).getByCode(code), this::show);
    }

    private void show(MovieEntity movie) {
        Glide.with(this).load(movie.getImg()).placeholder(R.mipmap.obj_def).into(binding.ivImg);
        binding.tvName.setText(movie.getName());
        // The four format arguments go in the order kind, scd_kind, score, hot, and they must line
        // up with the placeholders in R.string.movie_info.
        binding.tvInfo.setText(getString(R.string.movie_info, movie.getKind(), movie.getScd_kind(), movie.getScore(), movie.getHot()));
        binding.tvDesc.setText(movie.getDescription());
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
