package com.ixritro.stickerview;

import android.graphics.drawable.Drawable;

/** An icon shown at one corner of the selected sticker (0 top left, 1 top right, 2 bottom left, 3 bottom right). */
public class StickerIcon {
    final Drawable drawable;
    final int corner;
    public StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }
}
