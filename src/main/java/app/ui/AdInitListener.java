package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Handed to MobileAds.initialize by WelcomeActivity; nothing waits on the result.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
    }
}
