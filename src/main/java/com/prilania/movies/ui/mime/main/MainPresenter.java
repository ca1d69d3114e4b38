/*
 * Main screen presenter contract; initData prepares local data before content loads.
 */
package com.prilania.movies.ui.mime.main;

import android.content.Context;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {
    void initData(Context context);
}
