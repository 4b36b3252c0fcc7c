/*
 * Splash screen that starts ads, then stores the preferences and screen sizes in static AppState
 * fields. It sizes the icon and logo from the width, reports a view at most once per clock minute,
 * and schedules the background job. After 2.5 seconds it opens MainActivity and closes itself.
 */
package com.ixritro.beachphotoblender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.google.android.gms.ads.MobileAds;

import app.ui.AdInitListener;
import app.ui.ResumeBoolLambda;
import app.ui.ViewCountReporter;
import app.ui.AppState;

import java.util.Calendar;


public final class WelcomeActivity extends AppCompatActivity {

    public ImageView icon, logo;

    /**
     * The deprecation suppression covers the getDefaultDisplay branch used below API 30.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            try {
                setContentView(R.layout.activity_welcome);
                    MobileAds.initialize(this, new AdInitListener());
                // The static prefs must be set before the minute check below reads them.
                AppState.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
                        Insets windowInsets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                        // gridSize is the pixel width minus the side system-bar insets; for
                        // example, 1080 px with no side insets gives 1080.
                        AppState.gridSize = windowMetrics.getBounds().width() - windowInsets.left - windowInsets.right;
                        // gridWidth converts the full bounds width to dp and truncates it: 1080 px
                        // at density 2.75 is 392.7, stored as 392.
                        var dpWidth = windowMetrics.getBounds().width() / getResources().getDisplayMetrics().density;
                        AppState.gridWidth = (int) dpWidth;
                        var dpHeight = windowMetrics.getBounds().height() / getResources().getDisplayMetrics().density;
                    } else { DisplayMetrics displayMetrics = new DisplayMetrics(); getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); var width = displayMetrics.widthPixels; AppState.gridSize = width; var dpWidth = width / getResources().getDisplayMetrics().density; AppState.gridWidth = (int) dpWidth; }
                var density = getResources().getDisplayMetrics().density;
                var progressBar = (ProgressBar) findViewById(R.id.progress_bar);
                icon = (ImageView) findViewById(R.id.icon);
                logo = (ImageView) findViewById(R.id.logo);
                // The icon is square at gridSize / 2.5, so a 1080 grid gives 432 px.
                var iconSize = (int) (AppState.gridSize / 2.5);
                var iconSizeParams = icon.getLayoutParams(); iconSizeParams.width = iconSize; iconSizeParams.height = iconSize;
                // The logo is gridSize / 1.5 wide and a quarter of that high, so 1080 gives 720 by
                // 180.
                var logoWidth = (int) (AppState.gridSize / 1.5);
                var logoHeight = (int) (logoWidth * 0.25);
                var logoParams = logo.getLayoutParams(); logoParams.width = logoWidth; logoParams.height = logoHeight;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The splash opens the main screen and closes itself.
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }, 2500);
                // Without a stored "MINUTE", the value is INITIAL_VALUE. For example, a stored 14
                // and a current 15 differ, so the report runs and 15 is stored; later launches
                // within minute 15 skip it.
                var prefValue = AppState.prefs.getInt("MINUTE", INITIAL_VALUE); var currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                // Only report when the stored minute differs from the current one
                if (prefValue != currentMinute) {
                    // The new minute is saved before the report starts, so other launches in the
                    // same minute see a match.
                    AppState.prefs.edit().putInt("MINUTE", currentMinute).apply();
                    SharedPreferences currentPrefs = AppState.prefs;
                    try {
                        // ViewCountReporter runs on the IO pool; ResumeBoolLambda gets its
                        // Deferred on the main thread.
                        var d = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ViewCountReporter(this, null));
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResumeBoolLambda(d));
                    } catch (Exception e) {
                        ;
                    }
                }
                SharedPreferences currentPrefs = AppState.prefs;
                    // The job is scheduled on every launch that gets this far, whether or not a
                    // report ran.
                    AppState.scheduleJob(this);
            } catch (Exception e) { ; }
    }

    public static final int INITIAL_VALUE = 0;

}
