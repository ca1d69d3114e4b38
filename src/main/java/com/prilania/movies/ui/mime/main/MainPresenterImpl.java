/*
 * Prepares the local movie database before the main screen loads its content. A stored boolean
 * records whether setup has already run. On first run, a loading dialog and a toast are shown
 * while the database file is copied on an IO thread; the flag is then set and the movie count
 * logged. Back on the main thread, the dialog is hidden and onInitDataComplete is called. Later
 * runs skip the copy and call onInitDataComplete after a delay.
 */
package com.prilania.movies.ui.mime.main;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.viterbi.common.base.BasePresenterImpl;
import com.prilania.movies.dao.DatabaseManager;
import com.prilania.movies.utils.DbUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {

    public MainPresenterImpl(MainView view) {
        super(view);
    }

    @Override
    public void initData(Context context) {
        // getBoolean returns false for a key that was never written, so a fresh install takes the
        // copy branch.
        if (!SPUtils.getInstance().getBoolean("initData")) {
            view.showLoadingDialog();
            ToastUtils.showShort("正在初始化数据，请稍后");
            Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                            DbUtils.copyDBFile(context.getApplicationContext());
                            // The flag is written only after copyDBFile returns without throwing;
                            // if it throws, the flag stays unset, onError runs, and the next start
                            // tries the copy again.
                            SPUtils.getInstance().put("initData", true);
                            // Opening the DAO and counting rows also runs on the IO thread; the
                            // count is only logged and emitted, and onNext ignores its value.
                            int count = DatabaseManager.getInstance(context.getApplicationContext()).getMovieEntityDao().count();
                            Log.d("MainPresenter", "initData: " + count);
                            emitter.onNext(count);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {
                            // observeOn moves this callback to the main thread, so the view can
                            // touch its widgets here.
                            view.hideLoading();
                            view.onInitDataComplete();
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // When already initialised, a fixed one second wait comes before loading. The timer
            // runs on RxJava's computation scheduler and is observed on the main thread, as the
            // copy branch is.
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Throwable {
                    view.onInitDataComplete();
                }
            });

        }
    }
}
