/*
 * Keeps a list of stickers drawn in list order, so the last one added is on top, and one selected
 * sticker that drawing, hit testing and touch handling all read and change. Each sticker's matrix
 * maps its own width-by-height box onto the view, and corners derives the four view points from
 * it; the border, the icon positions and the icon hit test all use those points. ACTION_DOWN
 * copies the selected sticker's matrix into downMatrix, and each drag step rebuilds the matrix
 * from that copy plus the total change since the down, so small steps never add up.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its children. A touch selects the topmost sticker under it and a drag
 * moves it; unless locked, the selection shows a border and the icons at its corners, and a touch
 * on an icon runs the icon's event (remove on release, flip on release, or scale and rotate by drag).
 */
public class StickerView extends FrameLayout {
    /**
     * Index 0 is drawn first and the last entry last, and stickerAt searches from the end, so the
     * sticker seen on top is the one a touch picks.
     */
    final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    /**
     * The selected sticker, or null. ACTION_MOVE without an icon uses it unchecked, which holds
     * because ACTION_DOWN only claims the gesture when it is non-null.
     */
    Sticker current;
    /**
     * Set on ACTION_DOWN when the touch falls within iconRadius of an icon's corner and cleared on
     * ACTION_UP; while it is set, a drag does not move the sticker.
     */
    private StickerIcon touchedIcon;
    private boolean locked;
    private float downX;
    private float downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp in pixels: at density 2 both the drawn disc and the touch circle have a radius of
        // 30 px.
        iconRadius = 15 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        // Alpha 0x80 over black gives a half-transparent dark disc behind each icon drawable.
        iconPaint.setColor(0x80000000);
    }

    public void refresh() {
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void clearSelection() {
        current = null;
        invalidate();
    }

    /** Adds the sticker, centred and scaled to half the view, and selects it. */
    public void addSticker(Sticker sticker) {
        // Before layout the width is 0 and place would compute a scale of 0, so placing waits for
        // onSizeChanged.
        if (getWidth() > 0) place(sticker);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    // Stickers added before the view had a size are placed once it has one.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw is 0 only on the first size, so this places the stickers added before layout; later
        // resizes leave every matrix, and the user's moves, untouched.
        if (oldw == 0) for (Sticker sticker : stickers) place(sticker);
    }

    private void place(Sticker sticker) {
        // Half of the largest scale that fits. For a 1000x800 view and a 750x300 sticker,
        // min(1.333, 2.667) / 2 = 0.667, so the sticker becomes 500x200 and is moved to (250,
        // 300), centred.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            // Mirrors about the vertical centre line of the sticker's own box after its matrix is
            // applied, so the box and its corners stay the same; corners and stickerAt ignore
            // flipped for this reason.
            if (sticker.flipped) canvas.scale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.draw(canvas);
            canvas.restore();
        }
        // Locked hides the border and the icons, just as onTouchEvent ignores touches while
        // locked.
        if (current == null || locked) return;
        float[] c = corners(current);
        // Pairs follow corners(): (0,1) top left, (2,3) top right, (4,5) bottom left, (6,7) bottom
        // right; the lines go top, right, bottom, left, so the outline stays closed when the
        // sticker is rotated.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (StickerIcon icon : icons) {
            // corner must be 0 to 3; corner 3 reads c[6] and c[7].
            float x = c[icon.corner * 2];
            float y = c[icon.corner * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    /** The sticker's corners on the view: 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
    private float[] corners(Sticker sticker) {
        // Starts from the sticker's own box and maps it in place, so scale and rotation give the
        // exact quadrilateral rather than a bounding box.
        float[] c = {0, 0, sticker.getWidth(), 0, 0, sticker.getHeight(), sticker.getWidth(), sticker.getHeight()};
        sticker.matrix.mapPoints(c);
        return c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the whole gesture to the views below.
        if (locked) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Icons are tested first, so an icon over another sticker still wins, and a touch
                // on an icon keeps the current selection.
                touchedIcon = iconAt(x, y);
                // A touch on empty space sets current to null, which clears the selection.
                if (touchedIcon == null) current = stickerAt(x, y);
                if (current != null) downMatrix.set(current.matrix);
                invalidate();
                // A touch beside every sticker is left to the views below.
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon == null) {
                    // Rebuilt from the down snapshot with the full offset: a down at (100,100)
                    // followed by moves to (110,105) and (130,120) translates by (10,5) and then
                    // (30,20) from the same start.
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                } else if (touchedIcon.iconEvent.action == StickerIconEvent.ZOOM_AND_ROTATE) {
                    // Only ZOOM_AND_ROTATE reacts to a drag; the other actions wait for the
                    // release.
                    zoomAndRotate(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.iconEvent.action == StickerIconEvent.REMOVE) {
                    stickers.remove(current);
                    current = null;
                } else if (touchedIcon != null && touchedIcon.iconEvent.action != StickerIconEvent.ZOOM_AND_ROTATE) {
                    // Any action other than REMOVE and ZOOM_AND_ROTATE toggles the mirror, so a
                    // second tap undoes the first.
                    current.flipped = !current.flipped;
                }
                touchedIcon = null;
                break;
        }
        invalidate();
        return true;
    }

    private StickerIcon iconAt(float x, float y) {
        if (current == null) return null;
        float[] c = corners(current);
        for (StickerIcon icon : icons) {
            // The first icon in list order whose corner lies within iconRadius wins; the distance
            // is Euclidean, so the target is the same circle as the drawn disc.
            if (Math.hypot(x - c[icon.corner * 2], y - c[icon.corner * 2 + 1]) <= iconRadius) return icon;
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch into each sticker's own box through its inverse matrix, from the top
        // sticker down; points on the edges count as hits.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] p = {x, y};
            sticker.matrix.invert(inverse);
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getWidth() && p[1] <= sticker.getHeight()) return sticker;
        }
        return null;
    }

    // Scales and turns the sticker about its centre, following the drag away from or around it.
    private void zoomAndRotate(float x, float y) {
        // The centre comes from downMatrix, so it stays fixed for the whole drag.
        float[] mid = {current.getWidth() / 2f, current.getHeight() / 2f};
        downMatrix.mapPoints(mid);
        float dx0 = downX - mid[0];
        float dy0 = downY - mid[1];
        float dx = x - mid[0];
        float dy = y - mid[1];
        // Scale is the ratio of the distances from the centre now and at the down, and degrees is
        // the change in their angle. A down 100 px right of the centre and a finger now 200 px
        // below it give scale 2 and 90 degrees, a clockwise turn on screen because y grows
        // downward.
        float scale = (float) (Math.hypot(dx, dy) / Math.hypot(dx0, dy0));
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(dy0, dx0));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, mid[0], mid[1]);
        current.matrix.postRotate(degrees, mid[0], mid[1]);
    }
}
