/*
 * Touch listener that lets one finger drag an ImageView and two fingers scale and rotate it
 * through its image matrix, and calls hideOverlay on the CollageStickerController at each handled
 * step. A down event saves the matrix and start point and enters drag mode. A second finger's down
 * records distance, midpoint and angle, and enters zoom mode if the fingers are more than 10 px
 * apart. Moves rebuild the matrix from the saved copy, and lifting any finger sets the mode back
 * to 0. Both matrices are static, so every instance and every view using this class share one
 * transform.
 */
package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomRotateNavTouchListener implements View.OnTouchListener {
    public static final int MODE_DRAG;
    public static final int MODE_ZOOM;
    /**
     * Shared by all instances and set on the touched view after each event.
     */
    public static Matrix matrix;
    /**
     * Snapshot of matrix taken at the start of a drag or pinch; each drag move, and each pinch
     * move wider than 10 px, restarts from it.
     */
    public static Matrix savedMatrix;
    /**
     * Pointer positions in the order x0, x1, y0, y1, stored when the second finger goes down;
     * replaced by a zeroed array when a finger lifts.
     */
    public float[] lastEvent;
    /**
     * 0 for idle, MODE_DRAG or MODE_ZOOM; only move events act on it.
     */
    public int mode;
    public final CollageStickerController navigator;
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    /**
     * Pinch distance when the second finger went down; the zoom factor on a move is the current
     * distance divided by this.
     */
    public float startDistance = 1.0f;
    /**
     * Angle in degrees between the two fingers when the second finger went down; moves rotate by
     * the change from it.
     */
    public float startAngle;

    public ZoomRotateNavTouchListener(Context context, CollageStickerController navigateToNextScreen) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigateToNextScreen, "navigateToNextScreen");
        this.navigator = navigateToNextScreen;
        this.mode = 0;
    }

    /**
     * Throws UninitializedPropertyAccessException until lastEvent is first assigned, and onTouch
     * catches it.
     */
    public final float[] getLastEvent() {
        float[] events = this.lastEvent;
        if (events != null) {
            return events;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
        throw null;
    }

    // Walks over the event's pointers; the values read are not used.
    public static void logEvent(MotionEvent event) {
        String[] actionNames = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        try {
            // Indexes the names by masked action; a code of 10 or more throws
            // ArrayIndexOutOfBoundsException, which the catch absorbs.
            String actionName = actionNames[event.getAction() & 255];
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
                event.getPointerCount();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180. For example,
     * pointer 0 at (200,100) and pointer 1 at (100,100) give 0, and pointer 0 straight below
     * pointer 1 gives 90.
     */
    public static float rotation(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), dx));
    }

    /**
     * Straight-line distance between the first two pointers, so (0,0) and (30,40) give 50; it
     * needs two pointers, or getX(1) throws.
     */
    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((dy * dy) + (dx * dx));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            // A view that isn't an ImageView throws ClassCastException here, and the catch returns
            // true with nothing changed.
            ImageView imageView = (ImageView) v;
            logEvent(event);
            // Masked action, matching the actionNames indices: 0 DOWN, 1 UP, 2 MOVE, 5
            // POINTER_DOWN, 6 POINTER_UP.
            int action = event.getAction() & 255;
            PointF start = this.startPoint;
            int dragMode = MODE_DRAG;
            CollageStickerController collageStickerController = this.navigator;
            if (action != 0) {
                PointF mid = this.midPoint;
                int zoomMode = MODE_ZOOM;
                // Lifting any finger ends both drag and zoom; a finger still down does not resume
                // dragging until a new down event.
                if (action == 1 || action == 6) {
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    collageStickerController.hideOverlay();
                } else if (action == 2) {
                    int currentMode = this.mode;
                    if (currentMode == dragMode) {
                        matrix.set(savedMatrix);
                        // Measured from the down point against the saved matrix, so a finger 40 px
                        // right of where it started always gives a 40 px shift, however many moves
                        // came before.
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                        collageStickerController.hideOverlay();
                    } else if (currentMode == zoomMode) {
                        float spacing = spacing(event);
                        // Fingers that start 200 px apart and spread to 300 px scale by 1.5 about
                        // the saved midpoint; at 10 px or less no scale is applied.
                        if (spacing > 10.0f) {
                            matrix.set(savedMatrix);
                            float f = spacing / this.startDistance;
                            matrix.postScale(f, f, mid.x, mid.y);
                        }
                        // Only checks that lastEvent is set; the values are not used.
                        getLastEvent();
                        float rotation = rotation(event) - this.startAngle;
                        // Pivots on the view's centre, not the pinch midpoint; the measured sizes
                        // are halved as ints, so a 301 px width gives a pivot of 150.
                        matrix.postRotate(rotation, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                        collageStickerController.hideOverlay();
                    }
                } else if (action == 5) {
                    float newSpacing = spacing(event);
                    // Stored even at 10 px or less, but zoom mode is only entered above that, so a
                    // second finger placed too close leaves the mode as it was.
                    this.startDistance = newSpacing;
                    if (newSpacing > 10.0f) {
                        savedMatrix.set(matrix);
                        mid.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        this.mode = zoomMode;
                        collageStickerController.hideOverlay();
                    }
                    this.lastEvent = new float[4];
                    getLastEvent()[0] = event.getX(0);
                    getLastEvent()[1] = event.getX(1);
                    getLastEvent()[2] = event.getY(0);
                    getLastEvent()[3] = event.getY(1);
                    this.startAngle = rotation(event);
                    collageStickerController.hideOverlay();
                }
            } else {
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                this.mode = dragMode;
                collageStickerController.hideOverlay();
            }
            // Runs for every action, including unhandled ones such as CANCEL; returning true
            // consumes each event, so the view keeps getting the rest of the gesture.
            imageView.setImageMatrix(matrix);
            return true;
        } catch (Exception unused) {
            return true;
        }
    }

    static {
        // Created once per class load and never replaced, so transforms carry over between
        // gestures and instances.
        matrix = new Matrix();
        savedMatrix = new Matrix();
        MODE_DRAG = 1;
        MODE_ZOOM = 2;
    }
}
