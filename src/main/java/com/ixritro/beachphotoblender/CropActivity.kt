/*
 * Lets the user position a photo inside a fixed 2:3 crop frame and saves what the frame shows.
 * onCreate inflates the layout, sizes the saving layout, its dummy twin and the frame image from
 * AppState.gridSize, loads the cached photo and attaches touch2, which was built around
 * touchState. The companion matrices of ZoomRotateTouchListener are shared static state, so they
 * are replaced with fresh Matrix objects before the listener is attached. The Done handler then
 * renders layoutSaving into a cached JPEG, sets RESULT_OK and finishes.
 */
package com.ixritro.beachphotoblender

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts

import com.ixritro.framedesign.MaskableFrameLayout

import androidx.appcompat.app.AppCompatActivity

import app.ui.BannerLayoutListener
import app.ui.ZoomRotateTouchListener
import app.ui.AppState
import app.ui.PhotoMatrixCallback

import java.io.File
import java.io.FileOutputStream

import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.ads.AdView

class CropActivity : AppCompatActivity() {

    lateinit var touch2: ZoomRotateTouchListener

    lateinit var doneBtn: LinearLayout

    lateinit var photo: ImageView

    lateinit var shape: ImageView

    lateinit var doneicon: ImageView

    lateinit var mask: MaskableFrameLayout

    lateinit var layoutSaving: FrameLayout

    lateinit var dummylayoutSaving: FrameLayout

    lateinit var adContainerView1: FrameLayout

    /**
     * Built during construction around this activity, then handed to touch2 in onCreate.
     */
    val touchState: PhotoMatrixCallback = PhotoMatrixCallback(this)

    @JvmField var active: Boolean = false

    /**
     * Registration runs while the activity is being constructed. The Activity Result API requires
     * callers to register before the activity is started, and this timing meets that rule.
     */
    init {
        // the contract is created before the callback is registered with it
        val contract = ActivityResultContracts.StartActivityForResult()
        registerForActivityResult(contract, ActivityResultCallback { })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Every setup step shares one try block, so an exception stops the remaining steps and
        // leaves the screen with whatever was applied before it.
        try {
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
            val gridWidth = 0.8 * AppState.gridSize
            // Example: gridSize 1000 gives 800.0, so width 800 and height 1200. A width of 801
            // gives 1201.5, which is truncated to 1201.
            val width = gridWidth.toInt()
            layoutSaving.layoutParams.width = width
            layoutSaving.layoutParams.height = (width * 1.5).toInt()
            dummylayoutSaving.layoutParams.width = width
            dummylayoutSaving.layoutParams.height = (width * 1.5).toInt()
            shape.layoutParams.width = width
            shape.layoutParams.height = (width * 1.5).toInt()
            // Integer division: a gridSize of 1000 makes the done icon 71 pixels square.
            val gridSizeDivided = (AppState.gridSize / 14)
            doneicon.layoutParams.width = gridSizeDivided
            doneicon.layoutParams.height = gridSizeDivided
            mask.setMask(R.drawable.transparent_grid_300x450)
            shape.setImageResource(R.drawable.crop_300x450)
            photo.setBackgroundResource(R.drawable.black_300x450)
            // The cached temp.jpg is shown when present, otherwise a transparent placeholder of
            // the same 300x450 proportions. If decodeFile returns null, the photo shows empty.
            val bitmap: Bitmap? =
                if (File("${cacheDir.absolutePath}/temp.jpg").exists())
                    BitmapFactory.decodeFile("${cacheDir.absolutePath}/temp.jpg")
                else
                    BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
            photo.setImageBitmap(bitmap)
            // Fresh Matrix objects are identity transforms, so a transform held in these static
            // fields from an earlier crop does not carry over to this photo.
            ZoomRotateTouchListener.matrix = Matrix()
            ZoomRotateTouchListener.savedMatrix = Matrix()
            photo.setOnTouchListener(touch2)
            // Done draws the crop frame into temp2.jpg in the cache, which Text2Activity reads
            // after RESULT_OK. If drawing or writing fails, the screen closes without a result.
            doneBtn.setOnClickListener {
                try {
                    // Uses the laid-out size of layoutSaving rather than its layout params. A zero
                    // size before layout makes createBitmap throw.
                    val cropped = Bitmap.createBitmap(layoutSaving.width, layoutSaving.height, Bitmap.Config.ARGB_8888)
                    layoutSaving.draw(Canvas(cropped))
                    // JPEG output drops the alpha channel, so transparent pixels are not kept. use
                    // closes the stream even if compress throws, and each Done overwrites the
                    // previous temp2.jpg.
                    FileOutputStream("${cacheDir.absolutePath}/temp2.jpg").use { cropped.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    setResult(RESULT_OK)
                } catch (exception: Exception) {}
                finish()
            }
        } catch (exception: Exception) {}
    }

    companion object {
        const val DEFAULT_CROP_FLAG: Int = 0
    }
}
