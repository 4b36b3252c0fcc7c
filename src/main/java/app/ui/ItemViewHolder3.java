/*
 * View holder for one item view that also keeps the QuoteAdapter passed to its constructor.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public final QuoteAdapter adapter;

    public ItemViewHolder3(QuoteAdapter quoteAdapter, View view) {
        super(view);
        this.adapter = quoteAdapter;
    }
}
