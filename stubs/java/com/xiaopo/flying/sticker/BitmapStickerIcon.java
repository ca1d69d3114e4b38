// Stand-in for the sticker view library's icon: a Drawable handle at a corner of the current sticker
// (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right) that hands its touches to an event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    final Drawable drawable;
    final int corner;
    StickerIconEvent event;
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }

    void draw(Canvas canvas, float x, float y, int radius) {
        this.x = x;
        this.y = y;
        drawable.setBounds((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
        drawable.draw(canvas);
    }
}
