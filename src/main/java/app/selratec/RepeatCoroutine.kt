package app.selratec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.repeat(delayMillis: Long, action: () -> Unit) {
    while (true) {
        // Waits before the first action, so each period is delayMillis plus the action's run time.
        delay(delayMillis)
        action()
    }
}
