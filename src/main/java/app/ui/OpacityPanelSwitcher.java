/*
 * Switches BgSinglePhotoMixActivity to its opacity panel by hiding the brightness panel. Unlike
 * action 2 of BgMixClickListener, it never switches back.
 */
package app.ui;

import android.view.View;

import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity;

public final class OpacityPanelSwitcher {
    public final BgSinglePhotoMixActivity activity;

    public OpacityPanelSwitcher(BgSinglePhotoMixActivity activity) {
        this.activity = activity;
    }

    public final void showOpacityPanel() {
        try {
            final View brightnessLayout = activity.brightnessLayout;

            brightnessLayout.setVisibility(8);
            final View opacityLayout = activity.opacityLayout;

            opacityLayout.setVisibility(0);
        } catch (final Exception ignore) {
        }
    }
}
