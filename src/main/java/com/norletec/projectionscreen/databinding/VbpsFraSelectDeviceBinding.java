/*
 * Holds the select-device fragment's Wi-Fi, net state and DLNA texts and five entries, screen1 to
 * screen5, which all reuse VbpsItemScreenBinding.
 */
package com.norletec.projectionscreen.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class VbpsFraSelectDeviceBinding extends ViewDataBinding {
    public TextView tvWifi;
    public TextView tvNetState;
    public TextView tvDlnaConnect;
    public VbpsItemScreenBinding screen1;
    public VbpsItemScreenBinding screen2;
    public VbpsItemScreenBinding screen3;
    public VbpsItemScreenBinding screen4;
    public VbpsItemScreenBinding screen5;

    public VbpsFraSelectDeviceBinding(View root) {
        super(root);
    }

    /**
     * Writes the string straight into tvWifi with no formatting; a null leaves the TextView empty.
     */
    public void setWifiSSID(String wifiSSID) {
        tvWifi.setText(wifiSSID);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
