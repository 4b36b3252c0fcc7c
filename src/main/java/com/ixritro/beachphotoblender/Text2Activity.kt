/*
 * Builds a photo-editing screen from the activity_text2 layout. It adds a banner AdView to a
 * container, shows the cached temp2.jpg as the photo background, stores a shuffled quote list in
 * AppState, sizes four icons from AppState.gridSize and gives a StickerView close and scale icons.
 * Clicks go to TextClickHandler instances, seek bar changes go to SeekBarListener instances and
 * activity results go to TextResultHandler instances; each is told apart by an integer and holds
 * this activity. applyBrightnessContrast and applySaturation draw the source into a new bitmap
 * through a color filter, and the source itself is not changed.
 */
package com.ixritro.beachphotoblender

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import com.ixritro.stickerview.StickerView

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import app.ui.BannerLayoutListener
import app.ui.AppState
import app.ui.SeekBarListener
import app.ui.TextClickHandler
import app.ui.TextResultHandler

import com.ixritro.stickerview.StickerIcon
import com.ixritro.stickerview.StickerIconEvent

import java.util.Arrays
import java.util.Collections

class Text2Activity : AppCompatActivity() {
    public override fun onCreate(Bundle: android.os.Bundle?) {
        super.onCreate(Bundle)
        // All setup after setContentView sits in one try, so an exception at any step skips every
        // later step, such as attaching the seek bar listeners, without any error shown.
        try {
            setContentView(com.ixritro.beachphotoblender.R.layout.activity_text2)
            adContainerView1 = findViewById(com.ixritro.beachphotoblender.R.id.ad_view_container1)
            val adView = com.google.android.gms.ads.AdView(this)
            adContainerView1.addView(adView)
            val viewTreeObserver = adContainerView1.getViewTreeObserver()
            val bannerListener = BannerLayoutListener(this, adView, 8)
            // The listener gets the AdView and is registered on the container's tree observer, so
            // it is called on global layout passes, once the container has a measured size.
            viewTreeObserver.addOnGlobalLayoutListener(bannerListener)
            photo = findViewById(com.ixritro.beachphotoblender.R.id.photo)
            quoteicon = findViewById(com.ixritro.beachphotoblender.R.id.quoteicon)
            brighticon = findViewById(com.ixritro.beachphotoblender.R.id.brighticon)
            photoicon = findViewById(com.ixritro.beachphotoblender.R.id.photoicon)
            nexticon = findViewById(com.ixritro.beachphotoblender.R.id.nexticon)
            layoutSaving = findViewById(com.ixritro.beachphotoblender.R.id.layoutforsaving)
            stickerview = findViewById(com.ixritro.beachphotoblender.R.id.stickerview)
            brightnessLayout = findViewById(com.ixritro.beachphotoblender.R.id.brightness_Layout)
            brightSeekbar = findViewById(com.ixritro.beachphotoblender.R.id.brightseekbar)
            contrastSeekbar = findViewById(com.ixritro.beachphotoblender.R.id.contrastseekbar)
            saturationSeekbar = findViewById(com.ixritro.beachphotoblender.R.id.saturationseekbar)

            stickerview.refresh()
            val saveClickListener = TextClickHandler(this, 0)
            layoutSaving.setOnClickListener(saveClickListener)

            val stringArray = getResources().getStringArray(com.ixritro.beachphotoblender.R.array.quotes)
            // Arrays.asList gives a fixed-size list backed by stringArray. Shuffle only swaps
            // elements, so it works in place, and AppState.quoteList holds this same list and
            // sees the shuffled order.
            val quoteList = Arrays.asList(*stringArray)
            AppState.quoteList = quoteList
            Collections.shuffle(quoteList)

            // Integer division truncates: a gridSize of 1080 gives 77 pixels for both width and
            // height of each icon. The params are changed before the first layout pass, so the new
            // size takes effect.
            val iconSize = AppState.gridSize / 14
            quoteicon.getLayoutParams().width = iconSize
            quoteicon.getLayoutParams().height = iconSize
            photoicon.getLayoutParams().width = iconSize
            photoicon.getLayoutParams().height = iconSize
            brighticon.getLayoutParams().width = iconSize
            brighticon.getLayoutParams().height = iconSize
            nexticon.getLayoutParams().width = iconSize
            nexticon.getLayoutParams().height = iconSize

            // The photo is read from a fixed name in the cache directory, so it must be written
            // there before this activity starts. Any failure here is caught by this inner try, so
            // the rest of onCreate still runs.
            try {
                val cacheDirectory = getCacheDir()
                photoBitmap = BitmapFactory.decodeFile(cacheDirectory.getAbsolutePath() + "/temp2.jpg")

                photo.setBackground(BitmapDrawable(getResources(), photoBitmap))
            } catch (e: Exception) {
            }

            // This runs before setMax and before any listener is attached. The values fit the
            // default maximum of 100, and no listener fires for this first reset.
            resetSeekBars()
            brightnessLayout.setVisibility(View.GONE)

            val saveClickListener2 = TextClickHandler(this, 1)
            layoutSaving.setOnClickListener(saveClickListener2)

            val brightClickListener = TextClickHandler(this, 2)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.brightBtn).setOnClickListener(brightClickListener)

            val photoClickListener = TextClickHandler(this, 3)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.photoBtn).setOnClickListener(photoClickListener)

            val quoteClickListener = TextClickHandler(this, 4)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.quoteBtn).setOnClickListener(quoteClickListener)

            val nextClickListener = TextClickHandler(this, 5)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.nextBtn).setOnClickListener(nextClickListener)

            setupStickerIcons()

            brightSeekbar.setMax(150)
            brightSeekbar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
            contrastSeekbar.setMax(100)
            contrastSeekbar.setOnSeekBarChangeListener(SeekBarListener(this, 2))
            saturationSeekbar.setMax(100)
            saturationSeekbar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the close and scale control icons from their drawables, each with its own
     * StickerIconEvent, and hands both to the sticker view. It then unlocks the view and refreshes
     * it.
     */
    fun setupStickerIcons() {
        try {
            val closeDrawable = ContextCompat.getDrawable(this, com.ixritro.beachphotoblender.R.drawable.sticker_ic_close_white_18dp)
            val closeSticker = StickerIcon(closeDrawable, 0)
            closeSticker.iconEvent = StickerIconEvent(0)
            val scaleDrawable = ContextCompat.getDrawable(this, com.ixritro.beachphotoblender.R.drawable.sticker_ic_scale_white_18dp)
            val scaleSticker = StickerIcon(scaleDrawable, 3)
            scaleSticker.iconEvent = StickerIconEvent(2)
            val icons = Arrays.asList(closeSticker, scaleSticker)
            stickerview.setIcons(icons)
            stickerview.setLocked(false)
            stickerview.refresh()
        } catch (e: Exception) {
        }
    }


    /**
     * This runs on every return to the foreground. If onCreate stopped before stickerview was
     * assigned, the catch absorbs the UninitializedPropertyAccessException.
     */
    public override fun onResume() {
        super.onResume()
        try {
            stickerview.setLocked(false)
            stickerview.refresh()
        } catch (e: Exception) {
        }
    }

    /**
     * Draws the source into a new bitmap of the same size and config, using
     * ColorMatrix.setSaturation: 0 gives grayscale and 1 keeps the colors. A null source throws at
     * the assertion, so the method returns null.
     */
    fun applySaturation(photoBitmap: Bitmap?, level: Float): Bitmap? {
        var result: Bitmap? = null
        try {
            val config = photoBitmap!!.getConfig()
            result = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), config)
            val canvas = Canvas(result)
            val paint = Paint()
            val matrix = ColorMatrix()
            matrix.setSaturation(level)
            paint.setColorFilter(ColorMatrixColorFilter(matrix))
            canvas.drawBitmap(photoBitmap, 0.0f, 0.0f, paint)
            return result
        } catch (e: Exception) {
            return result
        }
    }

    // Resolves the file path behind a content URI through the "_data" column
    fun getImagePath(imageUri: Uri): String {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf("_data")
            cursor = getContentResolver().query(imageUri, projection, null, null, null)
            // If the query returned null, the safe call gives null and the cast to Int throws. If
            // the _data column is missing, getColumnIndexOrThrow throws. In both cases the
            // exception reaches the caller after finally closes what it can.
            val columnIndex = cursor?.getColumnIndexOrThrow("_data") as Int
            // The Boolean from moveToFirst is ignored, so on an empty cursor getString throws
            // instead of returning a path.
            cursor!!.moveToFirst()
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Channel results are clamped to 0..255. For example, with contrast 1.5 and brightness 10, a
     * red of 100 becomes 1.5 × 100 + 10 = 160. If the contrast step fails, saturation is applied
     * to the untouched source instead.
     */
    fun applyBrightnessContrast(photoBitmap: Bitmap, contrast: Float, brightness: Float, saturation: Float): Bitmap? {
        return try {
            // Scales the RGB channels by contrast and shifts them by brightness
            val scaleMatrix = ColorMatrix(floatArrayOf(contrast, 0.0f, 0.0f, 0.0f, brightness, 0.0f, contrast, 0.0f, 0.0f, brightness, 0.0f, 0.0f, contrast, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f))
            val config = photoBitmap.getConfig()
            val withContrast = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), config)
            val canvas = Canvas(withContrast)
            val paint = Paint()
            paint.setColorFilter(ColorMatrixColorFilter(scaleMatrix))
            canvas.drawBitmap(photoBitmap, 0.0f, 0.0f, paint)
            applySaturation(withContrast, saturation)
        } catch (e: Exception) {
            applySaturation(photoBitmap, saturation)
        }
    }

    /**
     * After onCreate has attached the listeners, a call here fires each bar's SeekBarListener for
     * any value that changes.
     */
    fun resetSeekBars() {
        try {
            brightSeekbar.setProgress(15)
            contrastSeekbar.setProgress(25)
            saturationSeekbar.setProgress(15)
        } catch (e: Exception) {
        }
    }

    /**
     * Views are assigned in onCreate. Reading one earlier, or after an exception ended onCreate
     * early, throws UninitializedPropertyAccessException.
     */
    lateinit var photo: ImageView
    lateinit var quoteicon: ImageView
    lateinit var brighticon: ImageView
    lateinit var photoicon: ImageView
    lateinit var nexticon: ImageView
    lateinit var stickerview: StickerView
    lateinit var layoutSaving: FrameLayout
    lateinit var adContainerView1: FrameLayout
    lateinit var photoBitmap: Bitmap
    lateinit var brightnessLayout: LinearLayout
    lateinit var brightSeekbar: SeekBar
    lateinit var contrastSeekbar: SeekBar
    lateinit var saturationSeekbar: SeekBar
    @JvmField var imageLoaded = false
    /**
     * The launchers are registered in field initializers, which run during construction. That
     * meets the Activity Result API rule that registration happens before the activity is started.
     */
    @JvmField val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextResultHandler(this, 0))
    @JvmField val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextResultHandler(this, 1))
    @JvmField val quoteListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextResultHandler(this, 2))
    @JvmField val customQuoteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextResultHandler(this, 3))

    companion object {
        const val defaultIndex: Int = 0
    }
}
