/*
 * Turns touches on the riddle page into swipe gestures by passing every event to a GestureDetector
 * built with SwipeGestureListener. showNext and showPrevious page through AppState.riddleList with
 * wrap-around. They use the same animations as RiddleClickListener codes 1 and 0.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixritro.beachphotoblender.R;
import com.ixritro.beachphotoblender.RiddleActivity;

public final class RiddleSwipeListener implements View.OnTouchListener {
    public final RiddleActivity activity;
    public final GestureDetector detector;

    public RiddleSwipeListener(final RiddleActivity activity) {
        super();

        this.activity = activity;
        this.detector = new GestureDetector(activity, new SwipeGestureListener(this));
    }

    public final boolean handleTouch(final View v, final MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Returns the detector's result, which tells the view whether the event was handled.
        return handleTouch(v, event);
    }

    public final void showNext() {
        final RiddleActivity activity = this.activity;
        final int current = activity.currentIndex;
        int next;

        // With 3 riddles, index 2 wraps to 0 and index 0 moves to 1.
        if (current < AppState.riddleList.size() - 1) {
            next = activity.currentIndex + 1;
        } else {
            next = 0;
        }

        activity.currentIndex = next;
        activity.refreshPage();

        final Animation animation = AnimationUtils.loadAnimation(
                activity, R.anim.right_to_left);

        final View container = activity.page;

        container.startAnimation(animation);
    }

    public final void showPrevious() {
        final RiddleActivity activity = this.activity;
        final int current = activity.currentIndex;
        int previous;

        // previous holds one more than the target index, and at index 0 it takes the list size.
        // With 3 riddles, index 0 becomes 2 and index 2 becomes 1.
        if (current > 0) {
            previous = current;
        } else {
            previous = AppState.riddleList.size();
        }

        activity.currentIndex = previous - 1;
        activity.refreshPage();

        final Animation animation = AnimationUtils.loadAnimation(activity,
                R.anim.left_to_right);

        final View container = activity.page;

        container.startAnimation(animation);
    }

}
