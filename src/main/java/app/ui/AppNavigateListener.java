/*
 * Holds the MainActivity whose context AppClickListener uses to open an item's url.
 */
package app.ui;

import com.ixritro.beachphotoblender.MainActivity;

public final class AppNavigateListener {
    public final MainActivity activity;

    public AppNavigateListener(MainActivity activity) {
        this.activity = activity;
    }
}
