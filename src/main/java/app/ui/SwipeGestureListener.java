/*
 * Turns horizontal flings into navigation on a RiddleSwipeListener: a fling to the right calls
 * showPrevious and a fling to the left calls showNext.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RiddleSwipeListener navigator;

    public SwipeGestureListener(RiddleSwipeListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The larger axis of movement sets the direction; a diagonal with equal horizontal and
            // vertical distance counts as vertical.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                // Both limits must be passed. For example, dx of -150 px at 300 px/s calls
                // showNext, while dx of -80 px, or a fling at 90 px/s, returns false.
                if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    if (diffX > 0.0f) {
                        this.navigator.showPrevious();
                    } else {
                        this.navigator.showNext();
                    }
                    return true;
                }
                return false;
            } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                // Vertical swipes are recognised but trigger no action.
                if (diffY > 0.0f) {
                    this.navigator.getClass();
                } else {
                    this.navigator.getClass();
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            // Any exception, such as a null start event, is printed and reported as not handled.
            exception.printStackTrace();
            return false;
        }
    }
}
