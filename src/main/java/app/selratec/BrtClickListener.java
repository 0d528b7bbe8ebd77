package app.selratec;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrtClickListener implements View.OnClickListener {
    public static final BrtClickListener instance = new BrtClickListener();

    @Override
    public final void onClick(View view) {
        // brtCallback is read at click time, so if it is unset the click does nothing.
        Function0<Unit> callback = McduDatarefRegistry.brtCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
