/*
 * Runs dao queries on RxJava's io scheduler and delivers the results on the Android main thread.
 * An instance holds the application context and a MovieView, and each public load method pairs one
 * dao query with the matching view callback; the two high-score and hot loads differ only in the
 * "score" or "hot" string they pass. The static dao and load helpers are package-visible, and the
 * movie activities also call them directly with their own queries and callbacks.
 */
package com.prilania.movies.ui.movie;

import android.content.Context;

import com.prilania.movies.dao.DatabaseManager;
import com.prilania.movies.dao.MovieEntityDao;
import com.prilania.movies.entitys.MovieEntity;
import com.viterbi.common.base.BasePresenter;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Loads movies of a kind off the main thread; a null sub-kind means all sub-kinds. */
public class MoviePresenter implements BasePresenter {

    private final Context context;
    private final MovieView view;

    public MoviePresenter(Context context, MovieView view) {
        // Only the application context is kept, so the presenter holds no reference to the context
        // object it was passed.
        this.context = context.getApplicationContext();
        this.view = view;
    }

    public void loadSecondKinds(String kind) {
        load(() -> dao(context).getSecondKinds(kind), view::onSecondKinds);
    }

    public void loadHighScoreMovies(String kind, String subKind) {
        load(() -> dao(context).getMovies(kind, subKind, "score"), view::onHighScoreMovies);
    }

    public void loadHotMovies(String kind, String subKind) {
        load(() -> dao(context).getMovies(kind, subKind, "hot"), view::onHotMovies);
    }

    /**
     * Each call fetches the DatabaseManager instance and its dao again; nothing is cached in this
     * class.
     */
    static MovieEntityDao dao(Context context) {
        return DatabaseManager.getInstance(context).getMovieEntityDao();
    }

    /** Runs the query on the io thread and hands its result over on the main thread. */
    static <T> void load(Callable<T> query, Consumer<T> result) {
        // The query runs when subscribed. A thrown exception, or a null result that fromCallable
        // rejects, goes to printStackTrace, and the result consumer is then never called. The
        // returned Disposable is not kept.
        Observable.fromCallable(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, Throwable::printStackTrace);
    }

    /**
     * Each callback runs on the main thread with the list from its matching load method.
     */
    public interface MovieView {
        void onSecondKinds(List<MovieEntity> data);

        void onHighScoreMovies(List<MovieEntity> data);

        void onHotMovies(List<MovieEntity> data);
    }
}
