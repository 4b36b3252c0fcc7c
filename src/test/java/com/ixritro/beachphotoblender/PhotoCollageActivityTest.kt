/*
 * Checks the collage editor: its background from the "bg_id" extra, swapping that background
 * through BgActivity, and a picked photo that can be dragged and is saved to the cache before
 * EffectActivity opens. Picker results are fed straight back through the activity shadow. The
 * photo bytes are served from a content URI registered on the shadow content resolver.
 */
package com.ixritro.beachphotoblender

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import app.ui.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoCollageActivityTest {
    private fun open() = Robolectric.buildActivity(
        PhotoCollageActivity::class.java, Intent().putExtra("bg_id", R.drawable.bg_07)
    ).setup().get()

    @Test
    fun opensWithItsBackgroundAndTakesANewOneFromBgActivity() {
        // Set beforehand so the test can see the background button clear it.
        AppState.launchEditor = true
        val activity = open()
        assertEquals(R.drawable.bg_07, shadowOf(activity.frame.drawable).createdFromResId)
        activity.findViewById<View>(R.id.bgBtn).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BgActivity::class.java.name, request.component!!.className)
        assertFalse(AppState.launchEditor)
        // Returns a new bg_id as BgActivity's result, and the frame must then redraw from that
        // resource.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("bg_id", R.drawable.bg_09))
        assertEquals(R.drawable.bg_09, shadowOf(activity.frame.drawable).createdFromResId)

        // 2 is the launchMode that MainActivityTest expects the home screen's collage button to
        // set.
        assertEquals(PhotoCollageActivity::class.java.name, BgActivityTest.editorStartedByFirstPicker(2))
    }

    @Test
    fun pickedPhotoMovesWithADragAndIsSavedForEffects() {
        val activity = open()
        activity.findViewById<View>(R.id.photoBtn).performClick()
        assertEquals(View.GONE, activity.frameLayout.visibility)
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val bytes = ByteArrayOutputStream().also {
            Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/8")
        // The shadow content resolver has no data of its own, so the 100x150 PNG is registered
        // under the URI the picker returns.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        assertNotNull(activity.photo.drawable)
        // Runs anything the activity posted while loading the photo before the drag starts.
        ShadowLooper.idleMainLooper()

        // Down at (10,10) and up at (40,50), so the image matrix must be translated by 40-10 = 30
        // and 50-10 = 40.
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 10f, 10f), Triple(MotionEvent.ACTION_MOVE, 40f, 50f), Triple(MotionEvent.ACTION_UP, 40f, 50f))) {
            activity.photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        val values = FloatArray(9)
        activity.photo.imageMatrix.getValues(values)
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f)
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f)

        activity.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(File(activity.cacheDir, "temp_photo1.jpg").length() > 0)
        assertEquals(EffectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
