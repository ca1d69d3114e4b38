// Stand-in for the ad service com.viterbi.basecore: the pages that report themselves to the ads.
package com.viterbi.basecore;

public enum AdPosition {
    ONE_MAIN, TWO_MAIN, MY_MAIN
}
