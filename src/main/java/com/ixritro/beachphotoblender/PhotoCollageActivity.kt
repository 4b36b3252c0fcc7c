/*
 * Sets up the collage editor: it sizes the saving area, shows the background resource named by the
 * intent, and puts a ZoomRotateNavTouchListener on the photo view. Two launchers handle results.
 * backgroundLauncher swaps the background for BgActivity's "bg_id". pickImageLauncher decodes the
 * picked image, rounds it through AppState, and resets the pan, zoom and rotation that the
 * listener keeps in its class-level matrix and savedMatrix, state shared between that listener and
 * this activity. The buttons get CollageClickListener codes 0 to 2. Every step sits in a try whose
 * exceptions are dropped.
 */
package com.ixritro.beachphotoblender

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdView

import com.ixritro.stickerview.StickerView

import app.ui.AppState
import app.ui.BannerLayoutListener
import app.ui.CollageClickListener
import app.ui.CollageStickerController
import app.ui.ZoomRotateNavTouchListener

/**
 * Photo collage: the chosen background (the "bg_id" extra) with a picked photo over it, shown with
 * rounded corners and a white edge, which is dragged, zoomed and rotated by touch.
 */
class PhotoCollageActivity : AppCompatActivity() {

    /**
     * Shows the background, which is replaced on each RESULT_OK from backgroundLauncher.
     */
    lateinit var frame: ImageView

    /**
     * Holds the picked photo; its imageMatrix carries the current pan, zoom and rotation.
     */
    lateinit var photo: ImageView

    lateinit var frameLayout: FrameLayout

    lateinit var stickerview: StickerView

    /**
     * Sized in onCreate from AppState.gridSize.
     */
    lateinit var layoutSaving: FrameLayout

    lateinit var adContainerView1: FrameLayout

    @JvmField
    var bannerRequested: Boolean = false

    /** BgActivity answers with the new background in the "bg_id" extra. */
    @JvmField
    val backgroundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AppState.launchEditor = true
        // launchEditor is set back to true before the result code is checked, so a cancelled pick
        // restores it as well.
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                // If the result has no intent, data!! throws and the catch leaves the old
                // background; if the extra is missing, bg_01 is shown.
                frame.setImageResource(result.data!!.getIntExtra("bg_id", R.drawable.bg_01))
            }
        } catch (exception: Exception) {}
    }

    @JvmField
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                // Either !! throws when the result carries no URI or the resolver gives no stream,
                // and the catch then leaves the current photo in place.
                val input = contentResolver.openInputStream(result.data!!.data!!)!!
                val bitmap = BitmapFactory.decodeStream(input)
                input.close()
                photo.setImageBitmap(AppState.roundCorners(bitmap))
                // The new photo starts with no leftover pan, zoom or rotation.
                ZoomRotateNavTouchListener.matrix = Matrix()
                // savedMatrix is reset too, so the next gesture starts from the identity and not
                // from the previous photo's saved state.
                ZoomRotateNavTouchListener.savedMatrix = Matrix()
                // Applies the fresh identity matrix, so the new photo shows untransformed.
                photo.imageMatrix = ZoomRotateNavTouchListener.matrix
            }
        } catch (exception: Exception) {}
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            setContentView(R.layout.activity_photo_collage)
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 6))
            frame = findViewById<ImageView>(R.id.frame)
            photo = findViewById<ImageView>(R.id.photo)
            frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
            stickerview = findViewById<StickerView>(R.id.stickerview)
            layoutSaving = findViewById<FrameLayout>(R.id.layoutforsaving)
            // The saved picture keeps the 2:3 aspect of the backgrounds.
            val width = (AppState.gridSize / 1.15).toInt()
            // With AppState.gridSize 1150, for example, the width is 1000 and the height 1500;
            // toInt truncates any fraction.
            layoutSaving.layoutParams.width = width
            layoutSaving.layoutParams.height = (width * 1.5).toInt()
            // Falls back to bg_01 when the extra is absent.
            frame.setImageResource(intent.getIntExtra("bg_id", R.drawable.bg_01))
            // The controller gets this activity, so touch handling can reach its views.
            photo.setOnTouchListener(ZoomRotateNavTouchListener(this, CollageStickerController(this)))

            // Codes 0, 1 and 2 give the background, photo and next buttons their actions in
            // CollageClickListener.
            findViewById<LinearLayout>(R.id.bgBtn).setOnClickListener(CollageClickListener(this, 0))
            findViewById<LinearLayout>(R.id.photoBtn).setOnClickListener(CollageClickListener(this, 1))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(CollageClickListener(this, 2))
        } catch (exception: Exception) {}
    }

    companion object {
        const val zeroValue: Int = 0
    }
}
