/*
 * Receives the result of an interstitial ad load and stores the ad, or null on failure, in a field
 * of the activity chosen by kind. Kind 0 selects BgActivity, kind 1 selects PhotoActivity, and any
 * other value selects RiddleActivity. The target must be an instance of the class that kind
 * selects, or the cast throws ClassCastException.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.PhotoActivity;
import com.ixritro.beachphotoblender.RiddleActivity;

public final class ActivityResultSetter extends InterstitialAdLoadCallback {
    /**
     * Fixed at construction; chooses which activity class and field receive the ad.
     */
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    public ActivityResultSetter(androidx.appcompat.app.AppCompatActivity target, int kind) {
        super();

        this.kind = kind;
        this.target = target;
    }

    /**
     * Writes the loaded ad into the field for kind; onAdLoaded routes every kind through here.
     */
    public final void setTarget(final InterstitialAd value) {
        switch (kind) {
            case 0: {
                ((BgActivity) target).loadedAd = value;
                break;
            }

            case 1: {
                ((PhotoActivity) target).interstitialAd = value;
                break;
            }

            default: {
                ((RiddleActivity) target).interstitialAd = value;
                break;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        switch (kind) {
            case 0: {
                ((BgActivity) target).loadedAd = null;
                break;
            }

            case 1: {
                ((PhotoActivity) target).interstitialAd = null;
                break;
            }

            default: {
                ((RiddleActivity) target).interstitialAd = null;
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded(final InterstitialAd value) {
        switch (kind) {
            case 0: {
                setTarget(value);
                break;
            }

            case 1: {
                setTarget(value);
                break;
            }

            default: {
                setTarget(value);
                break;
            }
        }
    }

}
