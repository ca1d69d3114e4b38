// Stand-in for the sticker view library's icon event: told of each touch (down, move, up) on its icon.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onEvent(StickerView view, MotionEvent event);
}
