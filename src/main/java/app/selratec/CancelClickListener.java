/*
 * Handles the dialog's cancel button: the main activity's connection view becomes visible again
 * and applies its pending state, and only then is the dialog cancelled.
 */
package app.selratec;

import android.content.DialogInterface;
import android.view.View;

import fr.obderia.mcdu.ActivityMain;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View view = ActivityMain.Views.connection;
        // If ActivityMain.Views.connection is null at either read, a Kotlin uninitialized-property
        // exception naming "connection" is thrown, and the dialog stays open.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            DrawableSwitchView connection = ActivityMain.Views.connection;
            if (connection != null) {
                connection.applyPending();
                dialog.cancel();
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
        throw null;
    }
}
