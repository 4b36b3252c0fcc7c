/*
 * Shows the cropped photo with an overlay layer and a sticker view, plus two pickers that start
 * hidden. The photo is read from temp_photo1.jpg in the cache directory. Both pickers use
 * FrameAdapter with the same adapterCallback and differ only by the last argument: 0 for the
 * horizontal effect list and 1 for the three-column sticker grid. The saving frame and the
 * sticker, effect and next buttons each get an EffectClickListener with codes 0 to 3.
 * setupStickerIcons runs at the end of onCreate, and onResume unlocks and refreshes the sticker
 * view again.
 */
package com.ixritro.beachphotoblender

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritro.stickerview.StickerView

import androidx.appcompat.app.AppCompatActivity

import app.ui.BannerLayoutListener
import app.ui.EffectBackgroundSetter
import app.ui.EffectClickListener
import app.ui.FrameAdapter
import app.ui.AppState

import com.ixritro.stickerview.StickerIcon
import com.ixritro.stickerview.StickerIconEvent

import com.google.android.gms.ads.AdView

class EffectActivity : AppCompatActivity() {

    /**
     * Created with the activity at construction; the same instance is given to both FrameAdapter
     * instances.
     */
    val adapterCallback: EffectBackgroundSetter = EffectBackgroundSetter(this)

    lateinit var stickericon: ImageView

    lateinit var effecticon: ImageView

    lateinit var nexticon: ImageView

    lateinit var photo: ImageView

    lateinit var effect: ImageView

    lateinit var stickerLayout: LinearLayout

    lateinit var effectLayout: LinearLayout

    lateinit var effectRecyclerView: RecyclerView

    lateinit var stickerRecyclerView: RecyclerView

    lateinit var layoutSaving: FrameLayout

    lateinit var adContainerView1: FrameLayout

    lateinit var stickerview: StickerView

    @JvmField var isOpen: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // One try wraps all setup, so an exception skips every later step, including
        // setupStickerIcons.
        try {
            setContentView(R.layout.activity_effect)
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 3))
            effect = findViewById<ImageView>(R.id.effect)
            photo = findViewById<ImageView>(R.id.photo)
            stickericon = findViewById<ImageView>(R.id.stickericon)
            effecticon = findViewById<ImageView>(R.id.effecticon)
            nexticon = findViewById<ImageView>(R.id.nexticon)
            effectRecyclerView = findViewById<RecyclerView>(R.id.effectRecyclerview)
            stickerRecyclerView = findViewById<RecyclerView>(R.id.stickerRecyclerview)
            effectLayout = findViewById<LinearLayout>(R.id.effect_Layout)
            stickerLayout = findViewById<LinearLayout>(R.id.sticker_Layout)
            layoutSaving = findViewById<FrameLayout>(R.id.layoutforsaving)
            stickerview = findViewById<StickerView>(R.id.stickerview)
            stickerview.refresh()
            layoutSaving.setOnClickListener(EffectClickListener(this, 0))
            // Integer division: a gridSize of 1400 gives 100-pixel square icons.
            val gridSizeDivided = (AppState.gridSize / 14)
            stickericon.layoutParams.width = gridSizeDivided
            stickericon.layoutParams.height = gridSizeDivided
            effecticon.layoutParams.width = gridSizeDivided
            effecticon.layoutParams.height = gridSizeDivided
            nexticon.layoutParams.width = gridSizeDivided
            nexticon.layoutParams.height = gridSizeDivided
            // If the file is missing or cannot be decoded, the BitmapDrawable holds no bitmap and
            // the photo background draws nothing.
            photo.background =
                BitmapDrawable(resources, "${cacheDir.absolutePath}/temp_photo1.jpg")
            effect.setBackgroundResource(R.drawable.transparent_300x450)
            // Orientation 0 is horizontal, so effects scroll sideways. The sticker grid below lays
            // out three items per row and scrolls vertically.
            effectRecyclerView.layoutManager = LinearLayoutManager(this, 0, false)
            effectRecyclerView.adapter = FrameAdapter(this, adapterCallback, 0)
            stickerRecyclerView.layoutManager = GridLayoutManager(this, 3)
            stickerRecyclerView.adapter = FrameAdapter(this, adapterCallback, 1)
            // Both pickers start as GONE and take no space until something makes them visible.
            effectLayout.visibility = View.GONE
            stickerLayout.visibility = View.GONE
            findViewById<LinearLayout>(R.id.stickerBtn).setOnClickListener(EffectClickListener(this, 1))
            findViewById<LinearLayout>(R.id.effectBtn).setOnClickListener(EffectClickListener(this, 2))
            findViewById<LinearLayout>(R.id.nextBtn).setOnClickListener(EffectClickListener(this, 3))
            setupStickerIcons()
        } catch (exception: Exception) {}
    }

    /**
     * Builds three icons, each from a drawable, an int and a StickerIconEvent, and passes them to
     * setIcons in close, scale, flip order. A missing drawable resource makes getDrawable throw,
     * and the catch then skips setIcons and the refresh.
     */
    fun setupStickerIcons() {
        try {
            val icon1 = StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0)
            icon1.iconEvent = StickerIconEvent(0)

            val icon2 = StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3)
            icon2.iconEvent = StickerIconEvent(2)

            val icon3 = StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1)
            icon3.iconEvent = StickerIconEvent()

            stickerview.setIcons(listOf(icon1, icon2, icon3))
            stickerview.setLocked(false)
            stickerview.refresh()
        } catch (exception: Exception) {}
    }

    /**
     * Reapplies setLocked(false) and refresh each time the activity resumes, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        try {
            stickerview.setLocked(false)
            stickerview.refresh()
        } catch (exception: Exception) {}
    }

    companion object {
        const val DEFAULT_EFFECT_FLAG: Int = 0
    }
}
