package com.prilania.movies.common;

import com.blankj.utilcode.util.Utils;
import com.viterbi.common.base.VTBApplication;

/** Channel name and privacy note for the privacy page. */
public class App extends VTBApplication {

    public static String channelType = "官方";
    public static String appPrivacy = "影片资料只保存在本机，不会上传。";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
