/*
 * Blanks the activity's message text view and drops the UserPrompter screen handler, leaving the
 * display rows untouched.
 */
package app.selratec

import android.app.Activity
import android.widget.TextView
import fr.obderia.free.release.R

class ClearMessageOnStop(private val activity: Activity) {

    fun run() {
        val messageText: TextView = this.activity.findViewById(R.id.message)
        messageText.text = ""
        UserPrompter.screenHandler = null
    }
}
