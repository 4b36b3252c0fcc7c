package com.ixritro.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One sticker of a StickerView: its own size and drawing, placed on the view by its matrix. */
public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean flipped;

    abstract int getWidth();

    abstract int getHeight();

    abstract void draw(Canvas canvas);
}
