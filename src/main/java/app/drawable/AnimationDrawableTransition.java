/*
 * Animates an AnimationDrawable by driving its "currentIndex" property with an ObjectAnimator,
 * running first to last frame or last to first. A FrameInterpolator built for the same drawable
 * and direction supplies both the timing curve and the total duration. start, stop and reverse
 * pass straight to that animator, and canReverse reports the flag fixed at construction.
 */
package app.drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class AnimationDrawableTransition extends Transition {

    public final boolean b;
    public final ObjectAnimator a;

    public AnimationDrawableTransition(AnimationDrawable drawable, boolean reverse, boolean reversible) {
        super(0);
        int numberOfFrames = drawable.getNumberOfFrames();
        // With 5 frames, reverse runs the index from 4 down to 0; otherwise it runs from 0 up to
        // 4.
        int startIndex = reverse ? numberOfFrames - 1 : 0;
        int endIndex = reverse ? 0 : numberOfFrames - 1;
        FrameInterpolator interpolator = new FrameInterpolator(drawable, reverse);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{startIndex, endIndex});
        // Starting this animator cancels any running animator on the same drawable and property.
        objectAnimator.setAutoCancel(true);
        objectAnimator.setDuration(interpolator.totalDuration);
        objectAnimator.setInterpolator(interpolator);
        this.b = reversible;
        this.a = objectAnimator;
    }

    @Override
    public final boolean canReverse() {
        return this.b;
    }

    @Override
    public final void reverse() {
        this.a.reverse();
    }

    @Override
    public final void start() {
        this.a.start();
    }

    @Override
    public final void stop() {
        // cancel leaves the drawable on whatever frame it had reached.
        this.a.cancel();
    }
}
