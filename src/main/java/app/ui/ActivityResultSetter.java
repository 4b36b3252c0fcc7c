package app.ui;

import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.PhotoActivity;
import com.ixritro.beachphotoblender.RiddleActivity;

/**
 * One callback type serves three activities; kind picks the cast: 0 is BgActivity, 1 is
 * PhotoActivity, anything else RiddleActivity. A target of another type throws ClassCastException.
 */
public final class ActivityResultSetter extends z3.b_2 {
    public final int kind;
    public final e.r_2 target;

    public ActivityResultSetter(e.r_2 target, int kind) {
        super();

        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores the loaded ad on the target so later clicks can show it instead of navigating.
     */
    public final void setTarget(final z3.a_2 value) {
        switch (kind) {
            case 0: {
                ((BgActivity) target).loadedAd = value;
                break;
            }

            case 1: {
                ((PhotoActivity) target).loadedAd = value;
                break;
            }

            default: {
                ((RiddleActivity) target).loadedAd = value;
                break;
            }
        }
    }

    @Override
    public final void k(final p3.k_2 error) {
        switch (kind) {
            case 0: {
                ((BgActivity) target).loadedAd = null;
                break;
            }

            case 1: {
                ((PhotoActivity) target).loadedAd = null;
                break;
            }

            default: {
                ((RiddleActivity) target).loadedAd = null;
                break;
            }
        }
    }

    @Override
    public final void l(final Object value) {
        switch (kind) {
            case 0: {
                setTarget((z3.a_2) value);
                break;
            }

            case 1: {
                setTarget((z3.a_2) value);
                break;
            }

            default: {
                setTarget((z3.a_2) value);
                break;
            }
        }
    }

}
