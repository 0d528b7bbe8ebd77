package app.selratec;

import android.app.Activity;

/**
 * Launches a {@link ClearMessageOnConnectionLost} coroutine for the given display and activity
 * on the main dispatcher.
 */
public final class ClearMessageOnConnectionLostAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Activity activity;
    public final McduDisplay display;

    @Override
    public final kotlin.Unit invoke() {
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        // Each call builds a new ClearMessageOnConnectionLost, so calling invoke() twice starts two
        // independent instances for the same display.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> {
            new ClearMessageOnConnectionLost(this.display, this.activity).run();
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }

    public ClearMessageOnConnectionLostAction(McduDisplay display, Activity activity) {
        super(0);
        this.display = display;
        this.activity = activity;
    }
}
