/*
 * Launch screen callback; toMain starts ad setup, then the main screen.
 */
package com.prilania.movies.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();

}
