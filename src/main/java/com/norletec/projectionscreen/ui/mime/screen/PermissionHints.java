/*
 * Builds a new map on every call from Android permission names to the description text shown for
 * each one. SelectDeviceFragment passes the map to PermissionUtils with each of its permission
 * requests.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PermissionHints {
    public static Map<String, String> getPermissionDescriptions(Context context) {
        Map<String, String> map = new HashMap<>();
        // Both storage permissions map to the same text, so either key gives the same hint. Every
        // string ends in three line breaks, which keeps the entries apart when they are shown
        // together.
        map.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "存储权限--\n  用于在图片视频和音频编辑等场景中读取和写入相册和文件内容\n\n\n");
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限--\n  用于在图片视频和音频编辑等场景中读取和写入相册和文件内容\n\n\n");
        map.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限--\n  用于获取用户的定位信息\n\n\n");
        map.put(Manifest.permission.CAMERA, "相机权限--\n  通过相机拍照获取需要的照片\n\n\n");
        map.put(Manifest.permission.RECORD_AUDIO, "录音权限--\n  用于视频录制过程中音频的获取\n\n\n");
        return map;
    }
}
