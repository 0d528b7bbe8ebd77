/*
 * Handles the confirm button of a connect dialog. It shows the static connection indicator,
 * switches it to drawable 6 with a rotate animation, sends a connect request with the typed text,
 * then cancels the dialog. ActivityMain.Views.connection must be set before the dialog is
 * confirmed.
 */
package app.selratec;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import fr.obderia.free.release.R;
import fr.obderia.mcdu.ActivityMain;

public final class ConnectClickListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;
    public final EditText input;

    public ConnectClickListener(ActivityMain activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View view = ActivityMain.Views.connection;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            DrawableSwitchView connection = ActivityMain.Views.connection;
            if (connection != null) {
                connection.setDrawableResource(DrawableSwitchView.DrawableResource.DRAWABLE_6);
                connection.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotate));
                // The host text is sent exactly as typed, with no trimming, and false as the
                // second argument.
                McduDatarefSet.INSTANCE.sendConnect(input.getText().toString(), false);
                dialog.cancel();
                return;
            }
            // The view is read twice, so both reads must see it set; either null ends in this
            // exception.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
        throw null;
    }
}
