/*
 * Recycler view holder for one app row, filled by bindType2 from an AppInfo.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.beachphotoblender.R;

import model.AppInfo;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final ItemAdapter adapter;

    static {
        viewType = 0;
    }

    public ItemViewHolder2(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * Shows the app's name and its icon from the icon URL; a tap opens its store URL.
     */
    public final void bindType2(final AppInfo app) {
        // Looked up again on every bind; if these ids are missing from the item layout, the calls
        // below throw NullPointerException.
        final TextView name = itemView.findViewById(R.id.appname);
        final ImageView icon = itemView.findViewById(R.id.appicon);
        name.setText(app.name);
        Glide.with(itemView.getContext()).load(app.iconUrl).into(icon);
        // Replaces any listener from an earlier bind, so a recycled row always acts on the app it
        // was bound to last.
        itemView.setOnClickListener(new AppClickListener(adapter, app, 1));
    }
}
