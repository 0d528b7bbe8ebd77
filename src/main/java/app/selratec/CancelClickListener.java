package app.selratec;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelClickListener implements View.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(View view) {
        // readyCallback is read at click time, so if it is unset the click does nothing.
        Function0<Unit> callback = McduDatarefRegistry.readyCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
