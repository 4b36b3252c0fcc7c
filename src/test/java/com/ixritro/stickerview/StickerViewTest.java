/*
 * Drives StickerView with synthetic touch events. It fits one close icon (position 0) and adds a
 * drawable sticker before the view has a size, then lays the view out at 400×400. It drags from
 * the centre and checks that the sticker's matrix moved by the drag delta. It then taps the
 * sticker's mapped top-left corner and expects that tap on the close icon to empty the sticker
 * list.
 */
package com.ixritro.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.ixritro.beachphotoblender.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    @Test
    public void dragMovesTheSelectedStickerAndTheCloseIconRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Built with a null attribute set, so only the view's defaults apply.
        StickerView view = new StickerView(context, null);
        StickerIcon close = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0);
        // The event is assigned straight to the icon's field; the final assertion depends on this
        // event removing the sticker.
        close.iconEvent = new StickerIconEvent(0);
        view.setIcons(Collections.singletonList(close));
        DrawableSticker sticker = new DrawableSticker(ContextCompat.getDrawable(context, R.drawable.st_01));
        // Added before the view has a size, as the activities do in onCreate.
        view.addSticker(sticker);
        // Only now does the view have a size; the drag below starts at 200,200, the centre of
        // 400×400, expecting to hit the sticker.
        view.layout(0, 0, 400, 400);
        float[] before = topLeft(sticker);

        // DOWN selects the sticker, MOVE shifts it by (+50, +30), and UP ends the drag.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 250, 230);
        touch(view, MotionEvent.ACTION_UP, 250, 230);
        float[] after = topLeft(sticker);
        // A tolerance of 0.01 absorbs float rounding in the matrix maths.
        assertEquals(before[0] + 50, after[0], 0.01);
        assertEquals(before[1] + 30, after[1], 0.01);

        // A tap with no movement at the mapped corner, where the test expects the icon with
        // position 0 to be.
        touch(view, MotionEvent.ACTION_DOWN, after[0], after[1]);
        touch(view, MotionEvent.ACTION_UP, after[0], after[1]);
        assertTrue(view.stickers.isEmpty());
    }

    /**
     * Maps the sticker's local origin (0,0) through its matrix, giving the on-screen point that
     * the drag should translate.
     */
    private static float[] topLeft(Sticker sticker) {
        float[] point = {0, 0};
        sticker.matrix.mapPoints(point);
        return point;
    }

    /**
     * The event starts and ends at the same instant with meta state 0. It is recycled after
     * dispatch, so it must not be kept.
     */
    private static void touch(StickerView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
