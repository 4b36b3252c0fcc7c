/*
 * Opens the single-photo mixer with bg_02 under native graphics, so pixel reads return what was
 * drawn. One test picks a gallery photo by serving PNG bytes for a content uri, moves the contrast
 * and opacity bars, and presses Next, which is expected to write temp_photo1.jpg and start
 * EffectActivity. The other asks BgActivity for a new background, feeds a result back and checks
 * the frame and blur bar, then starts a fresh picker with launchMode 1.
 */
package com.ixritro.beachphotoblender

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.ui.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BgSinglePhotoMixActivityTest {
    private fun open() = Robolectric.buildActivity(
        BgSinglePhotoMixActivity::class.java, Intent().putExtra("bg_id", R.drawable.bg_02)
    ).setup().get()

    @Test
    fun galleryPhotoIsAdjustedByTheBarsAndNextSavesItForEffects() {
        val activity = open()
        activity.findViewById<View>(R.id.photoBtn).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // One flat colour makes every pixel equal, so a single sample at the centre (100, 150)
        // stands for the whole photo.
        val png = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)
        png.eraseColor(Color.rgb(100, 60, 40))
        val bytes = ByteArrayOutputStream().also { png.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/7")
        // The content resolver shadow serves these bytes for the uri that the gallery result then
        // delivers.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        val photo = activity.photoBitmap!!
        assertEquals(200, photo.width)

        // Progress 50 is expected to double each channel: red 100 becomes 200, still below 255, so
        // nothing is clipped.
        activity.contrastSeekbar.progress = 50
        val shown = (activity.photo.drawable as BitmapDrawable).bitmap
        assertEquals(2 * Color.red(photo.getPixel(100, 150)), Color.red(shown.getPixel(100, 150)))
        // Progress 0 is expected to give alpha 0.25, not full transparency.
        activity.opacitySeekbar.progress = 0
        assertEquals(0.25f, activity.photo.alpha, 0.001f)

        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(File(activity.cacheDir, "temp_photo1.jpg").length() > 0)
        assertEquals(EffectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newBackgroundComesFromBgActivity() {
        // Set to true first, so the check after the click shows the button cleared it.
        AppState.launchEditor = true
        val activity = open()
        activity.findViewById<View>(R.id.bgBtn).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BgActivity::class.java.name, request.component!!.className)
        assertFalse(AppState.launchEditor)
        // Set to 0 beforehand, so reading 5 afterwards shows the new background reset the blur
        // bar.
        activity.blurSeekbar.progress = 0
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("bg_id", R.drawable.bg_05))
        // sameAs compares pixels, since the decoded resource is a different bitmap object.
        assertTrue(activity.frameBitmap.sameAs(BitmapFactory.decodeResource(activity.resources, R.drawable.bg_05)))
        assertEquals(5, activity.blurSeekbar.progress)

        // Runs with the AppState this test left; with launchMode 1 a fresh picker is expected to
        // start this mixer.
        assertEquals(BgSinglePhotoMixActivity::class.java.name, BgActivityTest.editorStartedByFirstPicker(1))
    }
}
