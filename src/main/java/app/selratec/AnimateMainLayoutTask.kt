/*
 * After a two-second suspend delay, shows the shared main layout and starts the given scale
 * animation on it.
 */
package app.selratec

import android.view.View
import android.view.animation.ScaleAnimation
import fr.obderia.mcdu.ActivityMain
import kotlinx.coroutines.delay

class AnimateMainLayoutTask(private val animation: ScaleAnimation) {

    suspend fun run() {
        delay(2000)
        ActivityMain.Views.mainLayout.visibility = View.VISIBLE
        ActivityMain.Views.mainLayout.startAnimation(animation)
    }
}
