/*
 * Dispatches clicks on the text-editing screen by kind. Kinds 0 and 1 clear the sticker selection,
 * kind 2 toggles the brightness panel, and kind 3 opens an image picker through galleryLauncher.
 * Kind 4 builds and shows a two-button dialog. Any other kind renders layoutSaving to a JPEG,
 * stores it under Pictures and opens PhotoActivity with its path. Kinds 1, 3, 4 and the save path
 * hide the brightness panel, and failures in the dialog and save paths are caught and ignored.
 */
package app.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ixritro.beachphotoblender.PhotoActivity
import com.ixritro.beachphotoblender.R
import com.ixritro.beachphotoblender.Text2Activity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class TextClickHandler(
	val activity: Text2Activity,
	val kind: Int
) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			0 -> activity.stickerview.clearSelection()
			1 -> {
				activity.brightnessLayout.visibility = View.GONE
				activity.stickerview.clearSelection()
			}
			2 -> {
				// visible is true whenever the panel is GONE or INVISIBLE, so an INVISIBLE panel
				// turns VISIBLE on the next click.
				val visible = activity.brightnessLayout.visibility != View.VISIBLE
				activity.brightnessLayout.visibility = if (visible) View.VISIBLE else View.GONE
			}
			3 -> {
				val intent = Intent(Intent.ACTION_PICK)
				intent.type = "image/*"
				// The picked image comes back through galleryLauncher's registered callback, not
				// here.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
				activity.galleryLauncher.launch(intent)
				activity.brightnessLayout.visibility = View.GONE
			}
			4 -> {
				try {
					val sel_builder = AlertDialog.Builder(activity)
					val sel_inflater: LayoutInflater = activity.layoutInflater
					val dialog_1: View = sel_inflater.inflate(R.layout.dialog1, null)
					sel_builder.setView(dialog_1)
					val sel_Dialog = sel_builder.create()
					val free_trial = dialog_1.findViewById<View>(R.id.list_quote) as Button
					val month = dialog_1.findViewById<View>(R.id.custom_quote) as Button
					val close = dialog_1.findViewById<View>(R.id.close_dialog1) as ImageView
					// The close icon is a square one tenth of AppState.gridSize, e.g. 725 gives 72
					// pixels each way after integer division.
					close.layoutParams.width = AppState.gridSize / 10
					close.layoutParams.height = AppState.gridSize / 10
					close.setOnClickListener(DialogDismissListener(sel_Dialog, 0))
					// Both option buttons share DialogOptionClickListener and the same dialog,
					// told apart only by 0 and 1.
					free_trial.setOnClickListener(DialogOptionClickListener(activity, sel_Dialog, 0))
					month.setOnClickListener(DialogOptionClickListener(activity, sel_Dialog, 1))
					sel_Dialog.show()
				} catch (e: Exception) {}
				activity.brightnessLayout.visibility = View.GONE
			}
			else -> {
				try {
					// The sticker view is locked and deselected before layoutSaving is drawn, so
					// the capture is taken with no sticker selected.
					activity.stickerview.setLocked(true)
					activity.stickerview.clearSelection()
					// The bitmap takes layoutSaving's current size; a view not yet laid out has
					// width or height 0, which makes createBitmap throw and ends the save in the
					// outer catch.
					val bitmap = Bitmap.createBitmap(activity.layoutSaving.width, activity.layoutSaving.height, Bitmap.Config.ARGB_8888)
					val canvas = Canvas(bitmap)
					activity.layoutSaving.draw(canvas)
					// Saves made in different milliseconds get different names.
					val imageName = "${System.currentTimeMillis()}.jpg"
					val fos: OutputStream?
					val fullPath: String
					// From API 29 the image is inserted through MediaStore under RELATIVE_PATH;
					// earlier releases write a file straight into the public Pictures folder.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						val resolver = activity.contentResolver
						if (resolver != null) {
							val cv = ContentValues()
							cv.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
							cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
							// Spaces are stripped from the app name, e.g. "My App" gives
							// "Pictures/MVLTR/MyApp".
							val relativePath = "${Environment.DIRECTORY_PICTURES}/MVLTR/${activity.resources.getString(R.string.app_name).replace(" ", "").trim()}"
							cv.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
							val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
							fos = imageUri?.let { uri -> resolver.openOutputStream(uri) }
							// The inserted content URI is turned back into a path for the scan
							// broadcast and PhotoActivity; a failed insert throws here and skips
							// both.
							fullPath = activity.getImagePath(imageUri!!) as String
						} else {
							fos = null
							fullPath = ""
						}
					} else {
						// Builds the same folder as the MediaStore branch, from the app name with
						// spaces removed.
						val relativePath = "${Environment.DIRECTORY_PICTURES}/MVLTR/${activity.resources.getString(R.string.app_name).replace(" ", "").trim()}"
						val folder = Environment.getExternalStoragePublicDirectory(relativePath)
						folder.mkdirs()
						val file = File(folder, imageName)
						fos = FileOutputStream(file)
						fullPath = file.absolutePath
					}
					// Quality 100 is the highest JPEG setting; when fos is null nothing is
					// written, yet the broadcast and the PhotoActivity launch still run with
					// fullPath.
					fos?.use {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
					}
					try {
						// The broadcast and the launch share one try, so a failing broadcast also
						// skips opening PhotoActivity.
						activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$fullPath")))
						val intent = Intent(activity, PhotoActivity::class.java)
						intent.putExtra("path", fullPath)
						activity.startActivity(intent)
					} catch (e: Exception) {}
				} catch (e: Exception) {}
				activity.brightnessLayout.visibility = View.GONE
			}
		}
	}
}
