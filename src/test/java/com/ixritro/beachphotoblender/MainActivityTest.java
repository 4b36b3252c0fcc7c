/*
 * Checks where the home screen's buttons and promo list lead, reading each started intent from the
 * activity's Robolectric shadow. One test clicks the eight home buttons in turn and matches each
 * intent by target class, viewed data or action; the two editor buttons must also set the static
 * AppState fields. The other test clicks a promo row and checks its label and the store page it
 * views.
 */
package com.ixritro.beachphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppState;

import stubs.PublisherHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The promo row's icons load from the web: the stand-in keeps those requests off the network.
    @Before
    public void offline() throws Exception {
        PublisherHost.start();
    }

    @Test
    public void homeButtonsStartTheScreensTheirCodesName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.appsbtn, R.id.single_photo_mix_btn, R.id.photo_collage_btn, R.id.photo_txt_btn,
                R.id.riddles_btn, R.id.my_work_btn, R.id.sharing_btn, R.id.rating_btn};
        // Entries pair with buttons by index. A Class means an explicit screen. A String is either
        // a substring of the viewed URL or the expected action, as with the sharing button's
        // chooser.
        Object[] expected = {"developer?id=", BgActivity.class, BgActivity.class, Text2Activity.class,
                RiddleActivity.class, AlbumActivity.class, Intent.ACTION_CHOOSER, "details?id=" + activity.getPackageName()};
        for (int code = 0; code < 8; code++) {
            // Cleared before each click, so the check below proves that this click set it and not
            // an earlier one.
            AppState.launchEditor = false;
            activity.findViewById(buttons[code]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (expected[code] instanceof Class) {
                assertEquals(((Class<?>) expected[code]).getName(), next.getComponent().getClassName());
            } else if (next.getAction().equals(Intent.ACTION_VIEW)) {
                assertTrue(next.getDataString().contains((String) expected[code]));
            } else {
                assertEquals(expected[code], next.getAction());
            }
            // Codes 1 and 2 both open BgActivity, so each must leave launchMode equal to its code
            // and launchEditor set.
            if (code == 1 || code == 2) {
                assertEquals(code, AppState.launchMode);
                assertTrue(AppState.launchEditor);
            }
        }
    }

    @Test
    public void tappingAPromoRowViewsThatAppsStoreUrl() {
        // visible() attaches the window so the RecyclerView is laid out and has child rows to
        // click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView row = activity.findViewById(R.id.apps1Recyclerview);
        row.getChildAt(1).performClick();
        assertEquals("Garden Photo Mix", ((TextView) row.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.gardentransparentphotoframes", view.getDataString());
    }
}
