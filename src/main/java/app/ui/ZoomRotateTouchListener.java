/*
 * Touch listener that drags, pinch-scales and rotates an ImageView through a static matrix, then
 * copies that matrix onto the photo view of the activity held by PhotoMatrixCallback, so both
 * views show the same transform. A down event saves the matrix and start point and enters drag
 * mode. A second finger's down records pinch distance, midpoint and angle, and enters zoom mode
 * above 10 px. Moves rebuild the matrix from the saved copy, and lifting a finger sets the mode
 * back to 0. The static pair is separate from ZoomRotateNavTouchListener's own.
 */
package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomRotateTouchListener implements View.OnTouchListener {
    public static final int MODE_DRAG;
    public static final int MODE_ZOOM;
    /**
     * Shared by every instance; after each event it goes both to the touched view and to the
     * callback's photo.
     */
    public static Matrix matrix;
    /**
     * Snapshot of matrix taken at a down or a wide-enough pinch start; moves rebuild matrix from
     * it.
     */
    public static Matrix savedMatrix;
    /**
     * Positions x0, x1, y0, y1 saved when the second finger goes down; replaced by a zeroed array
     * when a finger lifts.
     */
    public float[] lastEvent;
    /**
     * 0 for idle, MODE_DRAG or MODE_ZOOM; read only on move events.
     */
    public int mode;
    public final PhotoMatrixCallback navigator;
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    /**
     * Pinch distance when the second finger went down; a move's scale is the current distance over
     * this value.
     */
    public float startDistance = 1.0f;
    /**
     * Finger angle in degrees when the second finger went down; moves rotate by the difference
     * from it.
     */
    public float startAngle;

    public ZoomRotateTouchListener(Context context, PhotoMatrixCallback navigateToNextScreen) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigateToNextScreen, "navigateToNextScreen");
        this.navigator = navigateToNextScreen;
        this.mode = 0;
    }

    /**
     * Throws UninitializedPropertyAccessException while lastEvent is unset; onTouch catches that.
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
            // A masked action of 10 or more is past the end of the names array, and the catch
            // absorbs that.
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
     * Degrees from -180 to 180 of the line from pointer 1 to pointer 0; pointers at (100,100) and
     * (100,200) as pointers 1 and 0 give 90.
     */
    public static float rotation(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), dx));
    }

    /**
     * Distance between the first two pointers, so (10,10) and (13,14) give 5; with fewer than two
     * pointers getX(1) throws.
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
            // The cast fails for any other kind of view, and the catch then returns true with no
            // change.
            ImageView imageView = (ImageView) v;
            logEvent(event);
            // Masked action, indexed as in actionNames: 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN, 6
            // POINTER_UP.
            int action = event.getAction() & 255;
            PointF start = this.startPoint;
            int dragMode = MODE_DRAG;
            if (action != 0) {
                PointF mid = this.midPoint;
                int zoomMode = MODE_ZOOM;
                // Any finger lifting ends the gesture; a finger still down drags again only after
                // a fresh down event.
                if (action == 1 || action == 6) {
                    this.lastEvent = new float[4];
                    this.mode = 0;
                } else if (action == 2) {
                    int currentMode = this.mode;
                    if (currentMode == dragMode) {
                        matrix.set(savedMatrix);
                        // Offset from the down point against the saved matrix, so a finger 25 px
                        // above its start always gives a 25 px upward shift.
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    } else if (currentMode == zoomMode) {
                        float spacing = spacing(event);
                        // A spread from 100 px to 150 px scales by 1.5 about the saved midpoint;
                        // at 10 px or less the scale step is skipped.
                        if (spacing > 10.0f) {
                            matrix.set(savedMatrix);
                            float f = spacing / this.startDistance;
                            matrix.postScale(f, f, mid.x, mid.y);
                        }
                        // Only confirms lastEvent is set; the array's values are not used.
                        getLastEvent();
                        float rotation = rotation(event) - this.startAngle;
                        // Rotation pivots on the view's centre, halving the measured sizes as
                        // ints, so a 199 px height gives a pivot of 99.
                        matrix.postRotate(rotation, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                } else if (action == 5) {
                    float newSpacing = spacing(event);
                    // Kept even at 10 px or less, but only a wider pinch switches to zoom mode.
                    this.startDistance = newSpacing;
                    if (newSpacing > 10.0f) {
                        savedMatrix.set(matrix);
                        mid.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        this.mode = zoomMode;
                    }
                    this.lastEvent = new float[4];
                    getLastEvent()[0] = event.getX(0);
                    getLastEvent()[1] = event.getX(1);
                    getLastEvent()[2] = event.getY(0);
                    getLastEvent()[3] = event.getY(1);
                    this.startAngle = rotation(event);
                }
            } else {
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                this.mode = dragMode;
            }
            // Applied after every action, including unhandled ones such as CANCEL.
            imageView.setImageMatrix(matrix);
            PhotoMatrixCallback callback = this.navigator;
            Matrix m = matrix;
            // Throws NullPointerException if the callback is null; the catch turns that into a
            // plain true.
            callback.getClass();
            Intrinsics.checkNotNullParameter(m, "m");
            // Reads the activity's photo field directly; while it is unset the throw below is
            // absorbed by the catch, so only the touched view gets the matrix.
            ImageView photo = callback.activity.photo;
            if (photo != null) {
                photo.setImageMatrix(m);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("photo");
            throw null;
        } catch (Exception unused) {
            // Every failure still consumes the event, so the gesture keeps arriving at this
            // listener.
            return true;
        }
    }

    static {
        // Created once for the class and never replaced, so transforms persist between gestures
        // and instances.
        matrix = new Matrix();
        savedMatrix = new Matrix();
        MODE_DRAG = 1;
        MODE_ZOOM = 2;
    }
}
