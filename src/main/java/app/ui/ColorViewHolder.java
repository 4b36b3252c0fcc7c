/*
 * Row view holder that keeps a reference to its FrameAdapter and adds no binding logic of its own.
 */
package app.ui;

import android.view.View;

public final class ColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final FrameAdapter adapter;

    public ColorViewHolder(
            final FrameAdapter adapter, final View item
    ) {
        super(item);

        this.adapter = adapter;
    }

}
