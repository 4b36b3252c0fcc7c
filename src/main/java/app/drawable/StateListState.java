package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Constant state of AnimatedStateDrawable; AnimatedStateListState holds what a state shares with
 * its copies.
 */
public abstract class StateListState extends Drawable.ConstantState {

    /**
     * source is the state being copied (null for a new one), owner the drawable the new state
     * belongs to; the plain state keeps nothing of them or of resources itself.
     */
    public StateListState(StateListState source, AnimatedStateDrawable owner, Resources resources) {
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    // gives this state its own copies of what it shares with the state it was copied from
    public abstract void mutate();
}
