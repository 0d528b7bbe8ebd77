package app.selratec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * The action runs at most once, after delayMillis, on the calling coroutine.
 */
suspend fun CoroutineScope.runAfterDelay(delayMillis: Long, action: () -> Unit) {
    delay(delayMillis)
    // Throw if the coroutine was cancelled during the delay
    ensureActive()
    // Run the action if the coroutine is still active
    if (isActive) {
        action()
    }
}
