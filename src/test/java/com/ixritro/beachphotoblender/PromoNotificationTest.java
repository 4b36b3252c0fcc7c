/*
 * Covers the promo paths that post to the publisher's endpoints. PublisherHost.start() routes each
 * request to a local host that records the posted forms by path. The tests check the receiver's
 * job scheduling, the job that posts a served promo notification, the tap that opens the store and
 * logs a click, the splash screen's view count, and the quote and error reports. Requests complete
 * asynchronously, so awaitForm and the notification wait poll for about five seconds, idling the
 * main looper between tries.
 */
package com.ixritro.beachphotoblender;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.AppState;
import stubs.PublisherHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoNotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    /**
     * Replaced in each test by the setup method. forms(path) lists the maps already posted to that
     * path.
     */
    private PublisherHost host;

    @Before
    public void routeThePublisherToTheStandIn() throws Exception {
        host = PublisherHost.start();
    }

    @Test
    public void receiverSchedulesTheJobOnlyOnItsThreeActions() {
        // A time change is not one of the receiver's actions, so no job may be pending after it.
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(0, scheduler.getAllPendingJobs().size());
        for (String action : new String[] {Intent.ACTION_DATE_CHANGED, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED}) {
            // Cleared first so that the job found under id 1 comes from this broadcast alone.
            scheduler.cancelAll();
            context.sendBroadcast(new Intent(action));
            ShadowLooper.idleMainLooper();
            JobInfo job = scheduler.getPendingJob(1);
            assertEquals(action, MyJobService.class.getName(), job.getService().getClassName());
            // The delay is whole hours and the deadline comes five minutes later. For example, a
            // latency of 7,200,000 ms must give 7,500,000.
            assertEquals(0, job.getMinLatencyMillis() % 3_600_000);
            assertEquals(job.getMinLatencyMillis() + 300_000, job.getMaxExecutionDelayMillis());
        }
    }

    @Test
    public void jobPostsTheServedPromoWhoseTapOpensTheStoreAndLogsTheClick() throws Exception {
        String store = "https://play.google.com/store/apps/details?id=com.example.waves";
        host.addApp(store, "Wave Studio", "Wave Mixer", "Blend two beach photos");
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // true means the job keeps running after the call returns, so the notification arrives
        // later and the loop below polls for it.
        assertTrue(service.onStartJob(null));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 100 tries of 50 ms, idling the main looper each time so posted callbacks run.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        Notification shown = shadowOf(manager).getNotification(0);
        // The title and text are the third and fourth values given to addApp.
        assertEquals("Wave Mixer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Blend two beach photos", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shown.getLargeIcon());
        // 4 is NotificationManager.IMPORTANCE_HIGH.
        assertEquals(4, manager.getNotificationChannel(shown.getChannelId()).getImportance());
        assertTrue(shadowOf(service).getIsJobFinished());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // Counted before the tap so awaitForm waits for a click form newer than those already
        // posted.
        int clicks = host.forms("demostudio.example/rkr/appclick.php").size();
        Activity clicked = Robolectric.buildActivity(NotificationClickActivity.class, tap).setup().get();
        Intent opened = shadowOf(clicked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store, opened.getDataString());
        assertEquals("com.android.vending", opened.getPackage());
        // The logged app name is the second addApp value with " (Notification)" appended.
        assertEquals("Wave Studio (Notification)", awaitForm("demostudio.example/rkr/appclick.php", clicks).get("AppName"));
        // After the tap, a job must be pending under id 0, which is separate from the id 1 the
        // receiver uses.
        assertNotNull(scheduler.getPendingJob(0));
        assertTrue(clicked.isFinishing());
    }

    @Test
    public void anEmptyPromoListLoadsNoPromo() {
        AppState state = new AppState();
        AppState.loadPromo(state, "{\"Apps\":[]}");
        assertEquals("sample studio", state.getTitle());
    }

    @Test
    public void splashCountsTheViewAndReportsIt() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Seeds the stored count at 4. The splash must add one, then both store and post 5.
        prefs.edit().putInt("MINUTE", -1).putInt("view", 4).commit();
        int views = host.forms("publisher.example/view.php").size();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Map<String, String> form = awaitForm("publisher.example/view.php", views);
        assertEquals("5", form.get("View"));
        assertEquals(5, prefs.getInt("view", 0));
        assertEquals(context.getPackageName(), form.get("PackageName"));
        assertEquals(label(), form.get("AppName"));
    }

    @Test
    public void customQuoteAndErrorReportReachTheirEndpoints() throws Exception {
        Text2Activity editor = Robolectric.buildActivity(Text2Activity.class).setup().get();
        int quotes = host.forms("quotes.example/rkr/quote.php").size();
        editor.customQuoteLauncher.launch(new Intent(editor, CustomQuoteActivity.class));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The padded quote must arrive trimmed, and its ampersand must survive form encoding as
        // part of the value.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("quote", "  Salt & sun  "));
        Map<String, String> quote = awaitForm("quotes.example/rkr/quote.php", quotes);
        assertEquals("Salt & sun", quote.get("Quote"));
        assertEquals("New", quote.get("Type"));

        int errors = host.forms("demostudio.example/rkr/error.php").size();
        // The error text holds = and &, so the form must encode them for the text to come back as
        // one field.
        assertTrue(AppState.reportError(context, "AppsListFetcher", "java.io.IOException: a=b&c"));
        Map<String, String> error = awaitForm("demostudio.example/rkr/error.php", errors);
        assertEquals(label(), error.get("AppName"));
        assertEquals("AppsListFetcher", error.get("ClassName"));
        assertEquals("java.io.IOException: a=b&c", error.get("Error"));
    }

    /**
     * The AppName sent with reports: the app's label followed by its versionName in parentheses.
     */
    private String label() throws Exception {
        return context.getString(R.string.app_name) + " ("
                + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")";
    }

    /**
     * Waits until the path has more than before forms, then returns the newest. With before = 2 it
     * returns the third form. Fails after about five seconds if no new form arrives.
     */
    private Map<String, String> awaitForm(String path, int before) throws InterruptedException {
        for (int i = 0; i < 100 && host.forms(path).size() <= before; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        List<Map<String, String>> forms = host.forms(path);
        assertTrue(path, forms.size() > before);
        return forms.get(forms.size() - 1);
    }
}
