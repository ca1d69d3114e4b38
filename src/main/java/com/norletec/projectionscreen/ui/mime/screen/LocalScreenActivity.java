/*
 * Lists local pictures, videos or audio files from the media store and casts a chosen one to the
 * device currently held in DeviceLiveDataModel. The type code arrives as an intent extra. After
 * the permissions are granted, initDate writes the code into the view model's localType. Its
 * observer loads the matching list into localFiles, and the localFiles observer fills the adapter
 * and switches the empty-state views. initView starts a local MediaServer and registers it with
 * DLNACastManager. The server is removed and stopped either on the picture multi-select hand-off
 * or in onStop.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.control.CastEventListener;
import com.android.cast.dlna.dms.MediaServer;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.view.dialog.FileOptionsDialog;
import com.norletec.projectionscreen.view.dialog.RecordAudioDialog;
import com.norletec.projectionscreen.databinding.VbpsActivityLocalScreenBinding;
import com.norletec.projectionscreen.entitys.FileEntity;
import com.norletec.projectionscreen.ui.adapter.BaseRecyclerAdapter;
import com.norletec.projectionscreen.ui.adapter.FileRecycleAdapter;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;
import com.norletec.projectionscreen.widget.view.SpacesItemDecoration;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class LocalScreenActivity extends BaseActivity<VbpsActivityLocalScreenBinding, BasePresenter>
        implements BaseRecyclerAdapter.OnItemClickListener<FileEntity> {

    /**
     * These are the type codes carried in INTENT_LOCAL_TYPE. An intent without the extra falls
     * back to TYPE_PICTUR.
     */
    public static final int TYPE_PICTUR = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    /**
     * Created in initView; onClickCallback returns early while it is still null, so the select
     * button does nothing before the list exists.
     */
    private FileRecycleAdapter fileRecycleAdapter;
    /**
     * Owns localType and localFiles; obtained through ViewModelProvider, so the same instance is
     * returned for this activity across configuration changes.
     */
    private LocalScreenViewModel localScreenViewModel;
    /**
     * Extra key read by both initDate and initView; goLocalScreenActivity is the writer shown
     * here.
     */
    private static final String INTENT_LOCAL_TYPE = "INTENT_LOCAL_TYPE";

    /**
     * 启动本地投屏到界面
     */
    public static void goLocalScreenActivity(Context context, int localType) {
        Intent intent = new Intent(context, LocalScreenActivity.class);
        intent.putExtra(INTENT_LOCAL_TYPE, localType);
        context.startActivity(intent);
    }

    /**
     * Started and registered in initView; unregistered and stopped either in the multi-select
     * branch of onClickCallback or in onStop.
     */
    private MediaServer mMediaServer;
    /**
     * Snapshot of the selected cast device taken on each onResume; putOnScreen reads
     * DeviceLiveDataModel directly instead.
     */
    private Device device;
    /**
     * Set once the multi-select path has run the removeMediaServer and stop teardown, so onStop does not run
     * again.
     */
    private boolean mediaServerStop = false;
    /**
     * Type read from the intent in initView to choose the title, title button, layout manager and
     * span count; the observer and putOnScreen use the view model's localType instead.
     */
    int localType;

    /**
     * Reads the type from the current intent, so after onNewIntent it picks up the new extra. The
     * list is loaded only when every requested permission is granted; on denial a toast is shown
     * and localType stays unchanged, so nothing new is loaded.
     */
    private void initDate() {
        final int type = getIntent().getIntExtra(INTENT_LOCAL_TYPE, TYPE_PICTUR);
        String[] permissions = null;
        // Audio also needs RECORD_AUDIO because that screen offers the record button; pictures and
        // video only need storage access.
        if (type == TYPE_AUDIO) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, PermissionHints.getPermissionDescriptions(mContext),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGrantAll) {
                        if (isGrantAll) {
                            // Publishing the type is what triggers loading: the localType observer
                            // registered in initView calls the matching init method on the view
                            // model.
                            localScreenViewModel.localType.setValue(type);
                        } else {
                            com.viterbi.common.utils.ToastUtils.showToast("请授予权限");
                        }
                    }
                }, permissions);
    }

    @Override
    public void onClickCallback(View view) {
        // Handles the back arrow, the title's right button (picture multi-select) and the record
        // button.
        int id = view.getId();
        if (id == R.id.iv_left_back) {
            onBackPressed();
        } else if (id == R.id.tv_title_right) {
            if (fileRecycleAdapter == null) {
                return;
            }
            // The same button toggles selection mode: the first tap enters it and swaps the icon,
            // and the second tap leaves it and acts on what was picked.
            if (!fileRecycleAdapter.isSelect) {
                //多选
                fileRecycleAdapter.setSelect(true);
                binding.includeTitle.tvTitleRight.setBackgroundResource(R.mipmap.vbps_icon_selected);
            } else {
                //选择完成
                fileRecycleAdapter.setSelect(false);
                binding.includeTitle.tvTitleRight.setBackgroundResource(R.mipmap.vbps_icon_select_add);
                List<FileEntity> selectedData = fileRecycleAdapter.getSelectedData();
                // With nothing picked, the toast is shown and the screen stays open with selection
                // mode already switched off.
                if (selectedData.size() == 0) {
                    ToastUtils.showShort(getString(R.string.vbps_toast_02));
                } else {
                    //将选中的图片传给图片投屏界面
                    ArrayList<String> images = new ArrayList<>();
                    for (FileEntity item : selectedData) {
                        images.add(item.getFile().getAbsolutePath());
                    }
                    // The local media server is torn down before leaving, and the flag stops
                    // onStop from doing it a second time.
                    if (!mediaServerStop) {
                        DLNACastManager.getInstance().removeMediaServer(mMediaServer.getDevice());
                        mMediaServer.stop();
                        mediaServerStop = true;
                    }
                    Intent intent = new Intent(this, ImageScreenActivity.class);
                    // All picked paths go under the "images" key, whereas a single cast from
                    // putOnScreen uses the "path" key.
                    intent.putStringArrayListExtra("images", images);
                    startActivity(intent);
                    // Closing this screen after the hand-off means the user returns past it rather
                    // than to the list.
                    finish();
                }
            }
        } else if (id == R.id.iv_record_audio) {
            //录音
            PermissionUtils.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, PermissionHints.getPermissionDescriptions(mContext),
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGrantAll) {
                            if (isGrantAll) {
                                // The finished recording is passed to MediaScannerConnection so
                                // that the media store indexes it, and only then is the audio list
                                // reloaded. A reload without the scan would not find the new file
                                // in the query.
                                RecordAudioDialog recordAudioDialog = new RecordAudioDialog(LocalScreenActivity.this, new RecordAudioDialog.OnRecordListener() {
                                    @Override
                                    public void onRecordFinished(String recordPath, int recordTime) {
                                        MediaScannerConnection.scanFile(mContext, new String[]{recordPath}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    @Override
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        // The scan callback is not guaranteed to run on the
                                                        // main thread. Posting to the RecyclerView moves the
                                                        // reload there, because initAudioData publishes with
                                                        // LiveData.setValue, which requires the main thread.
                                                        binding.rvLocal.post(() ->
                                                                refreshAudioData());
                                                    }

                                                    private void refreshAudioData() {
                                                        localScreenViewModel.initAudioData();
                                                    }
                                                });
                                    }
                                });
                                recordAudioDialog.show();
                            } else {
                                com.viterbi.common.utils.ToastUtils.showToast("请授予权限");
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initDate, which runs the permission request.
        setDataBindingLayout(R.layout.vbps_activity_local_screen);
        initDate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is what lets initDate read the type carried by the new
        // intent instead of the original one.
        setIntent(intent);
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a device chosen on another screen is seen when returning
        // here.
        device = DeviceLiveDataModel.getDeviceLiveData().getValue();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is true only after the multi-select hand-off has already torn the server down.
        if (!mediaServerStop) {
            DLNACastManager.getInstance().removeMediaServer(mMediaServer.getDevice());
            mMediaServer.stop();
        }
    }

    @Override
    public void bindEvent() {
        // Both the root binding and the included title binding get the same handler, so the back
        // arrow and the title button reach onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitle.setOnClickListener(this::onClickCallback);
    }

    private ViewModelProvider viewModelProvider;

    @Override
    public void initView() {
        // An intent without the extra is treated as pictures.
        localType = getIntent().getIntExtra(INTENT_LOCAL_TYPE, TYPE_PICTUR);
        if (localType == TYPE_PICTUR) {
            binding.includeTitle.setTitleStr(getString(R.string.vbps_title_05));
        } else if (localType == TYPE_VIDEO) {
            binding.includeTitle.setTitleStr(getString(R.string.vbps_title_06));
        } else if (localType == TYPE_AUDIO) {
            binding.includeTitle.setTitleStr(getString(R.string.vbps_title_07));
        }
        // Only the picture screen shows the right title button, 22dp by 22dp.
        if (localType == TYPE_PICTUR) {
            ViewGroup.LayoutParams layoutParams = binding.includeTitle.tvTitleRight.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(22);
            layoutParams.height = SizeUtils.dp2px(22);
            binding.includeTitle.tvTitleRight.setBackgroundResource(R.mipmap.vbps_icon_select_add);
        }
        //启动内部服务
        mMediaServer = new MediaServer(this.mContext);
        mMediaServer.start();
        DLNACastManager.getInstance().addMediaServer(mMediaServer.getDevice());
        //viewModel初始化
        if (ObjectUtils.isEmpty(viewModelProvider)) {
            viewModelProvider = new ViewModelProvider(this);
        }
        localScreenViewModel = viewModelProvider.get(LocalScreenViewModel.class);
        //设置事件的点击回调
        binding.setOnClickListener(this::onClickCallback);
        //recyclerview
        int spanCount = (localType == TYPE_AUDIO) ? 1 : ((localType == TYPE_PICTUR) ? 3 : 2);
        if (localType == TYPE_AUDIO) {
            binding.rvLocal.setLayoutManager(new LinearLayoutManager(this));
            binding.rvLocal.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(5)));
        } else {
            binding.rvLocal.setLayoutManager(new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false));
            binding.rvLocal.addItemDecoration(new GridSpacesItemDecoration(spanCount, SizeUtils.dp2px(12), true));
        }

        fileRecycleAdapter = new FileRecycleAdapter(mContext);
        fileRecycleAdapter.setOnItemClickListener(this);
        binding.rvLocal.setAdapter(fileRecycleAdapter);

        //数据变化监听
        localScreenViewModel.localType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                switch (type) {
                    case TYPE_PICTUR:
                        binding.tvHint.setText(getString(R.string.vbps_hint_17));
                        localScreenViewModel.initPictureData();
                        break;
                    case TYPE_VIDEO:
                        binding.tvHint.setText(getString(R.string.vbps_hint_18));
                        localScreenViewModel.initVideoData();
                        break;
                    case TYPE_AUDIO:
                        binding.tvHint.setText(getString(R.string.vbps_hint_19));
                        localScreenViewModel.initAudioData();
                        binding.ivRecordAudio.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        localScreenViewModel.localFiles.observe(this, new Observer<List<FileEntity>>() {
            @Override
            public void onChanged(List<FileEntity> fileEntities) {
                // An empty result hides the list and shows the no-data image and text; a non-empty
                // one reverses this.
                if(fileEntities.size()==0){
                    binding.rvLocal.setVisibility(View.GONE);
                    binding.ivNodata.setVisibility(View.VISIBLE);
                    binding.tvNodata.setVisibility(View.VISIBLE);
                }else {
                    binding.rvLocal.setVisibility(View.VISIBLE);
                    binding.ivNodata.setVisibility(View.GONE);
                    binding.tvNodata.setVisibility(View.GONE);
                }
                // The adapter is updated in both cases, so an empty result also reaches the
                // adapter.
                fileRecycleAdapter.addAllAndClear(fileEntities);
            }
        });
        // After the cast manager reports that a cast succeeded it is told to start playback; on
        // failure only a toast is shown.
        DLNACastManager.getInstance().setCastEventListener(new CastEventListener() {
            @Override
            public void onSuccess(String tag) {
                DLNACastManager.getInstance().play();
            }

            @Override
            public void onFailed(String tag) {
                ToastUtils.showShort(getString(R.string.vbps_toast_01));
            }
        });

        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onItemClick(View view, int position, FileEntity item) {
        // The item's more icon opens the options dialog; a tap anywhere else on the item casts it
        // at once.
        if (view.getId() == R.id.iv_more) {
            //显示文件操作弹窗
            FileOptionsDialog fileDialog = new FileOptionsDialog(this, item.getFile().getAbsolutePath(), new FileOptionsDialog.OnOptionListener() {
                @Override
                public void onScreen() {
                    putOnScreen(position, item);
                }

                @Override
                public void onRename(String path, String name) {
                    // Setting the type again reloads the list of the type shown, through its observer.
                    localScreenViewModel.localType.setValue(localScreenViewModel.localType.getValue());
                }

                @Override
                public void onDelete(String path) {
                    // Reloads the current type's list so that the deleted file drops out.
                    localScreenViewModel.localType.setValue(localScreenViewModel.localType.getValue());
                }
            });
            fileDialog.show();
        } else {
            putOnScreen(position, item);
        }
    }

    /**
     * Without a selected device only a toast is shown. Otherwise the target screen follows the
     * view model's localType: video and audio go to their own screens, and every other value,
     * pictures included, goes to ImageScreenActivity. The single file path is passed under "path".
     */
    private void putOnScreen(int position, FileEntity item) {
        if (DeviceLiveDataModel.getDeviceLiveData().getValue() == null) {
            ToastUtils.showShort(getString(R.string.vbps_toast_03));
        } else {
            //投屏
            if (localScreenViewModel.localType.getValue() == TYPE_VIDEO) {
                Intent intent = new Intent(this, VideoScreenActivity.class);
                intent.putExtra("path", item.getFile().getAbsolutePath());
                startActivity(intent);
            } else if (localScreenViewModel.localType.getValue() == TYPE_AUDIO) {
                Intent intent = new Intent(this, AudioScreenActivity.class);
                intent.putExtra("path", item.getFile().getAbsolutePath());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ImageScreenActivity.class);
                intent.putExtra("path", item.getFile().getAbsolutePath());
                startActivity(intent);
            }
        }
    }
}
