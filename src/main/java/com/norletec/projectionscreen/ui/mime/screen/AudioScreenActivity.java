/*
 * Casts one local audio file, given by the "path" extra, to the DLNA renderer held in
 * DeviceLiveDataModel. A local MediaServer serves the file, and the cast URL is the server's base
 * URL followed by the path. initView starts the server and sets a cast listener that sends play
 * once a cast succeeds. onResume refreshes the device, casts if not playing and starts a
 * one-second poll whose position, duration and volume feed the labels, seek bar and buttons.
 * onStop halts the poll and the server, and onRestart brings the server back.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.control.CastEventListener;
import com.android.cast.dlna.dmc.control.GetInfoListener;
import com.android.cast.dlna.dms.MediaServer;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsActivityAudioScreenBinding;
import com.norletec.projectionscreen.utils.CastObject;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioScreenActivity extends WrapperBaseActivity<VbpsActivityAudioScreenBinding, BasePresenter> {

    /**
     * Null means no renderer is chosen, and then onResume neither casts nor polls.
     */
    private Device device;
    private static final String TAG = "AudioScreenActivity";
    private MediaServer mMediaServer;
    /**
     * Handle of the running poll. Both getPositionInfo and onStop dispose it.
     */
    Disposable subscribe;
    /**
     * Set only by play() and pause(), never from the renderer's reported state.
     */
    private boolean isPlay = false;
    /**
     * The renderer volume from the last poll. It stays -1 until the first answer, which keeps both
     * volume buttons inert.
     */
    private int volume = -1;
    /**
     * Stays 0 until a poll reports a nonzero track length. Seeks and skips are ignored while it is
     * 0.
     */
    private long durationMillSeconds = 0;
    private String path;
    /**
     * Elapsed position in milliseconds from the last poll. The skip buttons move it locally until
     * the next poll overwrites it.
     */
    private long currentDuration = 0;
    /**
     * Each call disposes the previous subscription and creates a new one. onResume calls this
     * after every pause, stopped or not, so only one poll runs at a time.
     */
    private void getPositionInfo() {
        if (subscribe != null) {
            subscribe.dispose();
        }
        // Poll the renderer every second for playback position and volume
        if (device != null)
            subscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            DLNACastManager.getInstance().getPositionInfo(device, new GetInfoListener<PositionInfo>() {

                                @Override
                                public void onGetInfoResult(@Nullable PositionInfo positionInfo, @Nullable String error) {
                                    if (positionInfo != null) {
                                        Log.d(TAG, "onGetInfoResult: " + positionInfo.toString());
                                        binding.start.setText(positionInfo.getRelTime());
                                        binding.end.setText(positionInfo.getTrackDuration());
                                        if (positionInfo.getTrackDurationSeconds() != 0) {
                                            // The position info reports whole seconds. Duration
                                            // and current position are kept in milliseconds for
                                            // seeking. The bar is 0–100, so 30 s elapsed of 120 s gives
                                            // a progress of 25.
                                            durationMillSeconds = positionInfo.getTrackDurationSeconds() * 1000;
                                            binding.progress.setProgress((int) (positionInfo.getTrackElapsedSeconds() * 100 / positionInfo.getTrackDurationSeconds()));
                                            currentDuration = positionInfo.getTrackElapsedSeconds() * 1000;
                                            Log.d(TAG, "onGetInfoResult: "+ currentDuration);
                                        } else {
                                            // Only the bar is reset here, so durationMillSeconds
                                            // keeps any earlier value.
                                            binding.progress.setProgress( 0);
                                        }
                                    }
                                }
                            });
                            DLNACastManager.getInstance().getVolumeInfo(device, new GetInfoListener<Integer>() {
                                @Override
                                public void onGetInfoResult(@Nullable Integer v, @Nullable String error) {
                                    if (v != null) {
                                        // A null answer keeps the previous volume.
                                        volume = v;
                                    }
                                }
                            });
                        }
                    });
    }

    /**
     * The poll keeps running while paused.
     */
    private void pause() {
        isPlay = false;
        binding.ivPlay.setImageResource(R.mipmap.vbps_icon_cast_play);
        DLNACastManager.getInstance().pause();
    }

    private void play() {
        // Without an existing file at path nothing happens, and isPlay stays false. Each call
        // casts the file anew, and the listener from initView then sends play.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            isPlay = true;
            binding.tvMediaName.setText(new File(path).getName());
            DLNACastManager.getInstance().cast(device, CastObject.CastAudio.newInstance(mMediaServer.getBaseUrl() + path, "101", "TouPing"));
            binding.ivPlay.setImageResource(R.mipmap.vbps_icon_cast_pause);
        }
    }

    int localType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbps_activity_audio_screen);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The device is read again on every resume, so a renderer chosen elsewhere takes effect on
        // return.
        device = DeviceLiveDataModel.getDeviceLiveData().getValue();
        if (device != null) {
            binding.tvDeviceName.setText(device.getDetails().getFriendlyName());
            // A paused or never-started cast is cast again here, while a playing one is left
            // alone.
            if (!isPlay){
                play();
            }
            getPositionInfo();
        }
    }

    @Override
    public void bindEvent() {
        // All buttons share onClickCallback, which dispatches on the view id.
        binding.setOnClickListener(this::onClickCallback);

        binding.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (durationMillSeconds > 0) {
                    // The target is the bar fraction times the duration, so 50 of 100 on a 120000
                    // ms track seeks to 60000.
                    DLNACastManager.getInstance().seekTo((long) (1.0f * binding.progress.getProgress() / binding.progress.getMax() * durationMillSeconds));
                }
            }
        });
    }

    @Override
    public void initView() {
        // A missing extra leaves path null, so play() does nothing.
        path = getIntent().getStringExtra("path");
        binding.includeTitle.setTitleStr(getString(R.string.vbps_title_03));
        binding.includeTitle.ivLeftBack.setImageResource(R.mipmap.vbps_ic_back_02);
        // Server setup, registration and the connection listener run once in initView. onStop
        // unregisters and stops the server, and onRestart starts and registers it again.
        mMediaServer = new MediaServer(mContext);
        mMediaServer.start();
        DLNACastManager.getInstance().addMediaServer(mMediaServer.getDevice());
        DLNACastManager.getInstance().setCastEventListener(new CastEventListener() {
            @Override
            public void onSuccess(String s) {
                DLNACastManager.getInstance().play();
            }

            @Override
            public void onFailed(String s) {
                // The failure is only shown as a toast, and isPlay stays as play() set it.
                ToastUtils.showToast(getString(R.string.vbps_toast_01));
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_back) {
            onBackPressed();
        } else if (id == R.id.iv_play) {
            if (isPlay) {
                pause();
            } else {
                play();
            }
        } else if (id == R.id.iv_stop) {
            // finish() leads to onStop, which stops the server and the poll.
            DLNACastManager.getInstance().stop();
            finish();
        } else if (id == R.id.iv_volume_reduce) {
            // The local volume changes before the request is sent, so repeated taps step from 40
            // to 39 to 38 before the next poll. The floor is 0.
            if (volume > 0) {
                DLNACastManager.getInstance().setVolume(--volume);
            }
        } else if (id == R.id.iv_volume_add) {
            // The ceiling is 100, and -1 (unknown) blocks the button.
            if (volume > -1 && volume < 100) {
                DLNACastManager.getInstance().setVolume(++volume);
            }
        } else if (id == R.id.iv_last) {
            if (durationMillSeconds > 0) {
                // These are 15 s skips based on the last polled position. A backward skip is
                // clamped at 0. A forward skip past the end jumps to 3 s before the end (0 on a
                // shorter track), so the track is not ended outright.
                currentDuration -= 15 * 1000;
                if (currentDuration < 0)
                    currentDuration = 0;
                DLNACastManager.getInstance().seekTo(currentDuration);
            }
        } else if (id == R.id.iv_next) {
            if (durationMillSeconds > 0) {
                // With a 120000 ms track at 110000, a skip gives 125000, which passes the end and
                // becomes 117000.
                currentDuration += 15 * 1000;
                if (currentDuration > durationMillSeconds)
                    currentDuration = Math.max(0, durationMillSeconds - 3000);
                DLNACastManager.getInstance().seekTo(currentDuration);
            }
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
        // The server's device is unregistered before the server itself stops. The poll is disposed
        // and nulled, so the next getPositionInfo starts fresh.
        DLNACastManager.getInstance().removeMediaServer(mMediaServer.getDevice());
        mMediaServer.stop();
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
