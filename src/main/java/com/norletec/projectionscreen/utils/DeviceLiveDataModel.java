/*
 * One MutableLiveData shared by the whole process holds the chosen device; it starts out holding
 * null, and DeviceRecycleAdapter compares rows to it by reference.
 */
package com.norletec.projectionscreen.utils;

import androidx.lifecycle.MutableLiveData;

import org.fourthline.cling.model.meta.Device;

public class DeviceLiveDataModel {
    private static final MutableLiveData<Device> DEVICE = new MutableLiveData<>();

    public static MutableLiveData<Device> getDeviceLiveData() {
        return DEVICE;
    }
}
