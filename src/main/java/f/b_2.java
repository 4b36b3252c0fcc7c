package f;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

public final class b_2 extends j_2 {

    public static final int K = 0;
    public LongSparseArray I;
    public SparseArrayCompat J;

    public b_2(b_2 source, e_2 state, Resources resources) {
        super(source, state, resources);
        if (source != null) {
            this.I = source.I;
            this.J = source.J;
        } else {
            this.I = new LongSparseArray();
            this.J = new SparseArrayCompat();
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
