package app.selratec;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DimClickListener implements View.OnClickListener {
    public static final DimClickListener instance = new DimClickListener();

    @Override
    public final void onClick(View view) {
        // dimCallback is read at click time, so if it is unset the click does nothing.
        Function0<Unit> callback = McduDatarefRegistry.dimCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
