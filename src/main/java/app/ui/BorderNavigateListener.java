/*
 * Holds a TextActivity reference, fixed at construction by the final field.
 */
package app.ui;

import com.ixritro.beachphotoblender.TextActivity;

public final class BorderNavigateListener {
    public final TextActivity activity;

    public BorderNavigateListener(TextActivity activity) {
        this.activity = activity;
    }
}
