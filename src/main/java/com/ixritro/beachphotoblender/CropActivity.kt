package com.ixritro.beachphotoblender

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import contract.ResultContract

import com.ixritro.framedesign.MaskableFrameLayout

import base.ActivityRef

import app.ui.BannerLayoutListener
import app.ui.ZoomRotateTouchListener
import app.ui.PromoHelper
import app.ui.TouchState

import java.io.File

import callback.ResultCallback

import ads.AdView

class CropActivity : ActivityRef() {

    lateinit var touch2: ZoomRotateTouchListener

    lateinit var doneBtn: LinearLayout

    lateinit var photo: ImageView

    lateinit var shape: ImageView

    lateinit var doneicon: ImageView

    lateinit var mask: MaskableFrameLayout

    lateinit var layoutSaving: FrameLayout

    lateinit var dummylayoutSaving: FrameLayout

    lateinit var adContainerView1: FrameLayout

    val touchState: TouchState = TouchState(this)

    var active: Boolean = false

    init {
        // the contract is created before the callback is registered with it
        val contract = ResultContract()
        registerForResult(ResultCallback(14, this), contract)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            // Any exception during setup is swallowed, so views assigned after the failing step
            // stay uninitialised and touching them later throws.
            setContentView(R.layout.activity_crop)
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 2))
            touch2 = ZoomRotateTouchListener(this, touchState)
            layoutSaving = findViewById<FrameLayout>(R.id.layoutforsaving)
            dummylayoutSaving = findViewById<FrameLayout>(R.id.dummylayoutforsaving)
            photo = findViewById<ImageView>(R.id.photo)
            doneBtn = findViewById<LinearLayout>(R.id.doneBtn)
            shape = findViewById<ImageView>(R.id.shape)
            doneicon = findViewById<ImageView>(R.id.doneicon)
            mask = findViewById<MaskableFrameLayout>(R.id.mask)
            // crop area is 80% of gridSize wide with a 2:3 aspect ratio
            val gridWidth = 0.8 * PromoHelper.gridSize
            val width = gridWidth.toInt()
            layoutSaving.layoutParams.width = width
            layoutSaving.layoutParams.height = (width * 1.5).toInt()
            dummylayoutSaving.layoutParams.width = width
            dummylayoutSaving.layoutParams.height = (width * 1.5).toInt()
            shape.layoutParams.width = width
            shape.layoutParams.height = (width * 1.5).toInt()
            // Integer division, so a gridSize of 1000 gives a 71 px icon, and the remainder is
            // dropped.
            val gridSizeDivided = (PromoHelper.gridSize / 14)
            doneicon.layoutParams.width = gridSizeDivided
            doneicon.layoutParams.height = gridSizeDivided
            mask.setMask(R.drawable.transparent_grid_300x450)
            shape.setImageResource(R.drawable.crop_300x450)
            photo.setBackgroundResource(R.drawable.black_300x450)
            // The cached temp.jpg is shown when present, otherwise a transparent placeholder of
            // the same 300x450 proportions. If decodeFile returns null, the catch ends setup here.
            val bitmap: Bitmap =
                if (File("${cacheDir.absolutePath}/temp.jpg").exists())
                    BitmapFactory.decodeFile("${cacheDir.absolutePath}/temp.jpg")
                else
                    BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
            photo.setImageBitmap(bitmap)
            // These matrices live on the listener class, not this instance. Resetting them makes
            // each crop start untransformed instead of reusing an earlier screen's zoom and
            // rotation.
            ZoomRotateTouchListener.matrix = Matrix()
            ZoomRotateTouchListener.savedMatrix = Matrix()
            photo.setOnTouchListener(touch2)
            // active becomes true only on this path, so it tells a done tap apart from other ways
            // of closing.
            doneBtn.setOnClickListener { active = true; finish() }
        } catch (exception: Exception) {}
    }

    companion object {
        const val DEFAULT_CROP_FLAG: Int = 0
    }
}
