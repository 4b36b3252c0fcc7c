/*
 * Wraps a Drawable as a Sticker whose size is the drawable's intrinsic size and which draws it
 * from the canvas origin, leaving placement to the transform the canvas already carries.
 */
package com.ixritro.stickerview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A picture sticker, at the drawable's own size. */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    int getWidth() {
        // getIntrinsicWidth returns -1 for drawables with no intrinsic size, such as a plain
        // color.
        return drawable.getIntrinsicWidth();
    }

    @Override
    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
