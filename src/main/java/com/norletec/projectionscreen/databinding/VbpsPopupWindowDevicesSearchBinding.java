/*
 * Binding for the device search layout: a device list and a search view, plus an ivFault view
 * typed as plain View.
 */
package com.norletec.projectionscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norletec.projectionscreen.R;

public class VbpsPopupWindowDevicesSearchBinding extends ViewDataBinding {
    public RecyclerView rvDevices;
    public View btSearch;
    public View ivFault;

    public VbpsPopupWindowDevicesSearchBinding(View root) {
        super(root);
    }

    /**
     * Unlike the item bindings it takes no parent, and always passes null and false to the base
     * inflate.
     */
    public static VbpsPopupWindowDevicesSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.vbps_popup_window_devices_search, null, false, VbpsPopupWindowDevicesSearchBinding.class);
    }
}
