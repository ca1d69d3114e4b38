// Stand-in for the maker's base library com.viterbi.common: a presenter holding its view.
package com.viterbi.common.base;

public class BasePresenterImpl<V> implements BasePresenter {
    protected V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }
}
