/*
 * Shows one local image, lets the user lay picture and text stickers over it, and casts images to
 * a DLNA renderer. initView reads the image path, starts a local media server, registers a cast
 * listener, loads the image and builds the sticker icons and the two panel presenters. onResume
 * takes the device held in DeviceLiveDataModel and, if there is one, casts the original image
 * through play(). Tapping the right title text when at least one sticker exists asks for
 * confirmation, then snapshots the canvas, saves it as a JPEG and casts that file. The presenters
 * call back through StickerCallback to add or replace stickers, and onStop and onRestart tie the
 * media server to whether the activity is visible.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.control.CastEventListener;
import com.android.cast.dlna.dmc.control.GetInfoListener;
import com.android.cast.dlna.dms.MediaServer;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsActivityImageScreenBinding;
import com.norletec.projectionscreen.ui.mime.sticker.TextStickerPresenter;
import com.norletec.projectionscreen.ui.mime.sticker.StickerCallback;
import com.norletec.projectionscreen.ui.mime.sticker.StickerPresenter;
import com.norletec.projectionscreen.utils.CastObject;
import com.norletec.projectionscreen.utils.DeviceLiveDataModel;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ImageSaveUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import org.fourthline.cling.model.meta.Device;

import java.util.Arrays;

public class ImageScreenActivity extends WrapperBaseActivity<VbpsActivityImageScreenBinding, BasePresenter> implements StickerCallback {
    private static final String TAG = "ImageScreenActivity";

    int localType;

    TextStickerPresenter textStickerPresenter;
    StickerPresenter stickerPresenter;

    private String path;
    private boolean isPlay = false;
    private MediaServer mMediaServer;
    /**
     * The cast target, read again on each onResume; it stays null until a device is selected, and
     * save() passes it to cast() as it stands.
     */
    private Device device;

    private int volume = -1 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbps_activity_image_screen);
    }

    @Override
    public void initView() {

        // The "path" extra wins over the "images" list; if neither is present, path stays null.
        path = getIntent().getStringExtra("path");
        // The multi-selection from LocalScreenActivity arrives as the "images" list: show its first.
        if (path == null && getIntent().getStringArrayListExtra("images") != null) {
            // Only index 0 is used, so an empty list throws IndexOutOfBoundsException here.
            path = getIntent().getStringArrayListExtra("images").get(0);
        }

        binding.includeTitle.setTitleStr(getString(R.string.vbps_title_04));
        binding.includeTitle.ivLeftBack.setImageResource(R.mipmap.vbps_ic_back_02);
        binding.includeTitle.setTitleStrRight("投屏");
        binding.includeTitle.tvTitleRight.setTextColor(0xFF536FE5);

        // The local media server is started here, stopped in onStop() and started again in
        // onRestart(), so casting after a stop-and-return runs against a running server.
        mMediaServer = new MediaServer(mContext);
        mMediaServer.start();
        DLNACastManager.getInstance().addMediaServer(mMediaServer.getDevice());

        // Sets the listener on the shared manager singleton. After each successful cast(), from
        // play() or save(), onSuccess starts playback on the renderer. A failure only shows a
        // toast.
        DLNACastManager.getInstance().setCastEventListener(new CastEventListener() {
            @Override
            public void onSuccess(String msg) {
                DLNACastManager.getInstance().play();
                Log.d(TAG, "onSuccess: "+msg);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToast(getString(R.string.vbps_toast_01));
            }
        });


        Glide.with(this).load(path).into(binding.ivImg);
        // initSticker runs before initPresenter, but its double-tap listener uses
        // textStickerPresenter only on a later tap, by which time initPresenter has assigned it.
        initSticker();
        initPresenter();
    }

    @Override
    public void bindEvent() {
        // Every click, from the layout or the title bar, goes to onClickCallback, which dispatches
        // on the view id.
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitle.setOnClickListener(this::onClickCallback);

        // Both panels' close and OK buttons share the ids iv_close and iv_ok, so one branch in
        // onClickCallback serves both panels.
        binding.layoutStickerAdd.ivClose.setOnClickListener(this::onClickCallback);
        binding.layoutStickerAdd.ivOk.setOnClickListener(this::onClickCallback);

        binding.layoutTextStickerAdd.ivClose.setOnClickListener(this::onClickCallback);
        binding.layoutTextStickerAdd.ivOk.setOnClickListener(this::onClickCallback);
    }

    private void initPresenter() {
        textStickerPresenter = new TextStickerPresenter(this, binding.layoutTextStickerAdd, this);
        stickerPresenter = new StickerPresenter(this, binding.layoutStickerAdd, this);
    }

    private void initSticker() {

        // The second constructor argument is the icon's position on the sticker; delete, rotate
        // and flip each use a different one.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.mipmap.il_sticker_delete), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.mipmap.il_sticker_rotate), 3);
        rotateIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, com.xiaopo.flying.sticker.R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        binding.stickersLayout.setIcons(Arrays.asList(deleteIcon, rotateIcon, flipIcon));
        // Unlocked so stickers can be selected and dragged; the border marks the current sticker.
        binding.stickersLayout.setLocked(false);
        binding.stickersLayout.setShowBorder(true);
        // A double tap on a text sticker opens it again in the text panel.
        binding.stickersLayout.setOnStickerDoubleTapListener(sticker -> {
            // Only text stickers react to a double tap. Routing through the tab_one branch shows
            // the text panel before edit() loads the sticker into it.
            if (sticker instanceof TextSticker) {
                onClickCallback(binding.tabOne);
                textStickerPresenter.edit((TextSticker) sticker);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_title_right) {

            // With no stickers the tap does nothing; otherwise save() asks for confirmation first.
            if (binding.stickersLayout.getStickerCount() > 0) {
                save();
            }

        } else if (view.getId() == R.id.tab_one) {

            // INVISIBLE rather than GONE keeps each panel's layout space while it is hidden.
            binding.layoutStickerAdd.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutTextStickerAdd.getRoot().setVisibility(View.VISIBLE);
            binding.twoTabbar.setVisibility(View.INVISIBLE);

        } else if (view.getId() == R.id.tab_two) {

            binding.layoutStickerAdd.getRoot().setVisibility(View.VISIBLE);
            binding.layoutTextStickerAdd.getRoot().setVisibility(View.INVISIBLE);
            binding.twoTabbar.setVisibility(View.INVISIBLE);

        } else if (view.getId() == R.id.iv_close) {
            binding.layoutStickerAdd.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutTextStickerAdd.getRoot().setVisibility(View.INVISIBLE);
            binding.twoTabbar.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_ok) {
            binding.layoutStickerAdd.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutTextStickerAdd.getRoot().setVisibility(View.INVISIBLE);
            binding.twoTabbar.setVisibility(View.VISIBLE);
        }
    }

    private void pause() {
        isPlay = false;
        DLNACastManager.getInstance().pause();
    }

    private void play() {
        // The cast URL is the media server base from getBaseUrl() joined directly to the local file path,
        // so the path must be in the form that server serves.
        DLNACastManager.getInstance().cast(device, CastObject.CastImage.newInstance(mMediaServer.getBaseUrl() + path, "101", "TouPing"));
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Android calls onRestart before onResume, so after a stop and return the server is
        // running again before play() builds its URL. Each resume with a device present casts the
        // original image, not a stickered copy.
        device = DeviceLiveDataModel.getDeviceLiveData().getValue();
        if (device != null) {
            DLNACastManager.getInstance().getVolumeInfo(device, new GetInfoListener<Integer>() {
                @Override
                public void onGetInfoResult(@Nullable Integer currentVolume, @Nullable String message) {
                    // volume result is not used
                }
            });
            play();
        }
    }

    private void save() {

        // Cancel closes the dialog without changing anything.
        ConfirmDialog.show(mContext, "", "点击确定开始保存并投屏", new ConfirmDialog.Callback() {
            @Override
            public void confirm() {

                // hide sticker frames before taking the snapshot
                binding.stickersLayout.setShowHandles(false);

                // Renders flCanvas as it is currently drawn; a null bitmap skips both saving and
                // casting without any message.
                Bitmap snapshot = BitmapUtils.createBitmapFromView(binding.flCanvas);

                if (snapshot!=null){
                    // The file name is the current time in milliseconds plus ".jpg", so successive
                    // saves get distinct names. A null or empty result path skips the toast and
                    // the cast.
                    String newBitmapPath = ImageSaveUtils.saveBitmap(mContext, snapshot, "dearxy", TimeUtils.getNowMills() + ".jpg", true);
                    if (!StringUtils.isEmpty(newBitmapPath)) {
                        ToastUtils.showToast(getString(R.string.sl_01_toast_02));


                        // Casts the saved file rather than path, so the renderer receives the
                        // snapshot with its stickers; playback then follows through the listener's
                        // onSuccess.
                        DLNACastManager.getInstance().cast(device, CastObject.CastImage.newInstance(mMediaServer.getBaseUrl() + newBitmapPath, "101", "TouPing"));
                    }

                }
            }

            @Override
            public void cancel() {

            }
        });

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
        // Runs before stop() so the server's device is still current when it is passed to
        // removeMediaServer(), mirroring addMediaServer() in initView().
        DLNACastManager.getInstance().removeMediaServer(mMediaServer.getDevice());
        mMediaServer.stop();
    }

    @Override
    public void onAddBitmapSticker(int resId) {

        // resId comes from the sticker panel's callback; the drawable is wrapped and added
        // unchanged.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        DrawableSticker bitmapSticker = new DrawableSticker(drawable);
        binding.stickersLayout.addSticker(bitmapSticker);
    }

    @Override
    public void onAddTextSticker(String text, int textColor) {

        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(text);
        textSticker.setTextColor(textColor);
        // resizeText() follows setting the text and the colour, so it runs with both already applied.
        textSticker.resizeText();
        // The new sticker goes into the same stickersLayout that the double-tap listener watches,
        // so it can be edited later.
        binding.stickersLayout.addSticker(textSticker);

        ToastUtils.showToast("双击文字标签再次编辑");
    }

    @Override
    public void onReplaceTextSticker(TextSticker textSticker) {

        // The sticker library's replace() works on the currently selected sticker, which is the
        // one double-tapped to start editing.
        binding.stickersLayout.replace(textSticker);
    }
}
