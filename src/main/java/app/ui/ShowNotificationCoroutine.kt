package app.ui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ixritro.beachphotoblender.NotificationClickActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ShowNotificationCoroutine(val owner: Deferred<*>, val state: AppState, val context: Context) : suspend (CoroutineScope) -> Unit {
    /**
     * Waits for the app-list fetch, then shows the promo it picked in state on NotificationHelper's
     * channel. A tap opens NotificationClickActivity, which reads the stored store link.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.await()
        state.notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        state.notificationChannel = NotificationHelper.createChannel()
        state.notificationManager!!.createNotificationChannel(state.notificationChannel!!)
        val intent = Intent(context, NotificationClickActivity::class.java)
        val builder = NotificationHelper.createBuilder(context)
            .setSmallIcon(android.R.drawable.star_on)
            .setContentTitle(state.title)
            .setContentText(state.description)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
        // The icon is unset when its download failed; the promo then shows without it.
        try {
            builder.setLargeIcon(state.iconBitmap)
        } catch (e: UninitializedPropertyAccessException) {
        }
        state.notificationManager!!.notify(0, builder.build())
    }
}
