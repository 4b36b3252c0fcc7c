/*
 * Collects a free-text quote and hands it back to the calling activity, below or beside a
 * fixed-height banner ad. The container height in pixels and the ad height in dp both come from
 * 305, so the container matches the ad at any screen density.
 */
package com.ixritro.beachphotoblender

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.ui.AppState

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class CustomQuoteActivity : AppCompatActivity() {

    lateinit var titleTxt: TextView

    lateinit var adContainerView1: FrameLayout

    lateinit var quoteInput: EditText

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            setContentView(R.layout.activity_customquote)
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            val params = adContainerView1.layoutParams
            // Converts 305 dp to pixels. At density 2.75 this is 838.75, which is truncated to
            // 838.
            params.height = (resources.displayMetrics.density * 305.0).toInt()
            val adView: AdView = AdView(this)
            // The ad unit id is set before loadAd, as AdView requires. The ad width comes from
            // AppState.gridWidth, and AdSize reads it as dp.
            adView.adUnitId = getString(R.string.admob_banner_id)
            adView.adSize = AdSize(AppState.gridWidth, 305)
            adView.loadAd(AdRequest.Builder().build())
            adContainerView1.addView(adView)
            titleTxt = findViewById<TextView>(R.id.title_txt)
            quoteInput = findViewById<EditText>(R.id.quote)
            titleTxt.text = resources.getString(R.string.custom_quote)
            findViewById<Button>(R.id.submit).setOnClickListener {
                // Blank or whitespace-only input sends no quote back. Accepted text is returned
                // untrimmed as the "quote" extra of a RESULT_OK result; the screen closes either way.
                if (quoteInput.text.toString().trim().isNotEmpty())
                    setResult(RESULT_OK, Intent().putExtra("quote", quoteInput.text.toString()))
                finish()
            }
        } catch (exception: Exception) {}
    }

    companion object {
        const val DEFAULT_QUOTE_FLAG = 0
    }
}
