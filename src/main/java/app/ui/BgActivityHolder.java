/*
 * Keeps one final BgActivity reference, set by the constructor.
 */
package app.ui;

import com.ixritro.beachphotoblender.BgActivity;

public final class BgActivityHolder {
    public final BgActivity activity;

    public BgActivityHolder(BgActivity activity) {
        this.activity = activity;
    }
}
