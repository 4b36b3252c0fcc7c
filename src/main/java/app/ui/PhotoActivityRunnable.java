/*
 * Runs one of three steps on a PhotoActivity, chosen by the action code. Code 0 shows the loaded
 * interstitial ad if there is one. Code 1 resets photoMode to 1 and shows the paste hint. Any
 * other code advances photoMode and shows the hint again only while the count is below 5.
 */
package app.ui;

import com.ixritro.beachphotoblender.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class PhotoActivityRunnable implements Runnable {
    public final int $action;
    public final PhotoActivity activity;

    @Override
    public final void run() {
        int action = this.$action;
        PhotoActivity activity = this.activity;
        switch (action) {
            case 0: {
                int zero = PhotoActivity.zeroValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                InterstitialAd ad = activity.interstitialAd;
                // A null ad, either not loaded yet or already cleared by PhotoActivityAction once
                // shown, makes this a no-op.
                if (ad != null) {
                    ad.show(activity);
                    return;
                }
                return;
            }
            case 1: {
                int zero = PhotoActivity.zeroValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.photoMode = 1;
                activity.showPasteHint();
                return;
            }
            default: {
                int zero = PhotoActivity.zeroValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Example: photoMode 3 becomes 4 and the hint shows; 4 becomes 5 and nothing
                // shows, and later runs keep counting without showing it.
                activity.photoMode++;
                if (activity.photoMode < 5) {
                    activity.showPasteHint();
                    return;
                }
                return;
            }
        }
    }

    public PhotoActivityRunnable(PhotoActivity activity, int action) {
        this.$action = action;
        this.activity = activity;
    }
}
