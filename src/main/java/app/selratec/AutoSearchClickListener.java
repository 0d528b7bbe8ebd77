package app.selratec;

import android.content.DialogInterface;
import android.view.View;

import fr.obderia.mcdu.ActivityMain;

/**
 * Neutral button of the IP-entry dialog: shows the connection indicator again,
 * applies its pending state and closes the dialog.
 */
public final class AutoSearchClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared single instance; the listener keeps no state of its own.
     */
    public static final AutoSearchClickListener INSTANCE = new AutoSearchClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Undoes what IpDialogClickListener did on open: the indicator was hidden and its active
        // drawable kept as pending.
        ActivityMain.Views.connection.setVisibility(View.VISIBLE);
        ActivityMain.Views.connection.applyPending();
        dialog.cancel();
    }
}
