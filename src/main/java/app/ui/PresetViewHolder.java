package app.ui;

import android.view.View;

/**
 * Holds its ItemAdapter so a row can reach the adapter's items and callback.
 */
public final class PresetViewHolder extends f1.e1_2 {
    public final ItemAdapter owner;

    public PresetViewHolder(final ItemAdapter owner, final View view) {
        super(view);

        this.owner = owner;
    }

}
