package com.ixritro.beachphotoblender

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppState
import app.ui.ShowNotificationCoroutine
import app.ui.TextResultHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class H8ScratchTest {
    @Test
    fun scratch() {
        val app = RuntimeEnvironment.getApplication()
        AppState.appList = mutableListOf("q one", "q two", "q three")
        val ql = Robolectric.buildActivity(QuoteListActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val rv = ql.findViewById<RecyclerView>(R.id.quoteRecyclerview)
        println("H8 quote count=" + rv.adapter!!.itemCount)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        println("H8 quote result=" + shadowOf(ql).resultCode + " " + shadowOf(ql).resultIntent.getStringExtra("quote") + " finishing=" + ql.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val apps = main.findViewById<RecyclerView>(R.id.apps1Recyclerview)
        val h = apps.findViewHolderForAdapterPosition(0)
        println("H8 app holder=" + h)
        if (h != null) {
            println("H8 app name=" + h.itemView.findViewById<TextView>(R.id.appname).text)
            h.itemView.performClick()
            println("H8 app click=" + shadowOf(main).nextStartedActivity)
        }

        val text = Robolectric.buildActivity(TextActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val borders = text.findViewById<RecyclerView>(R.id.borderRecyclerview)
        val bh = borders.findViewHolderForAdapterPosition(3)
        println("H8 border holder=" + bh)
        bh?.itemView?.performClick()

        val state = AppState()
        val d = CompletableDeferred<Boolean>(true)
        runBlocking { ShowNotificationCoroutine(d, state, app).invoke(GlobalScope) }
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val n = shadowOf(nm).allNotifications
        println("H8 notes=" + n.size + " " + (if (n.isNotEmpty()) shadowOf(n[0]).contentTitle else ""))
        if (n.isNotEmpty()) println("H8 pi=" + shadowOf(n[0].contentIntent).savedIntent)

        println("H8 click=" + AppState.logAppClick("x") + " err=" + AppState.reportError(app, "C", "E"))
        val t2 = Robolectric.buildActivity(Text2Activity::class.java).setup().get()
        println("H8 collect=" + runBlocking { TextResultHandler(t2, 2).collectQuote("q", "Old") })
    }
}
