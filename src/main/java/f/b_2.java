package f;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import m.l_2;

public final class b_2 extends j_2 {

    public static final int K = 0;
    public m.e_2 I;
    public l_2 J;

    public b_2(b_2 source, e_2 state, Resources resources) {
        super(source, state, resources);
        if (source != null) {
            this.I = source.I;
            this.J = source.J;
        } else {
            this.I = new m.e_2();
            this.J = new l_2();
        }
    }

    @Override
    public final Drawable newDrawable() {
        // The drawable built here gets no Resources.
        return new e_2(this, (Resources) null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new e_2(this, resources);
    }

    // gives this state its own copies of the shared collections
    @Override
    public final void e() {
        this.I = this.I.clone();
        this.J = this.J.clone();
    }
}
