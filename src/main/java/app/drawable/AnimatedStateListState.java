/*
 * Constant state for AnimatedStateDrawable that holds two sparse collections, which a copied state
 * shares with its source until mutate swaps them for clones. newDrawable passes this state to a
 * new drawable, whose constructor builds a fresh copy, so drawables made from one state share the
 * same collections.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

public final class AnimatedStateListState extends StateListState {

    public static final int K = 0;
    public LongSparseArray I;
    public SparseArrayCompat J;

    public AnimatedStateListState(AnimatedStateListState source, AnimatedStateDrawable state,
            Resources resources) {
        super(source, state, resources);
        // A null source gives a brand-new state with empty collections rather than shared ones.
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
        return new AnimatedStateDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new AnimatedStateDrawable(this, resources);
    }

    // gives this state its own copies of the shared collections
    @Override
    public final void mutate() {
        this.I = this.I.clone();
        this.J = this.J.clone();
    }
}
