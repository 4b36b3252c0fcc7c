/*
 * Sets AppState's launchEditor and launchMode flags, builds BgActivity and taps rows of its
 * background grid. With launchEditor true a tap is expected to start an editor chosen by
 * launchMode, leaving loadedAd null; with it false the picked background is returned as the
 * activity result and the picker finishes. editorStartedByFirstPicker is shared with the mixer
 * test.
 */
package com.ixritro.beachphotoblender

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BgActivityTest {
    private fun open(launchEditor: Boolean, launchMode: Int): BgActivity {
        // AppState is static, so both flags are set before each build; values from an earlier test
        // would otherwise carry over.
        AppState.launchEditor = launchEditor
        AppState.launchMode = launchMode
        val activity = Robolectric.buildActivity(BgActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    companion object {
        /**
         * Positions are zero based: the tests expect position 0 to carry bg_01, 2 bg_03 and 4
         * bg_05.
         */
        private fun tap(activity: BgActivity, position: Int) =
            activity.findViewById<RecyclerView>(R.id.bgRecyclerview)
                .findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        /** Taps a background in a fresh picker whose ad was already shown; returns the class it started. */
        fun editorStartedByFirstPicker(launchMode: Int): String {
            AppState.launchMode = launchMode
            val firstPicker = Robolectric.buildActivity(BgActivity::class.java).setup().get()
            // A null loadedAd makes the picker act as if its ad was already shown; launchEditor is
            // left as the calling test has it.
            firstPicker.loadedAd = null
            ShadowLooper.idleMainLooper()
            tap(firstPicker, 1)
            return shadowOf(firstPicker).nextStartedActivity.component!!.className
        }
    }

    @Test
    fun pickedBackgroundShowsTheAdThenOpensTheMixer() {
        val activity = open(true, 1)
        tap(activity, 2)
        // A null loadedAd after the tap shows the ad was used.
        assertNull(activity.loadedAd)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BgSinglePhotoMixActivity::class.java.name, started.component!!.className)
        // bg_id carries a drawable resource id; the default 0 would mean the extra is missing.
        assertEquals(R.drawable.bg_03, started.getIntExtra("bg_id", 0))
    }

    @Test
    fun withoutAnAdOtherLaunchModesOpenTheCollage() {
        val activity = open(true, 2)
        activity.loadedAd = null
        tap(activity, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoCollageActivity::class.java.name, started.component!!.className)
        assertEquals(R.drawable.bg_01, started.getIntExtra("bg_id", 0))
    }

    @Test
    fun anEditorAskingForABackgroundGetsItAsTheResult() {
        val activity = open(false, 1)
        tap(activity, 4)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the tapped background's id, and the picker finishes instead of
        // starting an editor.
        assertEquals(R.drawable.bg_05, shadowOf(activity).resultIntent.getIntExtra("bg_id", 0))
        assertTrue(activity.isFinishing)
    }
}
