package com.ixritro.beachphotoblender

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdView

import app.ui.AppState
import app.ui.BannerLayoutListener
import app.ui.BgMixClickListener
import app.ui.BgPhotoResultHandler
import app.ui.MixSeekListener
import app.ui.OpacityPanelSwitcher
import app.ui.TouchMatrices

/**
 * Single photo mix: the chosen background (the "bg_id" extra) fills the frame blurred, and a photo
 * picked from the gallery lies over it with soft rounded corners. The photo is dragged, zoomed and
 * rotated with touch1, adjusted with the brightness, contrast and saturation bars, faded with the
 * opacity bar, and the background blur is set with the blur bar.
 */
class BgSinglePhotoMixActivity : AppCompatActivity() {

    lateinit var touch1: TouchMatrices

    lateinit var frame: ImageView

    lateinit var photo: ImageView

    lateinit var layoutSaving: FrameLayout

    lateinit var adContainerView1: FrameLayout

    lateinit var brightnessLayout: LinearLayout

    lateinit var opacityLayout: LinearLayout

    lateinit var brightSeekbar: SeekBar

    lateinit var contrastSeekbar: SeekBar

    lateinit var saturationSeekbar: SeekBar

    lateinit var opacitySeekbar: SeekBar

    lateinit var blurSeekbar: SeekBar

    /** The background as chosen; every blur starts again from it. */
    lateinit var frameBitmap: Bitmap

    /** The photo as picked, rounded; every adjustment starts again from it. */
    @JvmField
    var photoBitmap: Bitmap? = null

    @JvmField
    var bannerRequested: Boolean = false

    @JvmField
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), BgPhotoResultHandler(this, 0)
    )

    @JvmField
    val backgroundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), BgPhotoResultHandler(this, 1)
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            setContentView(R.layout.activity_bg_single_photo_mix)
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 1))
            frame = findViewById<ImageView>(R.id.frame)
            photo = findViewById<ImageView>(R.id.photo)
            layoutSaving = findViewById<FrameLayout>(R.id.layoutforsaving)
            brightnessLayout = findViewById<LinearLayout>(R.id.brightness_Layout)
            opacityLayout = findViewById<LinearLayout>(R.id.opacity_Layout)
            brightSeekbar = findViewById<SeekBar>(R.id.brightseekbar)
            contrastSeekbar = findViewById<SeekBar>(R.id.contrastseekbar)
            saturationSeekbar = findViewById<SeekBar>(R.id.saturationseekbar)
            opacitySeekbar = findViewById<SeekBar>(R.id.opacityseekbar)
            blurSeekbar = findViewById<SeekBar>(R.id.blurseekbar)
            // The saved picture keeps the 2:3 aspect of the backgrounds.
            val width = (AppState.gridSize / 1.15).toInt()
            layoutSaving.layoutParams.width = width
            layoutSaving.layoutParams.height = (width * 1.5).toInt()

            frameBitmap = BitmapFactory.decodeResource(resources, intent.getIntExtra("bg_id", R.drawable.bg_01))
            frame.background = BitmapDrawable(resources, AppState.blurBitmap(this, frameBitmap, 5f))
            // Until a photo is picked the bars work on a transparent placeholder.
            photoBitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
            photo.setImageBitmap(photoBitmap)
            touch1 = TouchMatrices(this, OpacityPanelSwitcher(this))
            photo.setOnTouchListener(touch1)

            // Neutral positions: contrast 25 and saturation 20 give 1.0, brightness 0 adds
            // nothing, opacity 75 gives alpha 1.0; blur radius is 0.4 + progress, at most 25.
            brightSeekbar.max = 100
            contrastSeekbar.max = 50
            saturationSeekbar.max = 40
            opacitySeekbar.max = 75
            blurSeekbar.max = 24
            resetSliders()
            blurSeekbar.progress = 5
            brightSeekbar.setOnSeekBarChangeListener(MixSeekListener(this, 0))
            opacitySeekbar.setOnSeekBarChangeListener(MixSeekListener(this, 1))
            blurSeekbar.setOnSeekBarChangeListener(MixSeekListener(this, 2))
            contrastSeekbar.setOnSeekBarChangeListener(MixSeekListener(this, 3))
            saturationSeekbar.setOnSeekBarChangeListener(MixSeekListener(this, 4))
            brightnessLayout.visibility = View.GONE

            findViewById<LinearLayout>(R.id.bgBtn).setOnClickListener(BgMixClickListener(this, 0))
            findViewById<LinearLayout>(R.id.photoBtn).setOnClickListener(BgMixClickListener(this, 1))
            findViewById<LinearLayout>(R.id.brightBtn).setOnClickListener(BgMixClickListener(this, 2))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(BgMixClickListener(this, 3))
        } catch (exception: Exception) {}
    }

    /** Puts the photo bars back to their neutral positions. */
    fun resetSliders() {
        try {
            brightSeekbar.progress = 0
            contrastSeekbar.progress = 25
            saturationSeekbar.progress = 20
            opacitySeekbar.progress = 75
        } catch (exception: Exception) {}
    }

    companion object {
        const val initFlag: Int = 0

        /**
         * A new bitmap of photoBitmap with each RGB channel scaled by contrast and shifted by
         * brightness, then saturated by saturation (0 gray, 1 unchanged); alpha is kept.
         */
        @JvmStatic
        fun adjustBrightnessContrast(
            activity: BgSinglePhotoMixActivity, photoBitmap: Bitmap, contrast: Float, brightness: Float, saturation: Float
        ): Bitmap {
            val matrix = ColorMatrix(floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            ))
            val saturationMatrix = ColorMatrix()
            saturationMatrix.setSaturation(saturation)
            matrix.postConcat(saturationMatrix)
            val adjusted = Bitmap.createBitmap(photoBitmap.width, photoBitmap.height, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(matrix)
            Canvas(adjusted).drawBitmap(photoBitmap, 0f, 0f, paint)
            return adjusted
        }
    }
}
