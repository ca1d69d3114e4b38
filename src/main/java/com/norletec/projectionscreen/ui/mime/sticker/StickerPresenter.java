/*
 * Fills the picture-sticker panel's list with a fixed set of pictures in five columns. A tap on a
 * picture passes its resource id to StickerCallback.onAddBitmapSticker, and the callback adds the
 * sticker.
 */
package com.norletec.projectionscreen.ui.mime.sticker;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsLayoutStickerAddBinding;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.Arrays;

/**
 * Picture-sticker panel: a grid of pictures, a tap adds one to the canvas.
 */
public class StickerPresenter {
    /**
     * Boxed Integers, because Arrays.asList needs an object array to give a List of Integer; the
     * order here is the grid order.
     */
    private static final Integer[] STICKERS = {R.mipmap.vbp_ic_head_st1, R.mipmap.vbp_ic_head_st2,
            R.mipmap.vbp_ic_head_st3, R.mipmap.vbp_ic_head_st4, R.mipmap.vbp_ic_head_st5,
            R.mipmap.vbp_ic_head_st6, R.mipmap.vbp_ic_head_st7, R.mipmap.vbp_ic_head_st8,
            R.mipmap.vbp_ic_head_st9, R.mipmap.vbp_ic_head_st10};

    public StickerPresenter(Activity activity, VbpsLayoutStickerAddBinding binding, StickerCallback callback) {
        BaseRecylerAdapter<Integer> adapter = new BaseRecylerAdapter<Integer>(activity,
                Arrays.asList(STICKERS), R.layout.vbps_item_sticker) {
            @Override
            protected void onBindItem(ViewHolder holder, int position, Integer item) {
                holder.<ImageView>getView(R.id.iv).setImageResource(item);
            }
        };
        // The item passed on is the resource id itself, so the callback can load the picture
        // directly.
        adapter.setOnItemClickLitener((view, position, item) -> callback.onAddBitmapSticker(item));
        // Five columns, so the ten pictures fill two rows.
        binding.rv.setLayoutManager(new GridLayoutManager(activity, 5));
        binding.rv.setAdapter(adapter);
    }
}
