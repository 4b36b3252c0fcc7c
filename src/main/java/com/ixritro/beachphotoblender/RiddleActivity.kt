package com.ixritro.beachphotoblender

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ActivityResultSetter
import app.ui.AppState
import app.ui.PhotoActivityAction
import app.ui.QuoteRecord
import app.ui.RiddleClickListener
import app.ui.RiddleSwipeListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Riddles one page at a time: previous and next (buttons or a fling) wrap at both ends, the answer
 * stays hidden until asked, and share sends the riddle with the store link.
 */
class RiddleActivity : AppCompatActivity() {
    lateinit var page: Page
    lateinit var riddle: TextView
    lateinit var answer: TextView
    lateinit var ansBtn: ImageView
    lateinit var loadingDialog: AlertDialog
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_riddle)

            // The riddles array alternates riddle and answer; each pair becomes one record whose
            // type holds the answer and whose appId is this app, for the share link.
            val riddles = resources.getStringArray(R.array.riddles)
            AppState.riddleList.clear()
            for (i in 0 until riddles.size / 2) {
                AppState.riddleList.add(QuoteRecord(riddles[2 * i], riddles[2 * i + 1], packageName))
            }

            page = findViewById(R.id.page)
            riddle = findViewById(R.id.riddle)
            answer = findViewById(R.id.answer)
            ansBtn = findViewById(R.id.ansBtn)
            page.setOnTouchListener(RiddleSwipeListener(this))

            findViewById<View>(R.id.prevBtn).setOnClickListener(RiddleClickListener(this, 0))
            findViewById<View>(R.id.nextBtn).setOnClickListener(RiddleClickListener(this, 1))
            findViewById<View>(R.id.shareBtn).setOnClickListener(RiddleClickListener(this, 2))
            ansBtn.setOnClickListener(RiddleClickListener(this, 3))
            refreshPage()

            InterstitialAd.load(
                this,
                resources.getString(R.string.admob_interstitial_id),
                AdRequest.Builder().build(),
                ActivityResultSetter(this, 2)
            )

            // Shown while the interstitial opens; not cancelable.
            loadingDialog = AlertDialog.Builder(this)
                .setView(layoutInflater.inflate(R.layout.loading_ad_dialog, null))
                .create()
            loadingDialog.setCancelable(false)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the riddle at currentIndex with its answer hidden behind the answer button.
     */
    fun refreshPage() {
        val record = AppState.riddleList[currentIndex] as QuoteRecord
        riddle.text = record.text
        answer.text = record.type
        answer.visibility = View.GONE
        ansBtn.visibility = View.VISIBLE
    }

    /**
     * A loaded interstitial is shown once on back (PhotoActivityAction code 1 closes the dialog);
     * the screen stays, and the next back closes it.
     */
    override fun onBackPressed() {
        val ad = interstitialAd
        if (ad != null) {
            loadingDialog.show()
            ad.setFullScreenContentCallback(PhotoActivityAction(this, 1))
            ad.show(this)
        } else finish()
    }
}
