package f;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Constant state of the f/e_2 drawable; f/b_2 holds what a state shares with its copies.
 */
public abstract class j_2 extends Drawable.ConstantState {

    /**
     * source is the state being copied (null for a new one), owner the drawable the new state
     * belongs to; the plain state keeps nothing of them or of resources itself.
     */
    public j_2(j_2 source, e_2 owner, Resources resources) {
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    // gives this state its own copies of what it shares with the state it was copied from
    public abstract void e();
}
