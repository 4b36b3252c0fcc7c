/*
 * Handles results for the text screen by kind, each acting only on RESULT_OK. Kind 0 copies a
 * picked image to temp.jpg in the cache and then starts CropActivity through cropLauncher. Kind 1
 * loads temp2.jpg from the cache as the photo background. Kind 2 and any higher kind add the
 * returned quote as a centred text sticker, then hand it to collectQuote tagged "Old" or "New"
 * without waiting for the result.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Layout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.os.FileUtils
import com.ixritro.beachphotoblender.CropActivity
import com.ixritro.beachphotoblender.Text2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.ixritro.stickerview.StickerTextBuilder
import java.io.File
import java.io.FileOutputStream

class TextResultHandler(
	val activity: Text2Activity,
	val kind: Int
) : ActivityResultCallback<ActivityResult> {
	override fun onActivityResult(result: ActivityResult) {
		when (kind) {
			0 -> {
				val r = result
				if (r.resultCode == Activity.RESULT_OK) {
					try {
						// The copy finishes and both streams close before CropActivity is started
						// below.
						val path = activity.cacheDir.absolutePath + "/temp.jpg"
						val file = File(path)
						if (!file.exists()) file.createNewFile()
						val imageUri = r.data?.data
						activity.contentResolver.openInputStream(imageUri!!)!!.use { input ->
							FileOutputStream(file).use { output ->
								if (Build.VERSION.SDK_INT > 29) FileUtils.copy(input, output)
								else AppState.copyStream(input, output)
							}
						}
						// CropActivity receives no extras; its result returns through
						// cropLauncher.
						activity.cropLauncher.launch(Intent(activity, CropActivity::class.java))
					} catch (e: Exception) { e.printStackTrace() }
				}
			}
			1 -> {
				val r = result
				if (r.resultCode == Activity.RESULT_OK) {
					try {
						// A missing or undecodable temp2.jpg makes decodeFile return null rather
						// than throw, so resetSeekBars still runs.
						activity.photoBitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp2.jpg")
						activity.photo.background = BitmapDrawable(activity.resources, activity.photoBitmap)
						activity.resetSeekBars()
					} catch (e: Exception) { e.printStackTrace() }
				}
			}
			2 -> {
				val r = result
				if (r.resultCode == Activity.RESULT_OK) {
					var text: String
					try {
						val quote = r.data?.getStringExtra("quote")
						val builder = StickerTextBuilder(activity)
						// The sticker is built and added before the null check below, so a null
						// quote still reaches addSticker.
						builder.text = quote
						builder.updateText()
						builder.alignment = Layout.Alignment.ALIGN_CENTER
						builder.resizeText()
						activity.stickerview.addSticker(builder)
						// A missing quote is not passed to collectQuote.
						text = quote ?: return
					} catch (e: Exception) { e.printStackTrace(); return }
					try {
						// collectQuote runs in GlobalScope and the main-scope launch only awaits
						// it, so onActivityResult returns at once.
						val deferred = GlobalScope.async { collectQuote(text, "Old") }
						CoroutineScope(Dispatchers.Main).launch { deferred.await() }
					} catch (e: Exception) {}
				}
			}
			else -> {
				val r = result
				if (r.resultCode == Activity.RESULT_OK) {
					val text: String
					try {
						val quote = r.data?.getStringExtra("quote")
						var danceText: String? = null
						// The quote is trimmed, and a blank or missing quote adds no sticker and
						// does not reach collectQuote.
						if (r.data != null && quote != null) danceText = quote.trim()
						if (danceText != null && danceText.isNotEmpty()) {
							val builder = StickerTextBuilder(activity)
							builder.text = danceText
							builder.updateText()
							builder.alignment = Layout.Alignment.ALIGN_CENTER
							builder.resizeText()
							activity.stickerview.addSticker(builder)
						} else return
						text = danceText
					} catch (e: Exception) { e.printStackTrace(); return }
					try {
						// The same non-waiting submission as kind 2, tagged "New".
						val deferred = GlobalScope.async { collectQuote(text, "New") }
						CoroutineScope(Dispatchers.Main).launch { deferred.await() }
					} catch (e: Exception) {}
				}
			}
		}
	}

	// Submits the quote and its type ("Old" or "New") through QuoteSubmitter; true once sent.
	suspend fun collectQuote(text: String, type: String): Boolean =
		coroutineScope(QuoteSubmitter(text, type, null) as suspend CoroutineScope.() -> Boolean)
}
