/*
 * Keeps one final QuoteListActivity reference, set by the constructor.
 */
package app.ui;

import com.ixritro.beachphotoblender.QuoteListActivity;

public final class QuoteListHolder {
    public final QuoteListActivity activity;

    public QuoteListHolder(QuoteListActivity activity) {
        this.activity = activity;
    }
}
