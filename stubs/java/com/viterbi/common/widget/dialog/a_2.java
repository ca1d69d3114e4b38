// Stand-in for the maker's base library com.viterbi.common: holds the confirm dialog's callback.
package com.viterbi.common.widget.dialog;

public class a_2 {
    public interface c_2 {
        void a();

        void cancel();
    }
}
