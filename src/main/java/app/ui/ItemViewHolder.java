/*
 * RecyclerView holder that wraps one item view and keeps a FrameAdapter reference.
 */
package app.ui;

import android.view.View;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final FrameAdapter adapter;

    public ItemViewHolder(FrameAdapter frameAdapter, View view) {
        super(view);
        this.adapter = frameAdapter;
    }
}
