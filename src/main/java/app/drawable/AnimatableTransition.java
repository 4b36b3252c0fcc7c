package app.drawable;

import android.graphics.drawable.Animatable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimatableTransition extends Transition {

    public final int a;
    public final Animatable b;

    @Override
    public final void start() {
        // mode 0 drives the animatable directly, other modes through AnimatedVectorDrawableCompat
        switch (this.a) {
            case 0:
                this.b.start();
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.b).start();
                break;
        }
    }

    @Override
    public final void stop() {
        // Stop uses the same path as start.
        switch (this.a) {
            case 0:
                this.b.stop();
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.b).stop();
                break;
        }
    }

    /**
     * Any mode other than 0 requires animatable to be an AnimatedVectorDrawableCompat, or start and
     * stop throw ClassCastException.
     */
    public AnimatableTransition(Animatable animatable, int mode) {
        super(0);
        this.a = mode;
        this.b = animatable;
    }
}
