/*
 * Writes two one-byte JPEG files with different modification times into the Pictures subfolder the
 * album is expected to list, then opens AlbumActivity. It checks that AppState.albumList holds
 * their absolute paths newest first, and that a tap on row 0 starts PhotoActivity with that file's
 * path in the extra path.
 */
package com.ixritro.beachphotoblender

import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    @Test
    fun myWorkListsSavedPicturesNewestFirstAndATapOpensTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        // Pictures/MVLTR/ followed by the app name with its spaces removed; files written anywhere
        // else would not appear.
        val folder = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES + "/MVLTR/" + app.getString(R.string.app_name).replace(" ", "")
        )
        folder.mkdirs()
        val older = File(folder, "1000.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000L) }
        // 2000.jpg has the later time, so newest first puts it at index 0 and older.jpg at index
        // 1.
        val newer = File(folder, "2000.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(2_000_000L) }

        val activity = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        // Lets any work posted during setup finish before albumList is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(newer.absolutePath, older.absolutePath), AppState.albumList)

        activity.findViewById<RecyclerView>(R.id.albumRecyclerview)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, started.component!!.className)
        assertEquals(newer.absolutePath, started.getStringExtra("path"))
    }
}
