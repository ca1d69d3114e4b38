/*
 * Main screen callback, called once local data is ready to load.
 */
package com.prilania.movies.ui.mime.main;

import com.viterbi.common.base.BaseView;

public interface MainView extends BaseView {
    void onInitDataComplete();
}
