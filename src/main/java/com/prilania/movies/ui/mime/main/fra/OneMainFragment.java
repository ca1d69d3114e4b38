/*
 * Home tab for one top-level kind of movie. It shows a 3-column grid of at most six genre
 * shortcuts, a horizontal strip of high-score movies and a vertical list of hot movies. initView
 * builds the adapters empty and creates the MoviePresenter. Loading starts only when MainActivity
 * calls getData after its data setup. The presenter answers through the on-callbacks, each of
 * which hands its result to an adapter's addAllAndClear. A tap on a genre opens the movie list for
 * that genre, and a tap on a movie opens its detail screen by code.
 */
package com.prilania.movies.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.viterbi.common.widget.view.SimplePaddingDecoration;
import com.prilania.movies.databinding.FraMainOneBinding;
import com.prilania.movies.entitys.MovieClassesEntity;
import com.prilania.movies.entitys.MovieEntity;
import com.prilania.movies.ui.movie.MovieBodyActivity;
import com.prilania.movies.ui.movie.MovieListActivity;
import com.prilania.movies.ui.movie.MoviePresenter;
import com.prilania.movies.ui.movie.adapter.MovieAdapter;
import com.prilania.movies.ui.movie.adapter.MovieClassAdapter;
import com.xiaoshizi.csjzyxgs.R;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, MoviePresenter> implements MoviePresenter.MovieView {
    /**
     * The top-level kind passed to all three presenter queries in getData, so every section is
     * filtered by it.
     */
    private String kind="电影";
    private MovieClassAdapter classAdapter;
    private MovieAdapter movieAdapter1;
    private MovieAdapter movieAdapter2;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    private void initClassesAdapter() {
        // Adapters start with null data and get their items later through addAllAndClear in the
        // presenter callbacks.
        classAdapter = new MovieClassAdapter(requireContext(),null,R.layout.item_movie_class);
        binding.rvClasses.setLayoutManager(new GridLayoutManager(requireContext(),3));
        // The 10dp spacing is converted to pixels for the current screen density and applied to
        // the 3-column grid.
        binding.rvClasses.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(10),false));
        binding.rvClasses.setAdapter(classAdapter);
    }

    @Override
    public void initView() {
        //分类栏
        initClassesAdapter();
        movieAdapter1 = new MovieAdapter(requireContext(),null,R.layout.item_movie);
        binding.rvTop.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL, false));
        binding.rvTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first item gets a 20dp left inset, while every item gets 14dp on the
                // right, so the strip starts indented and the items sit 14dp apart.
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.left = SizeUtils.dp2px(20);
                }
                outRect.right = SizeUtils.dp2px(14);
            }
        });
        binding.rvTop.setAdapter(movieAdapter1);
        //热播影视
        movieAdapter2 = new MovieAdapter(requireContext(),null,R.layout.item_movie2);
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rv.addItemDecoration(new SimplePaddingDecoration(requireContext(),SizeUtils.dp2px(14)));
        binding.rv.setAdapter(movieAdapter2);

        // The presenter is created after all three adapters exist, because its callbacks write
        // into them.
        createPresenter(new MoviePresenter(requireContext(),this));
    }



    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        classAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<MovieClassesEntity>() {
            @Override
            public void onItemClick(View view, int position, MovieClassesEntity item) {
                // Opens the movie list filtered by the tapped genre's kind.
                MovieListActivity.start(requireContext(),item.getKind(),0);
            }
        });
        movieAdapter1.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<MovieEntity>() {
            @Override
            public void onItemClick(View view, int position, MovieEntity item) {
                // Both movie lists open the same detail screen, keyed by the movie's code.
                MovieBodyActivity.start(mContext, item.getCode());
            }
        });
     movieAdapter2.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<MovieEntity>() {
         @Override
         public void onItemClick(View view, int position, MovieEntity item) {
             MovieBodyActivity.start(mContext,item.getCode());
         }
     });

    }

    /**
     * MainActivity calls this from onInitDataComplete, so these queries run only after the
     * database setup has finished; the ad is placed in container5 at the same time.
     */
    public void getData() {
        presenter.loadSecondKinds(kind);
        presenter.loadHighScoreMovies(kind,null);
        presenter.loadHotMovies(kind,null);
        AdManager.getInstance().showInContainer(getActivity(), binding.container5);


    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
        }
    }

    //好评影片
    @Override
    public void onHighScoreMovies(List<MovieEntity> data) {
        // Fills the horizontal strip built in initView.
        movieAdapter1.addAllAndClear(data);
    }

    //热播影片
    @Override
    public void onHotMovies(List<MovieEntity> data) {
        // Fills the vertical list built in initView.
        movieAdapter2.addAllAndClear(data);
    }

    //分类
    @Override
    public void onSecondKinds(List<MovieEntity> data) {

        // Only six named genres pass the filter, matched on each movie's secondary kind, and the
        // movie's image becomes the tile picture; each matching movie yields its own tile.
        List<MovieClassesEntity> entities = new ArrayList<>();
        for (MovieEntity movieEntity : data) {
            if (TextUtils.equals("动作", movieEntity.getScd_kind())
                    || TextUtils.equals("剧情", movieEntity.getScd_kind())
                    || TextUtils.equals("喜剧", movieEntity.getScd_kind())
                    || TextUtils.equals("科幻", movieEntity.getScd_kind())
                    || TextUtils.equals("冒险", movieEntity.getScd_kind())
                    || TextUtils.equals("悬疑", movieEntity.getScd_kind())
            ) {
                entities.add(new MovieClassesEntity(movieEntity.getScd_kind(),movieEntity.getImg()));
            }
        }
        // The grid is capped at six tiles: with eight matches, subList(0, 6) keeps the first six
        // in the order the data arrived.
        if (entities.size()>6){
            classAdapter.addAllAndClear(entities.subList(0, 6));
        }else {
            classAdapter.addAllAndClear(entities);
        }

    }

    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK){
                Intent data = result.getData();
            }
        }
    });


    @Override
    public void onResume() {
        super.onResume();
        // Reports ONE_MAIN to AdManager each time this tab resumes.
        AdManager.getInstance().onPageResume(getActivity(), AdPosition.ONE_MAIN);
    }


}
