package app.selratec;

import android.app.Activity;

/**
 * Launches a {@link ClearMessageOnStop} coroutine for the given activity on the main dispatcher.
 */
public final class ClearMessageOnStopAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Activity activity;

    @Override
    public final kotlin.Unit invoke() {
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        // Each call builds a new ClearMessageOnStop, so calling invoke() twice starts two independent
        // instances for the activity.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> {
            new ClearMessageOnStop(this.activity).run();
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }

    public ClearMessageOnStopAction(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
