/*
 * Handles results returned to the single-photo mix screen, chosen by kind, and acts only on
 * RESULT_OK. Kind 0 copies a picked image into the cache as temp.jpg, then passes it through
 * AppState.roundCornersBlur into the photo view, and resets the shared TouchMatrices and the
 * sliders. Any other kind decodes a drawable resource named by the result and sets a blurred copy
 * as the frame background. An exception stops the remaining steps and is printed.
 */
package app.ui

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.os.FileUtils
import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity
import com.ixritro.beachphotoblender.R
import java.io.File
import java.io.FileOutputStream

class BgPhotoResultHandler(
	val activity: BgSinglePhotoMixActivity,
	val kind: Int
) : ActivityResultCallback<ActivityResult> {
	override fun onActivityResult(result: ActivityResult) {
		when (kind) {
			0 -> {
				val r = result
				if (r.resultCode == Activity.RESULT_OK) {
					try {
						// The fixed cache name means each pick overwrites the previous temp.jpg,
						// and the decode below reads that same path back.
						val path = activity.cacheDir.absolutePath + "/temp.jpg"
						val file = File(path)
						if (!file.exists()) file.createNewFile()
						// A result with no intent or no URI throws here, before anything on screen
						// has been changed.
						val imageUri = r.data?.data!!
						// Platform FileUtils.copy is used only above API 29; older releases go
						// through AppState.copyStream.
						activity.contentResolver.openInputStream(imageUri)!!.use { input ->
							FileOutputStream(file).use { output ->
								if (Build.VERSION.SDK_INT > 29) FileUtils.copy(input, output)
								else AppState.copyStream(input, output)
							}
						}
						activity.photoBitmap = AppState.roundCornersBlur(
							BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
						)
						activity.photo.setImageBitmap(activity.photoBitmap)
						// touch1 has to be initialized before the shared matrices are reset
						activity.touch1
						// New identity matrices replace the shared ones, so the new photo starts
						// with no transform.
						TouchMatrices.matrix = Matrix()
						TouchMatrices.savedMatrix = Matrix()
						activity.resetSliders()
					} catch (e: Exception) { e.printStackTrace() }
				}
			}
			else -> {
				// Set before the result code is checked, so it becomes true even when the picker
				// is cancelled.
				AppState.launchEditor = true
				val r = result
				if (r.resultCode == Activity.RESULT_OK) {
					try {
						// getIntExtra gives bg_01 when the extra is absent, so bgResourceId is
						// null only when the result carries no intent; both branches then decode a
						// resource and blur it with 5f.
						val bgResourceId = r.data?.getIntExtra("bg_id", R.drawable.bg_01)
						if (bgResourceId != null) {
							activity.frameBitmap = BitmapFactory.decodeResource(activity.resources, bgResourceId)
							activity.frame.background = BitmapDrawable(
								AppState.blurBitmap(activity, activity.frameBitmap, 5f)
							)
						} else {
							val defaultResId = R.drawable.bg_01
							activity.frameBitmap = BitmapFactory.decodeResource(activity.resources, defaultResId)
							activity.frame.background = BitmapDrawable(
								AppState.blurBitmap(activity, activity.frameBitmap, 5f)
							)
						}
						// Shows 5, the same value passed as 5f to blurBitmap above.
						activity.blurSeekbar.progress = 5
					} catch (e: Exception) { e.printStackTrace() }
				}
			}
		}
	}
}
