package app.ui;

import android.view.View;

import f1.e1_2;

/**
 * View holder that keeps its adapter and reports view type 0.
 */
public final class ItemViewHolder2 extends e1_2 {
    public static final int viewType;
    public final ItemAdapter adapter;

    static {
        viewType = 0;
    }

    public ItemViewHolder2(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
