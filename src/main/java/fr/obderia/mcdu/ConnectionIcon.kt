package fr.obderia.mcdu

import android.content.Context
import android.util.AttributeSet
import app.selratec.DrawableSwitchView

/**
 * The connection LED of the main screen.
 */
class ConnectionIcon(context: Context, attrs: AttributeSet) : DrawableSwitchView(context, attrs) {

  // Set while a delayed tick is scheduled; the tick clears it.
  var pendingVisualCall = false

  /**
   * Stops blinking and shows the red LED.
   */
  fun resetState() {
    cancelBlinking()
    setDrawableResource(ActivityMain.LedColor.RED.drawable)
  }
}
