/*
 * Binds one border thumbnail in ItemAdapter's list. It shows the drawable resource held at the
 * item's position and attaches a click listener that reports that position to the adapter.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.ixritro.beachphotoblender.R;

public final class BorderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;
    public final ItemAdapter adapter;

    public BorderViewHolder(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * Shows the border at this position; a tap sets it with ItemClickListener code 1.
     */
    public final void bind(final int position) {
        final ImageView border = itemView.findViewById(R.id.border);
        // The item at this position must be an Integer resource id, or the cast throws.
        border.setBackgroundResource((Integer) adapter.items[position]);
        // A new listener is made on each bind, so a recycled view reports its current position.
        itemView.setOnClickListener(new ItemClickListener(position, adapter, 1));
    }
}
