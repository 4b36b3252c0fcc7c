package com.ixritro.beachphotoblender

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.ui.ActivityResultSetter
import app.ui.BgActivityHolder
import app.ui.BgSelectionTask
import app.ui.ItemAdapter

/**
 * Grid of the backgrounds. A tap (ItemClickListener code 0) shows the loaded interstitial first, or
 * goes straight on to the editor AppState.launchMode names, or hands the background back as the
 * result when an editor asked for it (AppState.launchEditor false).
 */
class BgActivity : AppCompatActivity() {

    lateinit var bgRecyclerView: RecyclerView

    lateinit var loading_ad_Dialog: AlertDialog

    /**
     * Set by ActivityResultSetter kind 0 once the interstitial has loaded, cleared by
     * BgSelectionTask when it is shown.
     */
    @JvmField
    var loadedAd: InterstitialAd? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            setContentView(R.layout.activity_bg)
            bgRecyclerView = findViewById<RecyclerView>(R.id.bgRecyclerview)
            bgRecyclerView.layoutManager = GridLayoutManager(this, 3)
            bgRecyclerView.adapter = ItemAdapter(this, BgActivityHolder(this))

            InterstitialAd.load(
                this,
                resources.getString(R.string.admob_interstitial_id),
                AdRequest.Builder().build(),
                ActivityResultSetter(this, 0)
            )

            // Shown while the interstitial opens; BgSelectionTask dismisses it.
            val builder = AlertDialog.Builder(this)
            val dialogView: View = layoutInflater.inflate(R.layout.loading_ad_dialog, null)
            builder.setView(dialogView)
            loading_ad_Dialog = builder.create()
            loading_ad_Dialog.setCancelable(false)
        } catch (exception: Exception) {}
    }

    companion object {
        @JvmStatic
        fun showAd(activity: BgActivity, bgId: Int) {
            activity.loading_ad_Dialog.show()
            // BgSelectionTask carries on with bgId when the ad closes or fails to show.
            activity.loadedAd?.setFullScreenContentCallback(BgSelectionTask(activity, bgId))
            activity.loadedAd?.show(activity)
        }
    }
}
