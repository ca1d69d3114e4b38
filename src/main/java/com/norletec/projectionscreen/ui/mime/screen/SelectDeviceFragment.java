/*
 * Lets the user pick a DLNA render device and start casting local pictures, video or audio to it.
 * onStart binds the cast service and listens for network changes, and onResume and the network
 * callbacks refresh the Wi-Fi name in the binding. Tapping connect opens a popup that searches for
 * devices through the adapter. Picking one stores it in the shared DeviceLiveDataModel, and
 * initView's observer then shows its name. The media tiles read that stored device, ask for
 * storage permission and open LocalScreenActivity with a media type.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.control.CastEventListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsFraSelectDeviceBinding;
import com.norletec.projectionscreen.databinding.VbpsPopupWindowDevicesSearchBinding;
import com.norletec.projectionscreen.ui.adapter.DeviceRecycleAdapter;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;

import org.fourthline.cling.model.meta.Device;

import java.text.MessageFormat;

/**
 * <p>描述：选择投屏设备</p>
 */
public class SelectDeviceFragment extends BaseFragment<VbpsFraSelectDeviceBinding, BasePresenter>
    implements NetworkUtils.OnNetworkStatusChangedListener, DeviceRecycleAdapter.OnDeviceSelectedListener {

    /**
     * 未知的wifi提示
     */
    private static final String UNKNOWN = "<unknown>";

    /**
     * wifi被禁用
     */
    private static final String WIFI_DISABLED = "<disabled>";

    /**
     * wifi未连接
     */
    private static final String WIFI_NO_CONNECT = "<not connect>";

    /**
     * wifi权限拒绝提示
     */
    private static final String WIFI_NO_PERMISSION = "<permission deny>";

    /**
     * Created together with the popup the first time searchDevicesPopupWindow runs, and then
     * reused.
     */
    private VbpsPopupWindowDevicesSearchBinding popupWindowDevicesSearchBinding;

    /**
     * Stays null until the first open; searchDevicesPopupWindow uses that null to decide whether
     * to build the popup.
     */
    private PopupWindow devicesSearchPopupWindow;

    /**
     * Built with the popup and given this fragment as its selection listener. It is registered as
     * a device listener each time the popup opens and unregistered when it closes.
     */
    private DeviceRecycleAdapter deviceRecycleAdapter;

    public static SelectDeviceFragment newInstance() {
        return new SelectDeviceFragment();
    }

    /**
     * 选择媒体文件，跳转本地投屏页
     *
     * @param type 媒体类型
     */
    private void selectMediaFile(int type) {
        // 判断是否已选择设备
        if (DeviceLiveDataModel.getDeviceLiveData().getValue() == null) {
            // Nothing is cast without a target, so the tile stops here until onItemSelected has
            // stored a device.
            ToastUtils.showToast(getString(R.string.vbps_toast_03));
            return;
        }
        // Asks for read and write storage. The hints map supplies the per-permission descriptions,
        // and onResult reports whether every requested permission was granted.
        PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, PermissionHints.getPermissionDescriptions(mContext), new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted) {
                if (allGranted) {
                    // The type is passed through unchanged; screen4 reuses TYPE_VIDEO and screen5
                    // reuses TYPE_PICTUR, so two tiles open the same media types as screen2 and
                    // screen1.
                    LocalScreenActivity.goLocalScreenActivity(mContext, type);
                } else {
                    // Shown when either storage permission is refused; no screen is opened.
                    ToastUtils.showToast("请授予存储权限");
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void bindEvent() {
        // The layout's own views (connect button, network state, learning link) get the handler
        // through the binding variable. Each included tile's root is wired directly, and
        // onClickCallback tells them apart by view id.
        binding.setOnClickListener(this::onClickCallback);
        binding.screen1.getRoot().setOnClickListener(this::onClickCallback);
        binding.screen2.getRoot().setOnClickListener(this::onClickCallback);
        binding.screen3.getRoot().setOnClickListener(this::onClickCallback);
        binding.screen4.getRoot().setOnClickListener(this::onClickCallback);
        binding.screen5.getRoot().setOnClickListener(this::onClickCallback);
    }

    /**
     * 获取wifi SSID
     *
     * @return wifi SSID
     */
    @SuppressLint("MissingPermission")
    public String getWiFiInfoSSID() {
        // Returns the connected network's name, or one of the four marker strings when no name can
        // be read. Both return paths that carry a name strip the double quotes Android puts around
        // SSIDs.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // When Wi-Fi is off, nothing else is checked.
        if (!wifiManager.isWifiEnabled()) {
            return WIFI_DISABLED;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // A null connection info is reported as not connected.
        if (null == info) {
            return WIFI_NO_CONNECT;
        } else {
            // WifiInfo returns this placeholder when it withholds the real name, so the code tries
            // to recover the name from the configured networks.
            if (info.getSSID().equals("<unknown ssid>")) {
                // Only O and later take the lookup path; older versions report the placeholder
                // case as not connected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // Matches on network id. For example, a connection with id 3 takes the
                        // SSID of the configured entry whose networkId is 3.
                        if (wifiManager.getConfiguredNetworks() != null) {
                            for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
                                if (configuration.networkId == info.getNetworkId()) {
                                    // For example, a configured SSID of "\"HomeNet\"" is returned
                                    // as HomeNet.
                                    return configuration.SSID.replaceAll("\"", "");
                                }
                            }
                        }
                        // The permissions are granted but no configured entry has this id, or the
                        // list is null.
                        return UNKNOWN;
                    } else {
                        // Either fine location or Wi-Fi state access is missing, so the configured
                        // networks are not read.
                        return WIFI_NO_PERMISSION;
                    }
                } else {
                    return WIFI_NO_CONNECT;
                }
            }
            // This is the normal case, where the name is readable; for example, "\"Office\""
            // becomes Office.
            return info.getSSID().replaceAll("\"", "");
        }
    }

    @Override
    public void initView() {
        // Fills the five included tiles. Tiles 4 and 5 get only an icon and a title, with no
        // second hint line.
        binding.screen1.iv.setImageResource(R.mipmap.vbps_ic_12);
        binding.screen1.tv1.setText(getString(R.string.vbps_title_04));
        binding.screen1.tv2.setText(getString(R.string.vbps_hint_03));
        binding.screen2.iv.setImageResource(R.mipmap.vbps_ic_13);
        binding.screen2.tv1.setText(getString(R.string.vbps_title_08));
        binding.screen2.tv2.setText(getString(R.string.vbps_hint_05));
        binding.screen3.iv.setImageResource(R.mipmap.vbps_ic_14);
        binding.screen3.tv1.setText(getString(R.string.vbps_title_03));
        binding.screen3.tv2.setText(getString(R.string.vbps_hint_07));
        binding.screen4.iv.setImageResource(R.mipmap.vbps_ic_15);
        binding.screen4.tv1.setText(getString(R.string.vbps_title_16));
        binding.screen5.iv.setImageResource(R.mipmap.vbps_ic_16);
        binding.screen5.tv1.setText(getString(R.string.vbps_title_17));
        // 监听选择的设备并渲染
        DeviceLiveDataModel.getDeviceLiveData().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                binding.tvDlnaConnect.setText(MessageFormat.format(getString(R.string.vbps_hint_20), device.getDetails().getFriendlyName()));
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        // Sends each click to its action by view id; an unmatched id does nothing.
        if (view.getId() == R.id.btn_dlnaConnect) {
            searchDevicesPopupWindow();
        } else if (view.getId() == R.id.tv_netState) {
            // Location access is what lets getWiFiInfoSSID return a real name on O and later
            // instead of WIFI_NO_PERMISSION.
            PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用位置权限,点击确定获取", true, PermissionHints.getPermissionDescriptions(mContext), new PermissionUtils.PermissionCallback() {
                @Override
                public void onResult(boolean allGranted) {
                    if (!allGranted) {
                        binding.setWifiSSID(getWiFiInfoSSID());
                        binding.tvNetState.setText(MessageFormat.format(getString(R.string.vbps_hint_08), getWiFiInfoSSID()));
                    }
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (view.getId() == R.id.tv_learning) {
            // Opens the learning screen; no device or permission check is needed.
            skipAct(LearningActivity.class);
        } else if (view.getId() == R.id.screen1) {
            // The types follow the mapping noted in selectMediaFile: pictures and videos each serve
            // two tiles, and audio serves one.
            selectMediaFile(LocalScreenActivity.TYPE_PICTUR);
        } else if (view.getId() == R.id.screen2) {
            selectMediaFile(LocalScreenActivity.TYPE_VIDEO);
        } else if (view.getId() == R.id.screen3) {
            selectMediaFile(LocalScreenActivity.TYPE_AUDIO);
        } else if (view.getId() == R.id.screen4) {
            selectMediaFile(LocalScreenActivity.TYPE_VIDEO);
        } else if (view.getId() == R.id.screen5) {
            selectMediaFile(LocalScreenActivity.TYPE_PICTUR);
        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // Only arrives between onStart and onStop, because that is when this listener is
        // registered.
        binding.setWifiSSID(getWiFiInfoSSID());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs in onDestroy, paired with the bindCastService(mContext) call in onStart, so it does
        // not run on every stop.
        DLNACastManager.getInstance().unbindCastService(mContext);
    }

    @Override
    public void onDisconnected() {
        // When the connection drops, this usually shows WIFI_DISABLED or WIFI_NO_CONNECT.
        binding.setWifiSSID(getWiFiInfoSSID());
    }

    @Override
    public void onItemSelected(Device<?, ?, ?> device, boolean isSelected) {
        // Storing the device fires initView's observer to relabel the screen. selectMediaFile and
        // VideoScreenActivity read the same value later.
        DeviceLiveDataModel.getDeviceLiveData().setValue(device);
        // Dismissing runs the dismiss listener, which restores the window alpha and unregisters
        // the adapter.
        devicesSearchPopupWindow.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so a network change made in system settings shows up when the
        // user comes back.
        binding.setWifiSSID(getWiFiInfoSSID());
        binding.tvNetState.setText(MessageFormat.format(getString(R.string.vbps_hint_08), getWiFiInfoSSID()));
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vbps_fra_select_device;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        DLNACastManager.getInstance().bindCastService(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, network changes are no longer reported until onStart registers the listener
        // again.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    /**
     * 搜索设备弹窗
     */
    public void searchDevicesPopupWindow() {
        // The first call builds the binding, list, adapter and popup. Later calls reuse them and
        // only start a new search.
        if (ObjectUtils.isEmpty(devicesSearchPopupWindow)) {
            popupWindowDevicesSearchBinding = VbpsPopupWindowDevicesSearchBinding.inflate(getLayoutInflater());
            popupWindowDevicesSearchBinding.rvDevices.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            popupWindowDevicesSearchBinding.rvDevices.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each row gets 8dp above and below and 28dp on each side, so two neighbouring
                    // rows sit 16dp apart.
                    int offsetsSpace = ConvertUtils.dp2px(8);
                    outRect.left = ConvertUtils.dp2px(28);
                    outRect.right = ConvertUtils.dp2px(28);
                    outRect.top = offsetsSpace;
                    outRect.bottom = offsetsSpace;
                }
            });
            // Passing this as the listener makes a tap on a row call onItemSelected.
            deviceRecycleAdapter = new DeviceRecycleAdapter(mContext, this);
            popupWindowDevicesSearchBinding.rvDevices.setAdapter(deviceRecycleAdapter);
            // The popup fills the screen, and its content view carries the list and the controls.
            devicesSearchPopupWindow = new PopupWindow(popupWindowDevicesSearchBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowDevicesSearchBinding.btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search button starts discovery again with the same arguments used when
                    // the popup opens.
                    DLNACastManager.getInstance().search(null, 60);
                }
            });
            popupWindowDevicesSearchBinding.ivFault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon goes through dismiss, so the same cleanup runs as for an
                    // outside tap.
                    devicesSearchPopupWindow.dismiss();
                }
            });
            // With a background drawable set, plus focus and outside touch, a tap outside the
            // content or the back key dismisses the popup.
            devicesSearchPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            devicesSearchPopupWindow.setFocusable(true);
            devicesSearchPopupWindow.setOutsideTouchable(true);
            devicesSearchPopupWindow.setTouchable(true);

            // 设置弹窗关闭监听
            devicesSearchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 隐藏弹窗后，背景变亮
                    WindowManager.LayoutParams layoutParams = requireActivity().getWindow().getAttributes();
                    layoutParams.alpha = 1.0f;
                    requireActivity().getWindow().setAttributes(layoutParams);
                    // This undoes the registerDeviceListener(deviceRecycleAdapter) call made on every show, so each
                    // open is paired with one close.
                    DLNACastManager.getInstance().unregisterListener(deviceRecycleAdapter);
                }
            });
            // Both branches search, so every open starts a fresh discovery.
            DLNACastManager.getInstance().search(null, 60);
        } else {
            DLNACastManager.getInstance().search(null, 60);
        }
        // This is called on every open; the dismiss listener calls unregisterListener with the same adapter, so the
        // two calls stay paired.
        DLNACastManager.getInstance().registerDeviceListener(deviceRecycleAdapter);
        // 显示弹窗
        devicesSearchPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置背景变暗
        WindowManager.LayoutParams layoutParams = requireActivity().getWindow().getAttributes();
        // Dims the host window to 70% while the popup is open; the dismiss listener sets it back
        // to 1.0.
        layoutParams.alpha = 0.7f;
        requireActivity().getWindow().setAttributes(layoutParams);
        // Set again on every open. Success does nothing, and failures go only to the log.
        DLNACastManager.getInstance().setCastEventListener(new CastEventListener() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s) {
                Log.e("error------", s);
            }
        });
    }
}
