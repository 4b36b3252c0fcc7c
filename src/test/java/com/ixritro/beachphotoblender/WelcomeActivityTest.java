/*
 * Checks the app's launch sequence under Robolectric. The launcher intent must resolve to
 * WelcomeActivity, and after setup the icon and logo must be sized from the current window width.
 * Exactly one job must be pending in JobScheduler. MainActivity must start, and the splash must
 * finish, at 2500 ms of main-looper time and not before.
 */
package com.ixritro.beachphotoblender;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.PublisherHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void launcherSizesItsArtFromTheWindowAndOpensHomeAfterTwoAndAHalfSeconds() throws Exception {
        // Called before the activity is built, so any http or https request to the publisher's
        // hosts during launch reaches the local loopback server. Repeat calls reuse the same
        // server.
        PublisherHost.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the whole create/start/resume sequence, so the sizes and the scheduled job
        // below already exist.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        Rect bounds = splash.getWindowManager().getCurrentWindowMetrics().getBounds();
        int width = bounds.width();
        // Example: a 1080 px window gives an icon of (int)(1080/2.5) = 432 px on each side.
        assertEquals((int) (width / 2.5), splash.icon.getLayoutParams().width);
        assertEquals((int) (width / 2.5), splash.icon.getLayoutParams().height);
        assertEquals((int) (width / 1.5), splash.logo.getLayoutParams().width);
        // The logo height takes the truncated logo width times 0.25, so 1080 px gives a width of
        // 720 and a height of (int)(720*0.25) = 180.
        assertEquals((int) ((int) (width / 1.5) * 0.25), splash.logo.getLayoutParams().height);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());

        // Advances the paused main looper's clock by 2400 ms and runs only the tasks that are due
        // by then.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The extra 100 ms brings the clock to 2500 ms, which is when the delayed start of
        // MainActivity fires.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
