/*
 * Runs the text-sticker panel. It builds one colour swatch per entry of COLORS, tracks the chosen
 * colour, and on tvAdd either adds a new text sticker through StickerCallback or writes the text
 * and colour back into the sticker opened with edit. The field is cleared after each successful
 * add.
 */
package com.norletec.projectionscreen.ui.mime.sticker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.norletec.projectionscreen.databinding.VbpsLayoutTextStickerAddBinding;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Text panel: the text, a colour, and its own add button (a new sticker, or the one being edited).
 */
public class TextStickerPresenter {
    /**
     * ARGB values used both as the swatch backgrounds and as the text colour; the first one is the
     * default.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFFF4D4F, 0xFFFFC53D, 0xFF536FE5};

    private final VbpsLayoutTextStickerAddBinding binding;
    private final StickerCallback callback;
    private int color = COLORS[0];
    /**
     * Non-null only between edit and the next successful add; while set, add updates this sticker
     * instead of making a new one.
     */
    private TextSticker editing;

    public TextStickerPresenter(Activity activity, VbpsLayoutTextStickerAddBinding binding, StickerCallback callback) {
        this.binding = binding;
        this.callback = callback;
        // Each swatch is 28dp square with half that as its end margin; for example, if 28dp is
        // 84px, each swatch takes 84px plus 42px of gap.
        int size = SizeUtils.dp2px(28);
        for (int c : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(c);
            // The colour is stored as the tag, and select matches swatches by it, so the colours
            // must stay distinct.
            swatch.setTag(c);
            swatch.setOnClickListener(v -> select(c));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 2);
            binding.llColors.addView(swatch, params);
        }
        // Marks the default swatch once all of them exist; calling it earlier would find no
        // children to mark.
        select(color);
        binding.tvAdd.setOnClickListener(v -> add());
    }

    /**
     * Opens a sticker of the canvas again: its text and colour fill the panel.
     */
    public void edit(TextSticker sticker) {
        editing = sticker;
        binding.etText.setText(sticker.getText());
        // If the sticker's colour is not in COLORS, that colour is still used, but no swatch is
        // shown as selected.
        select(sticker.getTextColor());
    }

    private void select(int c) {
        color = c;
        for (int k = 0; k < binding.llColors.getChildCount(); k++) {
            View swatch = binding.llColors.getChildAt(k);
            // The tag is unboxed from Integer. Every swatch not chosen is dimmed to 40% alpha.
            swatch.setSelected((int) swatch.getTag() == c);
            swatch.setAlpha(swatch.isSelected() ? 1f : 0.4f);
        }
    }

    private void add() {
        String text = binding.etText.getText().toString().trim();
        // Only whitespace counts as empty; then nothing happens, the field is not cleared, and any
        // edit stays open.
        if (text.isEmpty()) {
            return;
        }
        // Editing keeps the same sticker object, so its place and size on the canvas are kept, and
        // only the text and colour change.
        if (editing != null) {
            editing.setText(text);
            editing.setTextColor(color);
            // Called after the new text is set, so the sticker is sized to fit the new text.
            editing.resizeText();
            callback.onReplaceTextSticker(editing);
            editing = null;
        } else {
            callback.onAddTextSticker(text, color);
        }
        // Cleared only after a successful add, so a rejected empty input does not wipe what the
        // user typed.
        binding.etText.setText("");
    }
}
