package app.selratec;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import fr.obderia.free.release.R;
import fr.obderia.mcdu.ActivityMain;

/**
 * Dialog button that starts a connection to the address typed into the dialog.
 */
public final class ConnectClickListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;
    public final EditText input;

    public ConnectClickListener(ActivityMain activityMain, EditText editText) {
        this.activity = activityMain;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The connection indicator is shown with DRAWABLE_6 before the connect request is sent. An
        // unset indicator fails with an exception, and then nothing is sent.
        ActivityMain activityMain = this.activity;
        EditText editText = this.input;
        int i2 = ActivityMain.NONE;
        View view = ActivityMain.Views.connection;
        if (view != null) {
            view.setVisibility(0);
            DrawableSwitchView view2 = ActivityMain.Views.connection;
            if (view2 != null) {
                view2.setDrawableResource(DrawableSwitchView.DrawableResource.DRAWABLE_6);
                view2.startAnimation(AnimationUtils.loadAnimation(activityMain.getApplicationContext(), R.anim.rotate));
                // The dialog is cancelled only after the request has been handed over.
                McduDatarefSet.INSTANCE.sendConnect(editText.getText().toString(), false);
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
