/*
 * Launch screen presenter contract; startApp begins the flow after consent.
 */
package com.prilania.movies.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {

    void startApp();

}
