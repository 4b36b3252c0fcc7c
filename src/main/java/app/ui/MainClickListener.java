/*
 * Click handler for MainActivity's buttons. The variant fixed at construction selects one action
 * per click. Each action starts one of the app's activities, opens a store page, or shares a
 * recommendation text. The two BgActivity variants pass their choice through the static AppState
 * fields instead of intent extras. Every store link tries the Play Store app first and then any
 * app that can view the link.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.beachphotoblender.AlbumActivity;
import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.MainActivity;
import com.ixritro.beachphotoblender.RiddleActivity;
import com.ixritro.beachphotoblender.Text2Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0 opens the developer page. Variants 1 and 2 open BgActivity with launch mode 1 or 2.
 * Variant 3 opens Text2Activity, 4 opens RiddleActivity, and 5 opens AlbumActivity. Variant 6
 * shares a text. Any other variant opens this app's store page.
 */
public final class MainClickListener implements View.OnClickListener {
    /**
     * Selects the action that onClick performs. Values outside 0–6 fall to the default branch.
     */
    public final int variant;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.variant) {
            case 0: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The Play Store app is tried first, and the home page opens only on
                // ActivityNotFoundException. Other exceptions are swallowed, and so is a failure in
                // the fallback.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Studio"));
                    // Without the Play Store app, this start throws ActivityNotFoundException and
                    // the handler moves to the web fallback.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://demostudio.example")));
                    } catch (ActivityNotFoundException ignored) {
                    }
                } catch (Exception unused) {
                }
                return;
            }
            case 1: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // These static fields are written before startActivity and keep their values until
                // another click overwrites them. Cases 1 and 2 differ only in the launchMode
                // value.
                AppState.launchEditor = true;
                AppState.launchMode = 1;
                // The intent only needs the application context to name the component.
                // startActivity is called on the activity itself, so no new-task flag is needed.
                Intent intent = new Intent(activity.getApplicationContext(), BgActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same as case 1, with launchMode 2.
                AppState.launchEditor = true;
                AppState.launchMode = 2;
                Intent intent = new Intent(activity.getApplicationContext(), BgActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No AppState fields are set here, so any values left by an earlier BgActivity
                // click stay in place.
                Intent intent = new Intent(activity.getApplicationContext(), Text2Activity.class);
                activity.startActivity(intent);
                return;
            }
            case 4: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity.getApplicationContext(), RiddleActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 5: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity.getApplicationContext(), AlbumActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 6: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The shared text ends with the store details link built from this app's
                    // package name, so it always points to the running app.
                    intent.putExtra("android.intent.extra.TEXT", "Hi Friends,\n I recommend you this application to decorate your photos more attractive.\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    intent.setType("text/plain");
                    // createChooser shows the app picker on every share, instead of going straight
                    // to a default app. Any failure is swallowed.
                    activity.startActivity(Intent.createChooser(intent, "Send to..."));
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                int state = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Opens this app's own store page, built from getPackageName(), not the
                    // developer page.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    try {
                        // The fallback uses the same link without the package restriction. If no
                        // app can open it, the click does nothing.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                } catch (Exception unused) {
                }
                return;
            }
        }
    }
}
