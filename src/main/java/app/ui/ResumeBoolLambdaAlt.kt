/*
 * Waits for owner and throws if it failed or its result is not a Boolean.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ResumeBoolLambdaAlt(val owner: Deferred<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.await() as Boolean
    }
}
