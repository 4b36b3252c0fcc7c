/*
 * Reacts to the full-screen ad shown from the background picker. Once the ad is dismissed or fails
 * to show, the chosen bg_id is either passed to an editor or returned to the caller, depending on
 * AppState.launchEditor. ItemClickListener uses the same routing when no ad is loaded.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity;
import com.ixritro.beachphotoblender.PhotoCollageActivity;

public final class BgSelectionTask extends FullScreenContentCallback {
    public final BgActivity activity;
    public final int bgId;

    public BgSelectionTask(BgActivity activity, int bgId) {
        super();

        this.activity = activity;
        this.bgId = bgId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent;

        if (AppState.launchEditor) {
            // launchMode 1 opens the single-photo blend editor; any other mode opens the collage
            // editor.
            if (AppState.launchMode == 1) {
                intent = new Intent(activity, BgSinglePhotoMixActivity.class);
            } else {
                intent = new Intent(activity, PhotoCollageActivity.class);
            }

            intent.putExtra("bg_id", bgId);
            activity.startActivity(intent);
        } else {
            intent = new Intent();
            intent.putExtra("bg_id", bgId);
            // -1 is RESULT_OK, so the launching screen receives bg_id through its result callback.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError error) {
        Intent intent;

        if (AppState.launchEditor) {
            if (AppState.launchMode == 1) {
                intent = new Intent(activity, BgSinglePhotoMixActivity.class);
            } else {
                intent = new Intent(activity, PhotoCollageActivity.class);
            }

            intent.putExtra("bg_id", bgId);
            activity.startActivity(intent);
        } else {
            intent = new Intent();
            intent.putExtra("bg_id", bgId);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing loadedAd makes the next tap take the no-ad path instead of showing this ad
        // again. The loading dialog closes once the ad is on screen.
        activity.loadedAd = null;

        final Dialog dialog = activity.loading_ad_Dialog;

        dialog.dismiss();
    }

}
