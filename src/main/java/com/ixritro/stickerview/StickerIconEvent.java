package com.ixritro.stickerview;

/** What a touch on a StickerIcon does to the selected sticker. */
public class StickerIconEvent {
    static final int REMOVE = 0;
    static final int FLIP = 1;
    static final int ZOOM_AND_ROTATE = 2;
    final int action;

    public StickerIconEvent(int action) {
        this.action = action;
    }

    public StickerIconEvent() {
        this(FLIP);
    }
}
