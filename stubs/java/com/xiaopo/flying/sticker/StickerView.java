// Stand-in for the sticker view library's view: draws its stickers over its children, a touch picks the
// top sticker under it and dragging moves it; the current one shows a border and corner icons.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final GestureDetector gestures;
    private final int iconRadius;
    private Sticker current;
    private BitmapStickerIcon touchedIcon;
    private boolean showBorder = true, locked, showHandles = true;
    private float downX, downY;
    private OnStickerDoubleTapListener doubleTapListener;

    public interface OnStickerDoubleTapListener {
        void onStickerDoubleTapped(Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = (int) (12 * density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFF536FE5);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Sticker sticker = find(e.getX(), e.getY());
                if (sticker != null && doubleTapListener != null) {
                    doubleTapListener.onStickerDoubleTapped(sticker);
                }
                return true;
            }
        });
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Shows the current sticker's border. */
    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    /** Locked: true leaves touches alone, false lets stickers be picked and moved. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Shows the current sticker's border and icons; adding or touching a sticker shows them again. */
    public void setShowHandles(boolean show) {
        showHandles = show;
        invalidate();
    }

    /** Adds the sticker centred and makes it the current one. */
    public void addSticker(Sticker sticker) {
        // This stub only moves the sticker to the centre at its own size, whereas the real
        // StickerView also scales a new sticker to half of the largest size that fits the view.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        showHandles = true;
        invalidate();
    }

    /** Puts the sticker in place of the current one (the same object is simply redrawn). */
    public void replace(Sticker sticker) {
        int index = stickers.indexOf(current);
        if (index >= 0) {
            sticker.matrix.set(current.matrix);
            stickers.set(index, sticker);
            current = sticker;
        }
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setOnStickerDoubleTapListener(OnStickerDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    private Sticker find(float x, float y) {
        for (int k = stickers.size() - 1; k >= 0; k--) {
            if (stickers.get(k).contains(x, y)) {
                return stickers.get(k);
            }
        }
        return null;
    }

    void removeCurrent() {
        stickers.remove(current);
        current = null;
    }

    void flipCurrent() {
        current.flipped = !current.flipped;
    }

    /** Scales and rotates the current sticker about its centre as the touch moves from where it went down. */
    void zoomAndRotateCurrent(MotionEvent event) {
        float[] c = {current.getWidth() / 2f, current.getHeight() / 2f};
        downMatrix.mapPoints(c);
        float scale = (float) (Math.hypot(event.getX() - c[0], event.getY() - c[1]) / Math.hypot(downX - c[0], downY - c[1]));
        double degrees = Math.toDegrees(Math.atan2(event.getY() - c[1], event.getX() - c[0]) - Math.atan2(downY - c[1], downX - c[0]));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate((float) degrees, c[0], c[1]);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || !showHandles) {
            return;
        }
        float[] c = current.getCorners();
        if (showBorder) {
            canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                    c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        }
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, c[icon.corner * 2], c[icon.corner * 2 + 1], iconRadius);
        }
    }

    /**
     * Only one-finger drags and icon touches are handled here, whereas the real StickerView also
     * scales and rotates the current sticker with a two-finger pinch, which this stub ignores.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedIcon = null;
            for (BitmapStickerIcon icon : icons) {
                if (current != null && showHandles && Math.hypot(icon.x - event.getX(), icon.y - event.getY()) <= iconRadius) {
                    touchedIcon = icon;
                }
            }
            if (touchedIcon == null) {
                current = find(event.getX(), event.getY());
                showHandles = true;
            }
            downX = event.getX();
            downY = event.getY();
            if (current != null) {
                downMatrix.set(current.matrix);
            }
        }
        if (touchedIcon != null) {
            touchedIcon.event.onEvent(this, event);
        } else if (current != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            current.matrix.set(downMatrix);
            current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        }
        invalidate();
        return current != null || touchedIcon != null;
    }
}
