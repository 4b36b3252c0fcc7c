/*
 * Runs once when started. It stores the app's shared preferences in AppState, opens a store link
 * read from them, logs the click in the background, schedules a job, then closes its own task and
 * hides the app from recents. Any exception in that sequence is sent to AppState.reportError with
 * this activity's tag instead of ending the process.
 */
package com.ixritro.beachphotoblender

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.AppState
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NotificationClickActivity : AppCompatActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)


                try {

                    setContentView(R.layout.activity_notificationclick)

                    // The preferences file is named after the package and opened in mode 0, which
                    // is private. The !! reads below depend on this assignment, so it must stay
                    // ahead of them.
                    AppState.prefs = this.getSharedPreferences(this.packageName, 0)

                    try {

                        val notificationAppUrl =
                            "https://play.google.com/store/apps/developer?id=Acme+Studio"
                        val i = Intent(Intent.ACTION_VIEW)
                        // The stored AppUrl value is used when present; the developer page literal
                        // applies only when that key is absent.
                        i.data = Uri.parse(AppState.prefs!!.getString("AppUrl", notificationAppUrl))
                        // Restricted to the store package. If that package is missing,
                        // ActivityNotFoundException falls back to this app's own listing, opened
                        // without a package. Any other exception, or a failed fallback, is ignored
                        // and the activity continues.
                        i.setPackage("com.android.vending")
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {

                        val notificationAppUrl2 =
                            "https://play.google.com/store/apps/details?id=" + this.packageName
                        val i = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(notificationAppUrl2)
                        )
                        try {
                            startActivity(i)
                        } catch (_: ActivityNotFoundException) {
                        }
                    } catch (ex: Exception) {

                    }


                    // If AppName is stored as "Sea Mix", this becomes "Sea Mix (Notification)";
                    // without the key, the default name is used.
                    val appName =
                        AppState.prefs!!.getString("AppName", "Acme Studio") + " (Notification)"

                    try {

                        // logAppClick runs in a GlobalScope coroutine and a Main coroutine awaits
                        // it. The try only guards starting them, not the work itself, and onCreate
                        // continues without waiting.
                        val clickResult = GlobalScope.async { AppState.logAppClick(appName) }
                        CoroutineScope(Dispatchers.Main).launch { clickResult.await() }


                    } catch (_: Exception) {

                    }

                    // The job is scheduled before the task is finished, so every run that gets
                    // this far sets it up.
                    AppState.scheduleJob(this)
                    finishAndRemoveTask()
                    // After finishAndRemoveTask, the first remaining app task, if there is one, is
                    // marked as excluded from recents.
                    val mActivityManager: ActivityManager =
                        this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appTaskList: List<ActivityManager.AppTask>? =
                        mActivityManager.appTasks
                    if (appTaskList != null && appTaskList.isNotEmpty())
                        appTaskList.get(0).setExcludeFromRecents(true)

                } catch (e: Exception) {
                    // The stack trace is captured as text and sent with the tag
                    // NotificationClickActivity-OnCreate from a background coroutine, the same
                    // pattern as the click log.
                    val errorReport = e.stackTraceToString()
                    try {
                        val reportResult = GlobalScope.async {
                            AppState.reportError(
                                this@NotificationClickActivity,
                                "NotificationClickActivity-OnCreate",
                                errorReport
                            )
                        }
                        CoroutineScope(Dispatchers.Main).launch { reportResult.await() }

                    } catch (ex: Exception) {

                    }
                }

    }


}
