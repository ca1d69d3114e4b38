package com.norletec.projectionscreen.ui.mime.sticker;

import com.xiaopo.flying.sticker.TextSticker;

/**
 * What the sticker panels hand back to the image screen.
 */
public interface StickerCallback {
    void onAddBitmapSticker(int resId);

    void onAddTextSticker(String text, int color);

    void onReplaceTextSticker(TextSticker sticker);
}
