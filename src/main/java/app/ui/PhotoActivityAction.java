/*
 * Full-screen ad callback shared by two activities, and the action code decides which one is
 * meant. With 0, activityRef is treated as a PhotoActivity; with any other value, as a
 * RiddleActivity. When the ad is shown, the activity's interstitialAd is cleared and its loading
 * dialog dismissed. When the ad ends or fails to show, PhotoActivity either returns to
 * MainActivity or finishes, depending on canGoBack, and RiddleActivity only dismisses its loading
 * dialog. If the action code and the activity's real type don't match, the cast throws
 * ClassCastException inside the callback.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;

import com.ixritro.beachphotoblender.MainActivity;
import com.ixritro.beachphotoblender.PhotoActivity;
import com.ixritro.beachphotoblender.RiddleActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PhotoActivityAction extends FullScreenContentCallback {
    /**
     * Must match activityRef's runtime type: 0 for PhotoActivity, any other value for
     * RiddleActivity.
     */
    public final int $action;
    public final AppCompatActivity activityRef;

    /**
     * Both this and onAdFailedToShowFullScreenContent lead to the same navigation, so success and
     * failure are handled alike.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        int action = this.$action;
        AppCompatActivity activityRef = this.activityRef;
        switch (action) {
            case 0:
                PhotoActivity photoActivity = (PhotoActivity) activityRef;
                // When canGoBack is true the user is sent to MainActivity; when false this
                // activity just closes.
                if (photoActivity.canGoBack) {
                    Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(67108864);
                    photoActivity.startActivity(intent);
                    return;
                }
                photoActivity.finish();
                return;
            default:
                // Only the dialog is dismissed here; the RiddleActivity itself stays open.
                Dialog dialog = ((RiddleActivity) activityRef).loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    // Reached when loadingDialog was never assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Runs the same navigation as onAdDismissedFullScreenContent; the AdError is ignored.
        int action = this.$action;
        AppCompatActivity activityRef = this.activityRef;
        switch (action) {
            case 0:
                PhotoActivity photoActivity = (PhotoActivity) activityRef;
                if (photoActivity.canGoBack) {
                    Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(67108864);
                    photoActivity.startActivity(intent);
                    return;
                }
                photoActivity.finish();
                return;
            default:
                Dialog dialog = ((RiddleActivity) activityRef).loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int action = this.$action;
        AppCompatActivity activityRef = this.activityRef;
        switch (action) {
            case 0:
                PhotoActivity photoActivity = (PhotoActivity) activityRef;
                // Cleared once the ad is on screen; PhotoActivityRunnable's action 0 checks for
                // null, so a later run of it shows nothing.
                photoActivity.interstitialAd = null;
                // Dismissed when the ad appears rather than when it closes, because the ad now
                // covers the screen.
                Dialog dialog = photoActivity.loadingAdDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loading_ad_Dialog");
                    throw null;
                }
            default:
                RiddleActivity riddleActivity = (RiddleActivity) activityRef;
                riddleActivity.interstitialAd = null;
                Dialog riddleDialog = riddleActivity.loadingDialog;
                if (riddleDialog != null) {
                    riddleDialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
        }
    }

    /**
     * The action code must agree with the type of activityRef, as described on $action.
     */
    public PhotoActivityAction(AppCompatActivity activityRef, int action) {
        this.$action = action;
        this.activityRef = activityRef;
    }
}
