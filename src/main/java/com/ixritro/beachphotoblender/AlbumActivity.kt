package com.ixritro.beachphotoblender

import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AlbumRef
import app.ui.AppState
import app.ui.BannerLayoutListener
import app.ui.QuoteAdapter
import com.google.android.gms.ads.AdView

/**
 * My Work: the saved pictures, newest first, in a two-column grid; a tap opens PhotoActivity.
 */
class AlbumActivity : AppCompatActivity() {
    lateinit var adContainerView1: FrameLayout
    lateinit var albumRecyclerView: RecyclerView
    @JvmField var bannerRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_album)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(this, adView, 0)
            )

            albumRecyclerView = findViewById(R.id.albumRecyclerview)
            albumRecyclerView.layoutManager = GridLayoutManager(this, 2)
            albumRecyclerView.adapter = QuoteAdapter(this, AlbumRef(this))
        } catch (e: Exception) {
        }
    }

    /**
     * Lists the saved-pictures folder again on every resume, so a picture deleted in the viewer
     * is gone when the album shows again.
     */
    override fun onResume() {
        super.onResume()
        try {
            // The folder the editors save into: Pictures/MVLTR/<app name without spaces>.
            val folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/MVLTR/" +
                    resources.getString(R.string.app_name).replace(" ", "").trim()
            )
            val files = folder.listFiles() ?: arrayOf()
            files.sortByDescending { it.lastModified() }
            AppState.albumList.clear()
            files.mapTo(AppState.albumList) { it.absolutePath }
            albumRecyclerView.adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    companion object {
        const val initFlag: Int = 0
    }
}
