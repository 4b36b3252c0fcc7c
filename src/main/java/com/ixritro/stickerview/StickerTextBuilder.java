package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** A text sticker: the text laid out with its alignment, three quarters of the screen wide. */
public class StickerTextBuilder extends Sticker {
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final float maxTextSize;
    private final float minTextSize;
    private StaticLayout layout;

    public StickerTextBuilder(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels * 3 / 4;
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, metrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
        paint.setTextSize(maxTextSize);
    }

    /** Lays the text out again, with the current alignment and text size (no text lays out empty). */
    public void updateText() {
        String shown = text == null ? "" : text;
        layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), paint, width).setAlignment(alignment).build();
    }

    /** Shrinks the text from the largest size until it fits a box half as high as wide, and lays it out. */
    public void resizeText() {
        paint.setTextSize(maxTextSize);
        updateText();
        while (layout.getHeight() > width / 2 && paint.getTextSize() > minTextSize) {
            paint.setTextSize(paint.getTextSize() - 1);
            updateText();
        }
    }

    @Override
    int getWidth() {
        return width;
    }

    @Override
    int getHeight() {
        return layout.getHeight();
    }

    @Override
    void draw(Canvas canvas) {
        layout.draw(canvas);
    }
}
