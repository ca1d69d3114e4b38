// Stand-in for the maker's base library com.viterbi.common: the presenter marker type.
package com.viterbi.common.base;

public interface BasePresenter {
}
