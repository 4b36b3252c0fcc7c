/*
 * Holds one background preview row for an ItemAdapter whose items are drawable resource ids.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.ixritro.beachphotoblender.R;

public final class PresetViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemAdapter owner;

    public PresetViewHolder(final ItemAdapter owner, final View view) {
        super(view);

        this.owner = owner;
    }

    /**
     * Shows the background at this position; a tap reports it with ItemClickListener code 0.
     */
    public final void bind(final int position) {
        final ImageView bg = itemView.findViewById(R.id.bg);
        // Each entry of items is cast to Integer here, so every entry must be a drawable resource
        // id.
        bg.setBackgroundResource((Integer) owner.items[position]);
        itemView.setOnClickListener(new ItemClickListener(position, owner, 0));
    }

}
