/*
 * Touch listener that lets one finger drag an ImageView, and two fingers scale and rotate it, by
 * editing a Matrix. The same matrix is then applied to both the touched view and the photo view of
 * the activity held by the OpacityPanelSwitcher. A finger down saves a snapshot of the matrix.
 * Drag moves, and zoom moves whose finger spacing is above 10, rebuild the matrix from that
 * snapshot plus the offset or scale measured since the gesture began. matrix and savedMatrix are
 * static, so every instance shares one transform.
 */
package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TouchMatrices implements View.OnTouchListener {
    public final PointF start;
    public final PointF mid;
    /**
     * Told to show its opacity panel on each handled action, and supplies the activity whose photo
     * mirrors the matrix.
     */
    public final OpacityPanelSwitcher navigator;
    public float oldDistance;
    public float startRotation;
    /**
     * The x0, x1, y0, y1 coordinates captured at the second finger's down. It stays null until the
     * first POINTER_DOWN.
     */
    public float[] lastEvent;
    /**
     * 0 means no gesture, DRAG means one finger and ZOOM means two fingers.
     */
    public int mode;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Static, so every instance of this listener reads and writes one shared transform.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();

    public TouchMatrices(Context context, OpacityPanelSwitcher opacityPanelSwitcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(opacityPanelSwitcher, "navigateToNextScreen");
        this.navigator = opacityPanelSwitcher;
        this.mode = 0;
        this.start = new PointF();
        this.mid = new PointF();
        // Starts at 1. ZOOM is entered only after POINTER_DOWN sets this above 10, so the scale
        // division below never divides by zero.
        this.oldDistance = 1.0f;
    }

    /**
     * Looks up the action name and reads each pointer's id and coordinates without keeping any of
     * them. An action code beyond the names array throws, and the catch absorbs it, so onTouch is
     * never affected.
     */
    public static void dumpEvent(MotionEvent motionEvent) {
        try {
            String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            // Masking with 255 (ACTION_MASK) drops the pointer-index bits, leaving the bare action
            // code.
            String name = names[motionEvent.getAction() & 255];
            int pointerCount = motionEvent.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                motionEvent.getPointerId(i);
                motionEvent.getX(i);
                motionEvent.getY(i);
                motionEvent.getPointerCount();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees. Example: pointer 0 at (10,0) and
     * pointer 1 at (0,0) give 0°, and pointer 0 at (0,10) gives 90°. Needs two pointers; with one,
     * getX(1) throws.
     */
    public static float rotation(MotionEvent motionEvent) {
        double dx = motionEvent.getX(0) - motionEvent.getX(1);
        double dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Distance between the first two pointers. Example: (3,4) and (0,0) give 5.
     */
    public static float spacing(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((dy * dy) + (dx * dx));
    }

    /**
     * Throws when no POINTER_DOWN has yet assigned lastEvent.
     */
    public final float[] getLastEvent() {
        float[] events = this.lastEvent;
        if (events == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
            throw null;
        }
        return events;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(touchedView, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        try {
            // A view that is not an ImageView throws here. The catch absorbs it, and the event is
            // still consumed.
            ImageView imageView = (ImageView) touchedView;
            dumpEvent(motionEvent);
            // Handled codes are 0 DOWN, 2 MOVE, 5 POINTER_DOWN, 1 UP and 6 POINTER_UP. Other
            // actions only re-apply the matrix.
            switch (motionEvent.getAction() & 255) {
                case 0:
                    savedMatrix.set(matrix);
                    this.start.set(motionEvent.getX(), motionEvent.getY());
                    this.mode = DRAG;
                    this.navigator.showOpacityPanel();
                    break;
                case 2:
                    if (this.mode == DRAG) {
                        matrix.set(savedMatrix);
                        // Example: a start at (100,100) and a move to (130,90) translate the
                        // snapshot by (30,-10).
                        float dx = motionEvent.getX() - this.start.x;
                        float dy = motionEvent.getY() - this.start.y;
                        matrix.postTranslate(dx, dy);
                        this.navigator.showOpacityPanel();
                    } else if (this.mode == ZOOM) {
                        float distance = spacing(motionEvent);
                        if (distance > 10.0f) {
                            matrix.set(savedMatrix);
                            // Example: oldDistance 100 and current spacing 150 scale by 1.5 about
                            // the midpoint. A spacing of 10 or less skips the reset and the
                            // scaling.
                            float scale = distance / this.oldDistance;
                            matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                        }
                        // lastEvent is always set here, because ZOOM is entered only in
                        // POINTER_DOWN, which also assigns the array.
                        getLastEvent();
                        float angle = rotation(motionEvent) - this.startRotation;
                        // The angle is measured from the rotation at the second finger's down, so
                        // a start at 0° and a current 30° rotate by 30° about the view's center.
                        matrix.postRotate(angle, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                        this.navigator.showOpacityPanel();
                    }
                    break;
                case 5:
                    // If the fingers are 10 or closer, mode stays as it was and no snapshot is
                    // taken, but the start rotation is still recorded below.
                    this.oldDistance = spacing(motionEvent);
                    if (this.oldDistance > 10.0f) {
                        savedMatrix.set(matrix);
                        this.mid.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                        this.mode = ZOOM;
                        this.navigator.showOpacityPanel();
                    }
                    this.lastEvent = new float[4];
                    getLastEvent()[0] = motionEvent.getX(0);
                    getLastEvent()[1] = motionEvent.getX(1);
                    getLastEvent()[2] = motionEvent.getY(0);
                    getLastEvent()[3] = motionEvent.getY(1);
                    this.startRotation = rotation(motionEvent);
                    this.navigator.showOpacityPanel();
                    break;
                case 1:
                case 6:
                    // Lifting any finger ends the gesture. After POINTER_UP the remaining finger
                    // does not drag until a new DOWN.
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    this.navigator.showOpacityPanel();
                    break;
            }
            // The matrix is applied after every action, even ones that left it unchanged.
            imageView.setImageMatrix(matrix);
            // Mirror the transformation onto the activity's photo view.
            Intrinsics.checkNotNullParameter(matrix, "m");
            // A photo view that was never initialized throws here, and the catch below absorbs it
            // after the touched view was already updated.
            ImageView photo = this.navigator.activity.photo;
            if (photo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            photo.setImageMatrix(matrix);
        } catch (Exception unused) {
        }
        // Returning true for every action, DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }
}
