/*
 * Runs one background job pass. It fetches on the IO pool through AppsListFetcher, then shows a
 * notification on the main thread through ShowNotificationCoroutine, which waits on the fetch's
 * Deferred. Both steps share one AppState. The job is marked finished, without rescheduling, once
 * the notification coroutine ends.
 */
package com.ixritro.beachphotoblender;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.ui.AppsListFetcher;
import app.ui.ShowNotificationCoroutine;
import app.ui.AppState;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlin.Unit;

@SuppressLint("SpecifyJobSchedulerIdRange")
public final class MyJobService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        // A fresh AppState is built for each run and handed to both coroutines, so what the fetch
        // writes is what the notification step reads.
        AppState state = new AppState();
        try {
            Deferred d = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppsListFetcher(state, this, null));
            Job shown = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowNotificationCoroutine(d, state, this));
            // The handler runs whether the coroutine completes, fails or is cancelled; false means
            // no reschedule.
            shown.invokeOnCompletion(cause -> {
                jobFinished(jobParameters, false);
                return Unit.INSTANCE;
            });
        } catch (Exception e) {;}
        // Returning true tells the system the job continues after this method returns; it ends
        // with jobFinished once the notification coroutine completes.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the system not to retry the job when it is stopped early.
        return false;
    }
}
