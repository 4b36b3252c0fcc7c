package com.ixritro.beachphotoblender

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import base.ActivityRef

import adsupport.AdRequestBuilder

import app.ui.PromoHelper

import ads.AdRequest
import ads.AdSize
import ads.AdViewBase
import ads.AdView

class CustomQuoteActivity : ActivityRef() {

    lateinit var titleTxt: TextView

    lateinit var adContainerView1: FrameLayout

    lateinit var quoteInput: EditText

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            setContentView(R.layout.activity_customquote)
            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)
            val params = adContainerView1.layoutParams
            // The container is 305 dp tall in pixels, to fit the 305-high banner below. At a
            // density of 2.0 that is 610 px.
            params.height = (resources.displayMetrics.density * 305.0).toInt()
            val adView: AdViewBase = AdView(this)
            adView.adUnitId = getString(R.string.admob_banner_id)
            adView.adSize = AdSize(PromoHelper.gridWidth, 305)
            adView.loadAd(AdRequest(AdRequestBuilder(23)))
            adContainerView1.addView(adView)
            titleTxt = findViewById<TextView>(R.id.title_txt)
            quoteInput = findViewById<EditText>(R.id.quote)
            titleTxt.text = resources.getString(R.string.custom_quote)
            findViewById<Button>(R.id.submit).setOnClickListener {
                // Blank or whitespace-only input leaves the previous userQuote unchanged. Accepted
                // text is stored untrimmed, and the screen closes either way.
                if (quoteInput.text.toString().trim().isNotEmpty())
                    PromoHelper.userQuote = quoteInput.text.toString()
                finish()
            }
        } catch (exception: Exception) {}
    }

    companion object {
        const val DEFAULT_QUOTE_FLAG = 0
    }
}
