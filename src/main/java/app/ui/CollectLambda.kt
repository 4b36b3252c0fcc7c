package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class CollectLambda(private val deferred: Deferred<Boolean>) {
    // Waits for the deferred result; the value itself is not used.
    suspend operator fun invoke(scope: CoroutineScope) {
        // This suspends until deferred completes and rethrows any failure it holds.
        deferred.await()
    }
}
