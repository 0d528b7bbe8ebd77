package app.selratec;

import android.app.Activity;

/**
 * Launches a {@link ClearMessageOnConnectionLost} coroutine for the given panel and activity
 * on the main dispatcher.
 */
public final class ClearMessageOnConnectionLostAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Activity $activity;
    public final McduDisplay $panel;

    @Override
    public final kotlin.Unit invoke() {
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Each call builds a new ClearMessageOnConnectionLost, so calling invoke() twice starts two
        // independent instances for the same panel.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> {
            new ClearMessageOnConnectionLost(this.$panel, this.$activity).run();
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }

    public ClearMessageOnConnectionLostAction(McduDisplay mcduDisplay, Activity activity) {
        super(0);
        this.$panel = mcduDisplay;
        this.$activity = activity;
    }
}
