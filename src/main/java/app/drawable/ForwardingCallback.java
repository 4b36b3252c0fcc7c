/*
 * A Drawable.Callback with two modes. In mode 0, from the no-argument constructor, invalidation is
 * dropped and schedule and unschedule requests go to whatever Drawable.Callback has been stored in
 * t. In mode 1, all three requests go to the given AnimatedVectorDrawableCompat as its own
 * invalidateSelf, scheduleSelf and unscheduleSelf.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class ForwardingCallback implements Drawable.Callback {

    public final int s;
    /**
     * In mode 0 this starts null and is set from outside; a value that is not a Drawable.Callback
     * makes scheduling throw ClassCastException.
     */
    public Object t;

    public ForwardingCallback() {
        this.s = 0;
    }

    public ForwardingCallback(AnimatedVectorDrawableCompat wrapperState) {
        this.s = 1;
        this.t = wrapperState;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable who) {
        // mode 0 ignores invalidation, mode 1 forwards it to the owning drawable
        switch (this.s) {
            case 0:
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.t).invalidateSelf();
                break;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable who, java.lang.Runnable what, long when) {
        switch (this.s) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.t;
                // Until a callback is assigned, schedule requests are silently dropped.
                if (callback != null) {
                    callback.scheduleDrawable(who, what, when);
                }
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.t).scheduleSelf(what, when);
                break;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable who, java.lang.Runnable what) {
        switch (this.s) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.t;
                if (callback != null) {
                    callback.unscheduleDrawable(who, what);
                }
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.t).unscheduleSelf(what);
                break;
        }
    }
}
