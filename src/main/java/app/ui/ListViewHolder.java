/*
 * Recycler view holder that only keeps its owning QuoteAdapter and the row view, with no binding
 * of its own.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final QuoteAdapter owner;

    static {
        viewType = 0;
    }

    public ListViewHolder(QuoteAdapter quoteAdapter, View view) {
        super(view);
        this.owner = quoteAdapter;
    }
}
