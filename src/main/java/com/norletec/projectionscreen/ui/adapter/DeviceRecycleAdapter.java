/*
 * Lists the DLNA devices found, one text row each, and marks the device held in
 * DeviceLiveDataModel. Device registry callbacks add and remove entries; a tap reports the device
 * to the listener and redraws every row.
 */
package com.norletec.projectionscreen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.dmc.OnDeviceRegistryListener;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnDeviceRegistryListener {
    private final OnDeviceSelectedListener listener;
    private final List<Device<?, ?, ?>> devices = new ArrayList<>();

    public DeviceRecycleAdapter(Context context, OnDeviceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 has a TextView as its root, which is why onBindViewHolder can cast
        // itemView to TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Device<?, ?, ?> device = devices.get(position);
        // Compares by reference with the LiveData value, and only when the row is bound; a device
        // equal to the stored one but a different object is not marked.
        boolean selected = device == DeviceLiveDataModel.getDeviceLiveData().getValue();
        TextView row = (TextView) holder.itemView;
        row.setText(device.getDetails().getFriendlyName());
        row.setBackgroundResource(selected ? R.mipmap.vbps_item_selected : R.mipmap.vbps_item_default);
        row.setOnClickListener(view -> {
            // The flag is the one worked out at bind time. notifyDataSetChanged then rebinds every
            // row, so the marks follow whatever the listener stored in the LiveData.
            listener.onItemSelected(device, selected);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onDeviceAdded(Device<?, ?, ?> device) {
        // Uses the device's equals, so a device announced twice stays in one row; the list is
        // refreshed either way.
        if (!devices.contains(device)) {
            devices.add(device);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDeviceRemoved(Device<?, ?, ?> device) {
        // Removing a device that is not listed changes nothing, but still refreshes the list.
        devices.remove(device);
        notifyDataSetChanged();
    }

    public interface OnDeviceSelectedListener {
        // isSelected: 点击前已是当前设备
        void onItemSelected(Device<?, ?, ?> device, boolean isSelected);
    }
}
