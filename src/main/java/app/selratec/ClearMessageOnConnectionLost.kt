/*
 * On connection loss, refreshes the display rows, blanks the message text view and drops the
 * UserPrompter screen handler.
 */
package app.selratec

import android.app.Activity
import android.widget.TextView
import fr.obderia.free.release.R

class ClearMessageOnConnectionLost(private val display: McduDisplay, private val activity: Activity) {

    fun run() {
        this.display.refreshRows()
        val messageText: TextView = this.activity.findViewById(R.id.message)
        messageText.text = ""
        UserPrompter.screenHandler = null
    }
}
