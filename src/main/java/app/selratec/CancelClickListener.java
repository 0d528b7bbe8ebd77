package app.selratec;

import android.content.DialogInterface;
import android.view.View;

import fr.obderia.mcdu.ActivityMain;

/**
 * Shared, stateless handler. It applies the pending drawable to the connection indicator, restarts
 * its blinking, then closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // An unset indicator fails with an exception before the dialog is cancelled.
        int i2 = ActivityMain.NONE;
        View view = ActivityMain.Views.connection;
        if (view != null) {
            view.setVisibility(0);
            DrawableSwitchView view2 = ActivityMain.Views.connection;
            if (view2 != null) {
                view2.applyPending();
                dialogInterface.cancel();
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
        throw null;
    }
}
