/*
 * Records microphone audio to an m4a file while the dialog is open, and shows the elapsed seconds.
 * The first tap on the record image starts MediaRecorder and the one-second tick; a later tap
 * dismisses the dialog, and onStop then stops the recorder and passes the path and seconds to
 * OnRecordListener.
 */
package com.norletec.projectionscreen.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.norletec.projectionscreen.R;
import com.viterbi.common.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

// 再次点击或关闭弹窗时结束录音
public class RecordAudioDialog extends Dialog {
    private final OnRecordListener listener;
    private final Handler handler = new Handler();
    private MediaRecorder recorder;
    private String path;
    private int seconds;
    private TextView tvTime;

    /**
     * Adds one before showing, then schedules itself again; with seconds at 60, the next run shows
     * 01:01. The count is in whole ticks, not measured recording time.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(DateUtils.formatElapsedTime(++seconds));
            handler.postDelayed(this, 1000);
        }
    };

    public RecordAudioDialog(Activity activity, OnRecordListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vbps_dialog_record_audio);
        tvTime = findViewById(R.id.tv_time);
        ImageView ivRecord = findViewById(R.id.iv_record);
        ivRecord.setOnClickListener(v -> {
            // A non-null recorder means recording is under way, so this tap only dismisses, and
            // onStop does the stopping.
            if (recorder != null) {
                dismiss();
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            dir.mkdirs();
            // Named by the start time in yyyyMMdd_HHmmss form under the public Music folder, so
            // two recordings started in the same second would share one file name.
            path = new File(dir, TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".m4a").getPath();
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: the source, then the output format, then the encoder
            // and output file, and only then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            try {
                recorder.prepare();
            } catch (IOException e) {
                // Setting it back to null lets the next tap try again from the start.
                recorder = null;
                ToastUtils.showToast("录音失败");
                return;
            }
            recorder.start();
            ivRecord.setImageResource(R.mipmap.vbps_icon_recording);
            // The first tick comes one second after start, so the display first changes to 00:01.
            handler.postDelayed(tick, 1000);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recorder != null) {
            // The tick is removed before stopping, so seconds cannot grow after the recording
            // ends.
            handler.removeCallbacks(tick);
            recorder.stop();
            recorder.release();
            recorder = null;
            // Reached only when a recording was started; closing the dialog before any tap reports
            // nothing.
            listener.onRecordFinished(path, seconds);
        }
    }

    public interface OnRecordListener {
        void onRecordFinished(String path, int seconds);
    }
}
