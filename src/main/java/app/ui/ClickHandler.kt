/*
 * Runs one of four actions on a click, chosen by the mode fixed at construction and ignoring the
 * clicked view. Every action works on views owned by the given TextActivity: mode 0 clears the
 * sticker selection and hides borderLayout, mode 1 toggles borderLayout, and mode 2 opens a dialog
 * offering list_quote and custom_quote. Any other mode renders layoutSaving into a JPEG in the
 * shared Pictures folder and then opens PhotoActivity with the saved path.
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
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ixritro.beachphotoblender.PhotoActivity
import com.ixritro.beachphotoblender.R
import com.ixritro.beachphotoblender.TextActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ClickHandler(
    val activity: TextActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.stickerview.clearSelection()
                activity.borderLayout.setVisibility(8)
            }

            1 -> {
                // Only VISIBLE (0) counts as shown, so an INVISIBLE or GONE layout is switched to
                // VISIBLE.
                val isVisible = activity.borderLayout.getVisibility() == 0
                if (isVisible) {
                    activity.borderLayout.setVisibility(8)
                } else {
                    activity.borderLayout.setVisibility(0)
                }
            }

            2 -> {
                // Any exception while building or showing the dialog is swallowed, and the border
                // layout is still hidden afterwards.
                try {
                    val builder = AlertDialog.Builder(activity)
                    val inflater = activity.layoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog1, null)
                    builder.setView(dialogView)
                    val alertDialog = builder.create()
                    val button1 = dialogView.findViewById<Button>(R.id.list_quote)
                    val button2 = dialogView.findViewById<Button>(R.id.custom_quote)
                    val imageView = dialogView.findViewById<ImageView>(R.id.close_dialog1)
                    // The close icon is a tenth of AppState.gridSize on each side, e.g. 1080 gives
                    // 108 by 108 pixels.
                    imageView.layoutParams.width = AppState.gridSize / 10
                    imageView.layoutParams.height = AppState.gridSize / 10
                    imageView.setOnClickListener(DialogDismissListener(alertDialog, 1))
                    // Both buttons get a DialogButtonListener that differs only in its last
                    // argument, 0 for list_quote and 1 for custom_quote. All three listeners share
                    // the same dialog instance.
                    button1.setOnClickListener(DialogButtonListener(activity, alertDialog, 0))
                    button2.setOnClickListener(DialogButtonListener(activity, alertDialog, 1))
                    alertDialog.show()
                } catch (exception: Exception) {
                }
                activity.borderLayout.setVisibility(8)
            }

            else -> {
                // Renders the edited layout to a JPEG in Pictures/MVLTR/<app name> and opens it
                activity.borderLayout.setVisibility(8)
                var imagePath = ""
                try {
                    // The selection is cleared before drawing so that the capture is taken with no
                    // sticker selected.
                    activity.stickerview.setLocked(true)
                    activity.stickerview.clearSelection()
                    // The bitmap matches layoutSaving's current size. A zero width or height makes
                    // createBitmap throw, which the catch below turns into a silent return.
                    val bitmap = Bitmap.createBitmap(
                        activity.layoutSaving.width,
                        activity.layoutSaving.height,
                        Bitmap.Config.ARGB_8888
                    )
                    activity.layoutSaving.draw(Canvas(bitmap))
                    val temp = System.currentTimeMillis().toString() + ".jpg"
                    var outputStream: OutputStream? = null
                    // From API 29 the image goes through MediaStore with a relative path. Below
                    // that it is written straight to the public Pictures directory. The raw column
                    // names are the MediaStore display name, MIME type and relative path columns.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val contentResolver = activity.contentResolver
                        var outputStream2: OutputStream? = null
                        if (contentResolver != null) {
                            val values = ContentValues()
                            values.put("_display_name", temp)
                            values.put("mime_type", "image/jpg")
                            // The folder is Pictures/MVLTR/ plus the app name with its spaces
                            // removed, so an app name of "My App" gives Pictures/MVLTR/MyApp.
                            values.put(
                                "relative_path",
                                Environment.DIRECTORY_PICTURES + "/MVLTR/" +
                                    activity.resources.getString(R.string.app_name)
                                        .replace(" ", "")
                                        .trim()
                            )
                            val uri = contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values
                            )
                            outputStream2 = if (uri != null) contentResolver.openOutputStream(uri) else null
                            // If insert returned null, the cast throws and the catch below returns
                            // before any scan or navigation.
                            imagePath = activity.getImagePath(uri as Uri) as String
                        }
                        outputStream = outputStream2
                    } else {
                        // mkdirs creates any missing folders, and its result is ignored. If the
                        // folder still cannot be written, FileOutputStream throws into the same
                        // catch.
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES + "/MVLTR/" +
                                    activity.resources.getString(R.string.app_name)
                                        .replace(" ", "")
                                        .trim()
                            ).apply { mkdirs() },
                            temp
                        )
                        outputStream = FileOutputStream(file)
                        imagePath = file.absolutePath
                    }
                    if (outputStream != null) {
                        // use closes the stream even if compress throws. JPEG keeps no alpha
                        // channel.
                        outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    }
                } catch (exception2: Exception) {
                    // Any failure while capturing or saving ends the click with nothing broadcast
                    // and no screen opened.
                    return
                }
                try {
                    // A failure in the broadcast skips starting PhotoActivity, because both steps
                    // share one swallowed try.
                    val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    scanIntent.setData(Uri.parse("file://$imagePath"))
                    activity.sendBroadcast(scanIntent)
                    val intent = Intent(activity, PhotoActivity::class.java)
                    intent.putExtra("path", imagePath)
                    activity.startActivity(intent)
                } catch (exception3: Exception) {
                }
            }
        }
    }
}
