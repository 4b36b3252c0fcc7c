package app.drawable;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Frame interpolator of AnimationDrawableTransition: turns the elapsed fraction of the run into
 * the fraction that makes the animator's currentIndex land on the frame showing at that time.
 */
public final class FrameInterpolator implements TimeInterpolator {

    // frame durations in the order the animator plays them
    public final int[] durations;
    // total duration of all frames
    public final int totalDuration;

    public FrameInterpolator(AnimationDrawable drawable, boolean reverse) {
        int numberOfFrames = drawable.getNumberOfFrames();
        this.durations = new int[numberOfFrames];
        int total = 0;
        for (int i = 0; i < numberOfFrames; i++) {
            this.durations[i] = drawable.getDuration(reverse ? numberOfFrames - 1 - i : i);
            total += this.durations[i];
        }
        this.totalDuration = total;
    }

    @Override
    public final float getInterpolation(float input) {
        // Count the frames that have fully run by now; the last one holds to the end.
        int elapsed = (int) (input * this.totalDuration);
        int i = 0;
        while (i < this.durations.length - 1 && elapsed >= this.durations[i]) {
            elapsed -= this.durations[i];
            i++;
        }
        // The animator moves currentIndex by (int) (fraction * (end - start)) frames: aim half a step
        // past i, so float rounding cannot drop to the frame before.
        int steps = Math.max(this.durations.length - 1, 1);
        return (i + 0.5f) / steps;
    }
}
