/*
 * Reacts to a date change, or to the charger being connected or disconnected, by scheduling
 * MyJobService as job 1 after a random whole number of hours, with a five-minute window in which
 * it can run.
 */
package com.ixritro.beachphotoblender

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import kotlin.random.Random

class MyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // Any other action, or a null context, does nothing.
        if(((intent.action.equals("android.intent.action.DATE_CHANGED"))
                    || (intent.action.equals("android.intent.action.ACTION_POWER_CONNECTED"))
                    || (intent.action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")))
            && context != null) {

            val componentName = ComponentName(context, MyJobService::class.java)
            // Random delay in minutes (0 to 14 hours)
            val delayMinutes = Random.nextInt(15) * 60
            // If nextInt gives 3, the delay is 180 minutes: the earliest start is 10,800,000 ms
            // and the deadline is 185 minutes, or 11,100,000 ms. Reusing id 1 replaces any job
            // already scheduled under it.
            val info = JobInfo.Builder(
                1, componentName
            ).setMinimumLatency((delayMinutes * 60 * 1000).toLong())
                .setOverrideDeadline(((delayMinutes + 5) * 60 * 1000).toLong())
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(info.build())
        }
    }
}
