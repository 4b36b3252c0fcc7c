/*
 * Builds the home screen: it inflates the layout, adds a banner ad view watched by
 * BannerLayoutListener, fills a horizontal list through ItemAdapter, sizes each image button as a
 * fraction of AppState.gridSize and gives each button a MainClickListener with its own code from 0
 * to 7. Every size is read from AppState.gridSize when onCreate runs, so that value must already
 * be set. On each resume on Android 13 or later, it requests the notification permission while it
 * is still not granted.
 */
package com.ixritro.beachphotoblender

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppNavigateListener
import app.ui.AppState
import app.ui.BannerLayoutListener
import app.ui.ItemAdapter
import app.ui.MainClickListener
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import androidx.core.app.ActivityCompat

class MainActivity : AppCompatActivity() {

    lateinit var singlePhotoMixButton: ImageView
    lateinit var photoTextButton: ImageView
    lateinit var photoCollageButton: ImageView
    lateinit var myWorkButton: ImageView
    lateinit var riddlesButton: ImageView
    lateinit var ratingButton: ImageView
    lateinit var sharingButton: ImageView
    lateinit var appsButton: ImageView
    lateinit var apps1RecyclerView: RecyclerView
    lateinit var adContainerView1: FrameLayout
    @JvmField var isAdShown = false

    /**
     * Created along with the activity and passed to ItemAdapter below, so the list items and this
     * activity share one listener instance.
     */
    val appsHelper = AppNavigateListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // All setup runs in one try block. The first exception ends setup and is swallowed, and
        // the activity stays open with only the steps before it done; any lateinit field not yet
        // reached stays unset.
        try {
        setContentView(R.layout.activity_main)

        adContainerView1 = findViewById(R.id.ad_view_container1)

        // The banner is created in code and added to the container. BannerLayoutListener gets this
        // activity, the view and the value 4, and it is called on each global layout pass of the
        // container's view tree, which happens after the container is measured.
        val adView = AdView(this)
        adContainerView1.addView(adView)

            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    this,
                    adView,
                    4
                )
            )

            apps1RecyclerView = findViewById(R.id.apps1Recyclerview)
            apps1RecyclerView.run {
                // Horizontal and not reversed, so the items run left to right in one scrolling
                // row.
                layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)

                adapter = ItemAdapter(this@MainActivity, appsHelper)
            }

            appsButton = findViewById(R.id.appsbtn)

            // Integer division truncates. With gridSize 1080, this button is 108 by 108 pixels,
            // the three main buttons below are 216 and the four smaller ones are 180.
            appsButton.layoutParams.width = AppState.gridSize / 10
            appsButton.layoutParams.height = AppState.gridSize / 10

            appsButton.setOnClickListener(MainClickListener(this, 0))


            singlePhotoMixButton = findViewById(R.id.single_photo_mix_btn)
            photoTextButton = findViewById(R.id.photo_txt_btn)
            photoCollageButton = findViewById(R.id.photo_collage_btn)
            myWorkButton = findViewById(R.id.my_work_btn)
            riddlesButton = findViewById(R.id.riddles_btn)
            ratingButton = findViewById(R.id.rating_btn)
            sharingButton = findViewById(R.id.sharing_btn)

            singlePhotoMixButton.layoutParams.width = AppState.gridSize / 5
            singlePhotoMixButton.layoutParams.height = AppState.gridSize / 5

            photoTextButton.layoutParams.width = AppState.gridSize / 5
            photoTextButton.layoutParams.height = AppState.gridSize / 5

            photoCollageButton.layoutParams.width = AppState.gridSize / 5
            photoCollageButton.layoutParams.height = AppState.gridSize / 5

            myWorkButton.layoutParams.width = AppState.gridSize / 6
            myWorkButton.layoutParams.height = AppState.gridSize / 6

            riddlesButton.layoutParams.width = AppState.gridSize / 6
            riddlesButton.layoutParams.height = AppState.gridSize / 6

            ratingButton.layoutParams.width = AppState.gridSize / 6
            ratingButton.layoutParams.height = AppState.gridSize / 6

            sharingButton.layoutParams.width = AppState.gridSize / 6
            sharingButton.layoutParams.height = AppState.gridSize / 6

        // These lookups by id return the same buttons held in the fields above. Each listener gets
        // a distinct code from 1 to 7, and code 0 is already taken by appsButton.
        findViewById<View>(R.id.single_photo_mix_btn).setOnClickListener(MainClickListener(this, 1))
        findViewById<View>(R.id.photo_collage_btn).setOnClickListener(MainClickListener(this, 2))
        findViewById<View>(R.id.photo_txt_btn).setOnClickListener(MainClickListener(this, 3))
        findViewById<View>(R.id.riddles_btn).setOnClickListener(MainClickListener(this, 4))
        findViewById<View>(R.id.my_work_btn).setOnClickListener(MainClickListener(this, 5))
        findViewById<View>(R.id.sharing_btn).setOnClickListener(MainClickListener(this, 6))
        findViewById<View>(R.id.rating_btn).setOnClickListener(MainClickListener(this, 7))

        } catch (e: Exception) {


        }
    }



    override fun onResume() {

        super.onResume()
        // POST_NOTIFICATIONS is a runtime permission only from API 33. It is checked on every
        // resume, so the request with code 100 repeats each time the screen comes back while the
        // permission is still denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            }
        }

    }

    companion object {
        const val staticState: Int = 0
    }

}
