package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The drawable of AnimatedStateListState. Each drawable gets its own state copied from the one it
 * is built from, sharing that state's collections until the drawable is mutated.
 */
public final class AnimatedStateDrawable extends Drawable {

    public final AnimatedStateListState state;
    public boolean mutated;

    public AnimatedStateDrawable(AnimatedStateListState state, Resources resources) {
        this.state = new AnimatedStateListState(state, this, resources);
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public final Drawable mutate() {
        // The first mutate stops sharing with the drawables built from the same state.
        if (!this.mutated) {
            this.state.mutate();
            this.mutated = true;
        }
        return this;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The plain drawable has no content of its own to draw.
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
