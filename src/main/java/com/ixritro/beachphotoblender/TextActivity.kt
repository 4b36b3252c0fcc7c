/*
 * Builds a screen from the activity_text layout with a banner AdView and the cached
 * temp_photo2.jpg shown behind a border image that starts transparent. It shuffles the quotes into
 * AppState, adds the second one as a centered text sticker, and fills a horizontal border list
 * through ItemAdapter. Button clicks go to ClickHandler instances and activity results go to
 * ActivityResultHandler instances; each is told apart by an integer and holds this activity. The
 * border panel starts hidden.
 */
package com.ixritro.beachphotoblender

import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritro.stickerview.StickerView

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import app.ui.ActivityResultHandler
import app.ui.BannerLayoutListener
import app.ui.BorderNavigateListener
import app.ui.ClickHandler
import app.ui.ItemAdapter
import app.ui.AppState

import com.ixritro.stickerview.StickerIcon
import com.ixritro.stickerview.StickerIconEvent
import com.ixritro.stickerview.StickerTextBuilder

import java.util.Arrays
import java.util.Collections

class TextActivity : AppCompatActivity() {
    public override fun onCreate(Bundle: android.os.Bundle?) {
        super.onCreate(Bundle)
        // One try covers all setup, so a failure at any step skips the rest. For example, with
        // fewer than two quotes, reading index 1 throws, and the icons, border list and click
        // listeners are never set up.
        try {
            setContentView(com.ixritro.beachphotoblender.R.layout.activity_text)
            adContainerView1 = findViewById(com.ixritro.beachphotoblender.R.id.ad_view_container1)
            val adView = com.google.android.gms.ads.AdView(this)
            adContainerView1.addView(adView)
            val viewTreeObserver = adContainerView1.getViewTreeObserver()
            val bannerListener = BannerLayoutListener(this, adView, 9)
            viewTreeObserver.addOnGlobalLayoutListener(bannerListener)
            photo = findViewById(com.ixritro.beachphotoblender.R.id.photo)
            border = findViewById(com.ixritro.beachphotoblender.R.id.border)
            quoteicon = findViewById(com.ixritro.beachphotoblender.R.id.quoteicon)
            bordericon = findViewById(com.ixritro.beachphotoblender.R.id.bordericon)
            nexticon = findViewById(com.ixritro.beachphotoblender.R.id.nexticon)
            layoutSaving = findViewById(com.ixritro.beachphotoblender.R.id.layoutforsaving)
            stickerview = findViewById(com.ixritro.beachphotoblender.R.id.stickerview)
            borderRecyclerView = findViewById(com.ixritro.beachphotoblender.R.id.borderRecyclerview)
            borderLayout = findViewById(com.ixritro.beachphotoblender.R.id.border_Layout)

            borderLayout.setVisibility(View.GONE)
            stickerview.refresh()
            val saveClickListener = ClickHandler(this, 0)
            layoutSaving.setOnClickListener(saveClickListener)

            val stringArray = getResources().getStringArray(com.ixritro.beachphotoblender.R.array.quotes)
            // Fixed-size list backed by stringArray, shuffled in place after being stored, so
            // AppState.quoteList holds the shuffled order.
            val quoteList = Arrays.asList(*stringArray)
            AppState.quoteList = quoteList
            Collections.shuffle(quoteList)

            // The builder gets its text and centered alignment and is resized before it is handed
            // to the sticker view. Index 1 selects the second entry of the list after shuffling.
            val styleBuilder = StickerTextBuilder(this)
            styleBuilder.text = AppState.quoteList[1]
            styleBuilder.updateText()
            styleBuilder.alignment = Layout.Alignment.ALIGN_CENTER
            styleBuilder.resizeText()
            stickerview.addSticker(styleBuilder)
            // Integer division truncates: a gridSize of 1080 gives 77 pixels, used as both width
            // and height of the three icons.
            val iconSize = AppState.gridSize / 14

            quoteicon.getLayoutParams().width = iconSize
            quoteicon.getLayoutParams().height = iconSize

            bordericon.getLayoutParams().width = iconSize
            bordericon.getLayoutParams().height = iconSize

            nexticon.getLayoutParams().width = iconSize
            nexticon.getLayoutParams().height = iconSize

            val cacheDirectory = getCacheDir()
            // The drawable decodes the file at this path, so temp_photo2.jpg must already be in
            // the cache directory when the activity starts.
            photo.setBackground(BitmapDrawable(getResources(), cacheDirectory.getAbsolutePath() + "/temp_photo2.jpg"))
            border.setBackgroundResource(com.ixritro.beachphotoblender.R.drawable.transparent_300x450)

            val layoutManagerVar = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            borderRecyclerView.setLayoutManager(layoutManagerVar)
            // The adapter receives the borderSelector field. That field is created during
            // construction, so it already exists when onCreate runs.
            val adapter = ItemAdapter(this, borderSelector)
            borderRecyclerView.setAdapter(adapter)


            val bordersClickListener = ClickHandler(this, 1)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.bordersBtn).setOnClickListener(bordersClickListener)

            val quoteClickListener = ClickHandler(this, 2)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.quoteBtn).setOnClickListener(quoteClickListener)

            val nextClickListener = ClickHandler(this, 3)
            findViewById<LinearLayout>(com.ixritro.beachphotoblender.R.id.nextBtn).setOnClickListener(nextClickListener)

            setupStickerIcons()
        } catch (e: Exception) {
        }
    }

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
     * Unlocks and refreshes the sticker view on each resume. If onCreate ended before stickerview
     * was assigned, the catch absorbs the resulting exception.
     */
    public override fun onResume() {
        super.onResume()
        try {
            stickerview.setLocked(false)
            stickerview.refresh()
        } catch (e: Exception) {
        }
    }

    // Resolves the file path behind a content URI through the "_data" column
    fun getImagePath(imageUri: Uri): String {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf("_data")
            cursor = getContentResolver().query(imageUri, projection, null, null, null)
            // A null cursor makes the cast to Int throw, and a missing _data column makes
            // getColumnIndexOrThrow throw. Because the result of moveToFirst is ignored, an empty
            // cursor makes getString throw. The finally block still closes a non-null cursor.
            val columnIndex = cursor?.getColumnIndexOrThrow("_data") as Int
            cursor!!.moveToFirst()
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    /**
     * All views are assigned in onCreate. Reading one before that, or after setup stopped early,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var photo: ImageView
    lateinit var border: ImageView
    lateinit var quoteicon: ImageView
    lateinit var bordericon: ImageView
    lateinit var nexticon: ImageView
    lateinit var stickerview: StickerView
    lateinit var borderRecyclerView: RecyclerView
    lateinit var borderLayout: LinearLayout
    lateinit var layoutSaving: FrameLayout
    lateinit var adContainerView1: FrameLayout
    @JvmField var imageLoaded = false
    /**
     * Built in a field initializer with this activity, so a single instance exists before onCreate
     * and serves the adapter.
     */
    val borderSelector: BorderNavigateListener = BorderNavigateListener(this)
    /**
     * Registering the launchers in field initializers, during construction, meets the Activity
     * Result API rule that registration happens before the activity is started.
     */
    @JvmField val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    @JvmField val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    companion object {
        const val staticState: Int = 0
    }
}
