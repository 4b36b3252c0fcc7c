/*
 * The launch intent comes from the package manager, so the manifest decides which activity starts.
 * The 2.5 second idle advances the main looper's clock, so delayed posts due by then run at once.
 * Only one hop is followed: if the first activity has finished and started another, that one is
 * built with its intent; otherwise the first stays. setup().visible() lays the window out, which
 * gives the decor view the size the screenshot needs.
 */
package com.ixritro.beachphotoblender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.PublisherHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (see README): launches the manifest's launcher activity, lets
 * the splash run, then prints the activity on screen and saves its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The publisher's endpoints answer from their local stand-in.
        PublisherHost.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(launch);
        // Virtual time: messages due within 2500 ms run now, without real waiting.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Both must hold; a started intent while the first activity stays open is not followed.
        if (activity.isFinishing() && next != null) activity = start(next);
        System.out.println("On screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // A decor view of width or height 0 would make createBitmap throw, so this depends on
        // visible() having laid the window out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The start.png system property overrides the output path; PNG is lossless, so the quality
        // 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the activity class named in the intent's component, so one builder serves any
        // activity; the unchecked cast assumes the class is an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }
}
