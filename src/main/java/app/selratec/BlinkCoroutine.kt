/*
 * Switches a light on and off forever through the given callbacks, starting in the on state.
 */
package app.selratec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.blink(
    turnOnAction: () -> Unit,
    onDelay: Long,
    turnOffAction: () -> Unit,
    offDelay: Long
) {
    turnOnAction() // Initial state is ON

    delay(onDelay)

    // Never exits on its own; cancellation takes effect at a delay call.
    while (true) {
        // Turn OFF
        turnOffAction()
        delay(offDelay)

        // Turn ON
        turnOnAction()
        delay(onDelay)
    }
}
