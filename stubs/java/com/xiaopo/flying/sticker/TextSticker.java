// Stand-in for the sticker view library's text sticker: text in a colour, laid out with a StaticLayout.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private static final int PADDING = 8;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
        resizeText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Fits the sticker's size to the text. */
    public void resizeText() {
        // The real TextSticker shrinks the text size to fit fixed bounds, while this stub keeps
        // the size and re-lays the text, resizing the sticker.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1)).build();
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * PADDING;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * PADDING;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.translate(PADDING, PADDING);
        layout.draw(canvas);
    }
}
