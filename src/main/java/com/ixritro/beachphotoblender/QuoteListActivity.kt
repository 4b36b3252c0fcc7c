/*
 * Builds the quote list screen: an AdView is added empty to its container and handed to
 * BannerLayoutListener with code 7, and a one-column RecyclerView is driven by QuoteAdapter with a
 * QuoteListHolder bound to this activity. Any exception during setup is dropped, which can leave
 * the screen partly built.
 */
package com.ixritro.beachphotoblender

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BannerLayoutListener
import app.ui.QuoteAdapter
import app.ui.QuoteListHolder
import com.google.android.gms.ads.AdView

/**
 * Lists the quotes the opening screen shuffled into AppState.quoteList; a tap returns the quote as
 * the "quote" extra of a RESULT_OK result.
 */
class QuoteListActivity : AppCompatActivity() {
    lateinit var adContainerView1: FrameLayout
    lateinit var quoteRecyclerView: RecyclerView
    @JvmField var bannerRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_quotelist)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView = AdView(this)
            adContainerView1.addView(adView)
            // The listener is registered before the first layout, so it runs once the container
            // has been measured and again on later layout passes.
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(this, adView, 7)
            )

            quoteRecyclerView = findViewById(R.id.quoteRecyclerview)
            // LinearLayoutManager stacks the quotes vertically by default.
            quoteRecyclerView.layoutManager = LinearLayoutManager(this)
            quoteRecyclerView.adapter = QuoteAdapter(this, QuoteListHolder(this))
        } catch (e: Exception) {
        }
    }

    companion object {
        const val initFlag: Int = 0
    }
}
