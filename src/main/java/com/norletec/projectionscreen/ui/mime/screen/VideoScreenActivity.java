/*
 * Casts one local video file to the device stored in DeviceLiveDataModel. initView starts a local
 * MediaServer, registers its device with DLNACastManager and sets a listener that calls play on
 * the renderer once a cast succeeds. onResume reads the stored device, asks for its volume and
 * casts the file if nothing is playing. play builds the media URL from the server's base URL and
 * the file path. onStop removes and stops the server, and onRestart starts and adds it again. The
 * screen's buttons toggle pause and play, stop and leave, and step the volume.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.control.CastEventListener;
import com.android.cast.dlna.dmc.control.GetInfoListener;
import com.android.cast.dlna.dms.MediaServer;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsActivityVideoScreenBinding;
import com.norletec.projectionscreen.utils.CastObject;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;

import org.fourthline.cling.model.meta.Device;

import java.io.File;

/**
 * @ClassName VideoScreenActivity
 * @Description 视频投屏
 */
public class VideoScreenActivity extends WrapperBaseActivity<VbpsActivityVideoScreenBinding, BasePresenter> {
    /**
     * 播放状态
     */
    private boolean isPlay = false;

    /**
     * 设备音量
     */
    private int volume = -1;

    /**
     * Read again on each onResume; while it is null, nothing is cast.
     */
    private Device device;

    /**
     * Serves the local file, and its base URL is the prefix of every cast URL.
     */
    private MediaServer mMediaServer;

    /**
     * The file path from the intent's "path" extra; it may be null, which play checks.
     */
    private String path;
    int localType;

    @Override
    public void bindEvent() {
        // Every clickable view in the layout gets this handler through the binding variable;
        // onClickCallback tells them apart by id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Read once here; play checks it each time it is called.
        path = getIntent().getStringExtra("path");
        binding.includeTitle.setTitleStr(getString(R.string.vbps_title_08));
        binding.includeTitle.ivLeftBack.setImageResource(R.mipmap.vbps_ic_back_02);
        // 启动媒体服务器
        mMediaServer = new MediaServer(mContext);
        // The server is started before its value is passed to addMediaServer and then stopped again in
        // onStop, so it runs only while the activity is visible.
        mMediaServer.start();
        DLNACastManager.getInstance().addMediaServer(mMediaServer.getDevice());
        DLNACastManager.getInstance().setCastEventListener(new CastEventListener() {
            @Override
            public void onSuccess(String s) {
                // play() is called only after the callback reports success.
                DLNACastManager.getInstance().play();
            }

            @Override
            public void onFailed(String s) {
                // A failed cast only shows a toast; isPlay and the play icon stay as play set
                // them.
                ToastUtils.showToast(getString(R.string.vbps_toast_01));
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_play) {
            // isPlay tracks this screen's own play and pause calls, not state reported by the
            // device.
            if (isPlay) {
                pause();
            } else {
                play();
            }
        } else if (view.getId() == R.id.iv_stop) {
            // Stops playback on the renderer and then closes the screen.
            DLNACastManager.getInstance().stop();
            finish();
        } else if (view.getId() == R.id.tv_volume_reduce) {
            // A volume of -1 means the device has not reported its volume yet, so the buttons do
            // nothing; at 0 the volume goes no lower.
            if (volume > 0) {
                // Pre-decrement sends the new value; for example, volume 5 becomes 4 and
                // setVolume(4) is sent.
                DLNACastManager.getInstance().setVolume(--volume);
            }
        } else if (view.getId() == R.id.tv_volume_add) {
            // Capped at 100. For example, at 99 a tap sends 100, and later taps are ignored.
            if (volume > -1 && volume < 100) {
                DLNACastManager.getInstance().setVolume(++volume);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbps_activity_video_screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a device chosen elsewhere is used when the user returns here.
        device = DeviceLiveDataModel.getDeviceLiveData().getValue();
        if (device != null) {
            // The volume arrives later. Until it does, volume keeps its earlier value (-1 at
            // first), and the volume buttons do nothing while it is -1.
            DLNACastManager.getInstance().getVolumeInfo(device, new GetInfoListener<Integer>() {
                @Override
                public void onGetInfoResult(@Nullable Integer integer, @Nullable String s) {
                    if (integer != null) {
                        volume = integer;
                    }
                }
            });
            // The device name is shown even when play makes no cast because the path is missing.
            binding.tvDeviceName.setText(device.getDetails().getFriendlyName());
            // Stops a return to this screen from casting again while playback is marked as
            // running.
            if (!isPlay) {
                play();
            }
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        // The flag and the icon change before the pause command is sent, so the next tap of the
        // play button goes to play.
        isPlay = false;
        binding.ivPlay.setImageResource(R.mipmap.vbps_icon_cast_play);
        DLNACastManager.getInstance().pause();
    }

    /**
     * 播放视频资源
     */
    private void play() {
        // With an empty path or a missing file, nothing happens and isPlay stays false.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            isPlay = true;
            binding.tvMediaName.setText(new File(path).getName());
            // The path is appended directly to the server's base URL; for example, /sdcard/a.mp4
            // follows getBaseUrl() unchanged.
            DLNACastManager.getInstance().cast(device, CastObject.CastVideo.newInstance(mMediaServer.getBaseUrl() + path, "101", "TouPing"));
            binding.ivPlay.setImageResource(R.mipmap.vbps_icon_cast_pause);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop stopped and unregistered the media server: start and register it again.
        mMediaServer.start();
        DLNACastManager.getInstance().addMediaServer(mMediaServer.getDevice());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The server is stopped in onStop and started again in onRestart.
        DLNACastManager.getInstance().removeMediaServer(mMediaServer.getDevice());
        mMediaServer.stop();
    }
}
