/*
 * Opens a dialog for typing the simulator's IP address when its view is clicked. Before the dialog
 * shows, the connection indicator stores its current drawable as pending, stops blinking, goes
 * fully opaque and is hidden. The neutral button later makes it visible again and applies that
 * pending state. The positive button passes the activity and the input field to
 * ConnectClickListener.
 */
package app.selratec;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import fr.obderia.free.release.R;
import fr.obderia.mcdu.ActivityMain;

/**
 * This object displays the IP address dialog.
 */
public final class IpDialogClickListener implements View.OnClickListener {
    public final ActivityMain activity;

    public IpDialogClickListener(final ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        /* Keep the active drawable as pending, cancel the blinker, reset the alpha
         * and hide the connection indicator while the dialog is open. */
        DrawableSwitchView connection = ActivityMain.Views.connection;
        connection.pendingDrawable = connection.mActiveDrawable;
        // The blinker's job can be null when the blinker is not running, so only a live job is
        // cancelled.
        kotlinx.coroutines.Job job = connection.mBlinker.job;
        if (job != null) {
            job.cancel(null);
        }
        connection.setAlpha(1.0F);
        ActivityMain.Views.connection.setVisibility(View.INVISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.choose_ip_dialog_title);

        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        // The filter is checked on each edit and rejects any edit that would not leave a partial
        // or complete IPv4 address, so the field never holds other text.
        input.setFilters(new InputFilter[]{IpAddressInputFilter.INSTANCE});
        builder.setView(input);

        builder.setPositiveButton(
                R.string.ok_button, new ConnectClickListener(activity, input)
        );
        builder.setNegativeButton(R.string.cancel_button, CancelClickListener.instance);
        builder.setNeutralButton(
            R.string.auto_search_button, AutoSearchClickListener.INSTANCE
        );

        builder.show();
    }
}
