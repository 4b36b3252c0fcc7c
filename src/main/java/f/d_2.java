package f;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Frame interpolator of f/c_2: turns the elapsed fraction of the run into the fraction that makes
 * the animator's currentIndex land on the frame showing at that time.
 */
public final class d_2 implements TimeInterpolator {

    // frame durations in the order the animator plays them
    public final int[] a;
    // total duration of all frames
    public final int c;

    public d_2(AnimationDrawable drawable, boolean reverse) {
        int numberOfFrames = drawable.getNumberOfFrames();
        this.a = new int[numberOfFrames];
        int total = 0;
        for (int i = 0; i < numberOfFrames; i++) {
            this.a[i] = drawable.getDuration(reverse ? numberOfFrames - 1 - i : i);
            total += this.a[i];
        }
        this.c = total;
    }

    @Override
    public final float getInterpolation(float input) {
        // Count the frames that have fully run by now; the last one holds to the end.
        int elapsed = (int) (input * this.c);
        int i = 0;
        while (i < this.a.length - 1 && elapsed >= this.a[i]) {
            elapsed -= this.a[i];
            i++;
        }
        // The animator moves currentIndex by (int) (fraction * (end - start)) frames: aim half a step
        // past i, so float rounding cannot drop to the frame before.
        int steps = Math.max(this.a.length - 1, 1);
        return (i + 0.5f) / steps;
    }
}
