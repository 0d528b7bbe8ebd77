/*
 * Flashes a light in a repeating double-strobe pattern through the on/off callbacks until the
 * scope is cancelled.
 */
package app.selratec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.aviationDoubleStrobe(
    turnOnAction: () -> Unit,
    turnOffAction: () -> Unit
) {
    while (isActive) {
        // 1. First Zap Group
        turnOnAction()
        delay(20)
        turnOffAction()
        // One cycle lasts 20 + 1300 + 20 + 150 = 1490 ms.
        delay(1300)
        // 2. Second Zap Group
        turnOnAction()
        delay(20)
        turnOffAction()
        delay(150)
    }
}
