package app.ui;

import android.view.View;

public final class BorderViewHolder extends f1.e1_2 {

    public static final int DEFAULT_TYPE = 0;
    public final SelectionHolder adapter;

    /**
     * Keeps the adapter that created this holder alongside the item view.
     */
    public BorderViewHolder(SelectionHolder adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
