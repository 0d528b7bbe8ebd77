/*
 * Dims the MCDU text rows through their view alpha and sets or clears the activity's message text
 * view. It also supplies a fixed set of three prompters to the interface call a, and holds shared
 * instances in its companion object.
 */
package app.selratec

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import fr.obderia.free.release.R
import z2.ai0
import z2.eo2
import z2.lr1
import z2.ur0
import z2.zn2

class UserPrompter : eo2, ur0 {

  /**
   * Casts every non-null registry entry to a text row. It changes only the text-type rows, each of
   * which needs a non-null rowView.
   */
  fun setAlpha(alpha: Float) {
    Logger.instance.log(1, "UserPrompter::alpha: setting to $alpha")
    // now set the alpha on the mcdu datarefs
    McduDatarefRegistry.datarefs.forEach { dataref ->
      if (dataref != null) {
        val row = dataref as McduDisplay.TextRow
        if (row.isTextType()) {
          row.rowView!!.alpha = alpha
        }
      }
    }
  }

  /**
   * Ignores both arguments and returns a new array on each call.
   */
  override fun a(uri: Uri, map: Map<*, *>): Array<zn2> {
    return prompters()
  }

  fun setMessage(activity: Activity, messageId: Int) {
    // Both message methods expect the view with the id message to be a TextView. Anything else
    // fails the cast.
    val message = activity.findViewById<View>(R.id.message) as TextView
    message.setText(messageId)
  }

  fun resetAlpha() {
    // An alpha of 1 makes every text row fully opaque again.
    setAlpha(1f)
  }

  override fun e(opaque: Any?) {
    (opaque as lr1).e()
  }

  fun clearMessage(activity: Activity) {
    val message = activity.findViewById<View>(R.id.message) as TextView
    message.text = ""
  }

  fun prompters(): Array<zn2> {
    return arrayOf(z2.t0_2(), z2.q_2(), z2.q0_2())
  }

  companion object {
    var visible: Boolean = false
    var screenHandler: kotlinx.coroutines.Job? = null
    /**
     * This instance, alphaPrompter and defaultPrompter are three separate objects.
     */
    val instance = UserPrompter()

    val removedTaskReason = t2.b_2("REMOVED_TASK", 6)
    val closedEmptyReason = t2.b_2("CLOSED_EMPTY", 6)
    val alphaPrompter = UserPrompter()
    val defaultPrompter = UserPrompter()
    val opcodePrompter = ai0(2)
  }
}
