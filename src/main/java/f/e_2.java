package f;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The drawable of the f/b_2 state. Each drawable gets its own state copied from the one it is
 * built from, sharing that state's collections until the drawable is mutated.
 */
public final class e_2 extends Drawable {

    public final b_2 a;
    public boolean b;

    public e_2(b_2 state, Resources resources) {
        this.a = new b_2(state, this, resources);
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.a;
    }

    @Override
    public final Drawable mutate() {
        // The first mutate stops sharing with the drawables built from the same state.
        if (!this.b) {
            this.a.e();
            this.b = true;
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
