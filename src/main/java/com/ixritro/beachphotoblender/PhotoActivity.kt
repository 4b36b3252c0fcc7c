/*
 * Shows one saved photo, whose file path comes from the "path" extra, with action buttons, a
 * banner ad and an interstitial ad. onCreate sizes every view from AppState.gridSize, gives each
 * button a PhotoButtonListener with a code from 0 to 6, starts loading the interstitial with
 * ActivityResultSetter as its callback, and builds a loading dialog that cannot be cancelled. A
 * back press goes through showInterstitialAd when interstitialAd holds an ad; there the dialog
 * appears and PhotoActivityRunnable code 0 follows 2.5 seconds later. Without an ad, the activity
 * simply finishes. getPhotoUri turns the same path into a Uri for other apps.
 */
package com.ixritro.beachphotoblender

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ui.ActivityResultSetter
import app.ui.AppState
import app.ui.BannerLayoutListener
import app.ui.PhotoActivityAction
import app.ui.PhotoActivityRunnable
import app.ui.PhotoButtonListener
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File
import java.io.IOException

class PhotoActivity : AppCompatActivity() {
    lateinit var homeButton: ImageView
    lateinit var backButton: ImageView
    lateinit var photoView: ImageView
    lateinit var whatsappButton: ImageView
    lateinit var facebookButton: ImageView
    lateinit var shareButton: ImageView
    lateinit var setAsButton: ImageView
    lateinit var deleteButton: ImageView
    /**
     * Null means no ad is held; both onBackPressed and showInterstitialAd check for that.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var loadingAdDialog: AlertDialog
    lateinit var adContainerView1: FrameLayout
    @JvmField var adDismissed = false
    @JvmField var photoMode = 1
    /**
     * Set to false by onBackPressed before any ad flow starts.
     */
    @JvmField var canGoBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // Any exception ends setup and is swallowed; later steps, including creating the loading
        // dialog, are then skipped.
        try {
            setContentView(R.layout.activity_photo)

            adContainerView1 = findViewById(R.id.ad_view_container1)

            val adView = AdView(this)
            adContainerView1.addView(adView)

            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    this,
                    adView,
                    5
                )
            )
            homeButton = findViewById(R.id.homeBtn)
            backButton = findViewById(R.id.backBtn)

            homeButton.layoutParams.width = AppState.gridSize / 10
            homeButton.layoutParams.height = AppState.gridSize / 10

            backButton.layoutParams.width = AppState.gridSize / 10
            backButton.layoutParams.height = AppState.gridSize / 10

            photoView = findViewById(R.id.photo)
            setAsButton = findViewById(R.id.setasBtn)

            deleteButton = findViewById(R.id.deleteBtn)
            whatsappButton = findViewById(R.id.whatsappBtn)
            facebookButton = findViewById(R.id.fbBtn)
            shareButton = findViewById(R.id.shareBtn)

            // BitmapDrawable decodes the file at the "path" extra and sets it as the view's
            // background, so the image is stretched to the view's bounds.
            photoView.background = BitmapDrawable(
                this@PhotoActivity.resources, this@PhotoActivity.intent.getStringExtra("path")
            )


            // With gridSize 1080, the width is 1080 / 1.15 = 939.13, truncated to 939. The height
            // is 939 * 1.5 = 1408.5, truncated to 1408, which gives a 2:3 frame.
            val photoWidth = (AppState.gridSize / 1.15).toInt()
            photoView.layoutParams.width = photoWidth
            photoView.layoutParams.height = (photoWidth * 1.5).toInt()

            // Each of the five action buttons is gridSize / 12 pixels square, which is 90 for
            // gridSize 1080.
            whatsappButton.layoutParams.width = AppState.gridSize / 12
            whatsappButton.layoutParams.height = AppState.gridSize / 12

            facebookButton.layoutParams.width = AppState.gridSize / 12
            facebookButton.layoutParams.height = AppState.gridSize / 12

            shareButton.layoutParams.width = AppState.gridSize / 12
            shareButton.layoutParams.height = AppState.gridSize / 12

            setAsButton.layoutParams.width = AppState.gridSize / 12
            setAsButton.layoutParams.height = AppState.gridSize / 12

            deleteButton.layoutParams.width = AppState.gridSize / 12
            deleteButton.layoutParams.height = AppState.gridSize / 12


            // Each of the seven buttons gets its own PhotoButtonListener with a distinct code;
            // home is 0 and back is 1.
            homeButton.setOnClickListener(PhotoButtonListener(this, 0))
            backButton.setOnClickListener(PhotoButtonListener(this,1))

            whatsappButton.setOnClickListener(PhotoButtonListener(this,2))
            facebookButton.setOnClickListener(PhotoButtonListener(this,3))
            shareButton.setOnClickListener(PhotoButtonListener(this,4))

            setAsButton.setOnClickListener(PhotoButtonListener(this,5))
            deleteButton.setOnClickListener(PhotoButtonListener(this, 6))

            // The ad unit id comes from string resources. The load is asynchronous, and its result
            // goes to ActivityResultSetter with code 1, not back into this method.
            val interstitialAdId: String = this.resources.getString(R.string.admob_interstitial_id)

            // Load the interstitial ad.

                InterstitialAd.load(
                    this,
                    interstitialAdId,
                    AdRequest.Builder().build(),
                    ActivityResultSetter(this,1)
                )



            // Create a dialog to display a loading message.
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            val dialogView: View =
                layoutInflater.inflate(R.layout.loading_ad_dialog, null)
            builder.setView(dialogView)
            // The dialog is created in the same onCreate, so it exists before a later back press
            // can reach showInterstitialAd.
            loadingAdDialog = builder.create()
            // Back presses and outside taps cannot close it; only code can dismiss it.
            loadingAdDialog.setCancelable(false)

        }catch (e: Exception){

        }
    }

    fun getPhotoUri(): Uri? {
        // When no file exists at the path, the method returns null, so callers must handle null.
        val photoFile = File(intent.getStringExtra("path"))
        var photoUri: Uri? = null

        if (photoFile.exists()) {
            // From API 23 on, a content Uri comes from FileProvider under the authority in
            // file_provider_authorities; API 22 and below get a plain file Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                photoUri = FileProvider.getUriForFile(
                    this,
                    getString(R.string.file_provider_authorities),
                    photoFile
                )
            } else
                photoUri = Uri.fromFile(photoFile)
        }

        return photoUri
    }

    override fun onBackPressed() {
        canGoBack = false
        // The default back handling is never called, so the activity closes only here or through
        // the ad flow.
        if (interstitialAd != null) showInterstitialAd() else finish()
    }



    override fun onResume() {
        super.onResume()
        try {


            // Applied again on every resume, keeping the screen in portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        }catch (e: Exception){

        }

    }

    fun showInterstitialAd() {
        // Any exception in this sequence is caught and ignored, and the activity stays open.
        try {


            if (interstitialAd != null) {
                // The dialog is shown first, then the full-screen callback PhotoActivityAction
                // with code 0 is attached. The ad is not shown in this method;
                // PhotoActivityRunnable with code 0 runs on the main looper 2500 ms later.
                loadingAdDialog.show()
                interstitialAd?.setFullScreenContentCallback(
                    PhotoActivityAction(
                        this,
                        0
                    )
                )
                Handler(Looper.getMainLooper()).postDelayed(PhotoActivityRunnable(this, 0), 2500)
            }

        }catch (e: Exception){

        }
    }

    fun showPasteHint(){
        val toast = Toast.makeText(this, "\"Long click on Say something about this photo and click on paste.\"",Toast.LENGTH_LONG)
        // Centered, with x and y offsets of 100 pixels each.
        toast.setGravity(Gravity.CENTER,100,100)
        toast.show()
        // The Handler without arguments posts to the calling thread's looper, and
        // PhotoActivityRunnable with code 2 runs 3500 ms later.
        Handler().postDelayed(PhotoActivityRunnable(
            this,
            2
        ), 3500)
    }

    companion object {
        const val zeroValue: Int = 0
    }



}
