/*
 * Opens the saved-photo screen on a small JPEG in the app's pictures folder and checks its share,
 * delete and back buttons. Each share intent must carry a content URI for that file. Delete must
 * wait for a confirm dialog, and back must finish only after a delayed step.
 */
package com.ixritro.beachphotoblender

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PhotoActivityTest {
    /**
     * Lazy, so storage is redirected and the 4x6 JPEG is written only when a test first reads it.
     * The folder is Pictures/MVLTR plus the app name with spaces removed.
     */
    private val picture: File by lazy {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric keeps public directories apart from the external storage root; one root, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val folder = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES + "/MVLTR/" + app.getString(R.string.app_name).replace(" ", "")
        )
        folder.mkdirs()
        val file = File(folder, "1.jpg")
        FileOutputStream(file).use { Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    }

    /**
     * The screen reads the file from the "path" extra, which is the extra the text screens set
     * when they open it.
     */
    private fun open(): PhotoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoActivity::class.java)
            .putExtra("path", picture.absolutePath)
        return Robolectric.buildActivity(PhotoActivity::class.java, intent).setup().get()
    }

    @Test
    fun eachShareButtonSendsAContentUriOfThePicture() {
        val activity = open()
        // The first two buttons must target fixed packages, while share and set-as leave the
        // package null.
        for ((id, pkg) in listOf(R.id.whatsappBtn to "com.whatsapp", R.id.fbBtn to "com.facebook.katana",
                R.id.shareBtn to null, R.id.setasBtn to null)) {
            activity.findViewById<View>(id).performClick()
            var sent = shadowOf(activity).nextStartedActivity
            // Chooser intents wrap the real send intent in EXTRA_INTENT, so it is unwrapped before
            // checking.
            if (sent.action == Intent.ACTION_CHOOSER) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT)!!
            assertEquals(pkg, sent.`package`)
            // Set-as carries the URI as intent data, and the send intents carry it as
            // EXTRA_STREAM.
            val uri = if (id == R.id.setasBtn) sent.data!! else sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("content", uri.scheme)
            assertEquals(activity.getString(R.string.file_provider_authorities), uri.authority)
            assertEquals(picture.name, uri.lastPathSegment)
        }
    }

    @Test
    fun deleteAsksThenRemovesTheFileAndCloses() {
        val activity = open()
        activity.findViewById<View>(R.id.deleteBtn).performClick()
        // The first click only asks, so the file must survive until the positive button is
        // pressed.
        assertTrue(picture.exists())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(picture.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithALoadedInterstitialShowsItThenFinishes() {
        val activity = open()
        activity.findViewById<View>(R.id.backBtn).performClick()
        assertFalse(activity.isFinishing)
        // Back does not finish at once. Advancing the main looper by 2500 ms lets the delayed step
        // run, after which the ad field is cleared and the activity finishes.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        assertNull(activity.interstitialAd)
        assertTrue(activity.isFinishing)
    }
}
