package app.selratec;

import android.app.Activity;

/**
 * Launches a {@link ClearMessageOnConnectionLost} coroutine for the given panel and activity
 * on the main dispatcher.
 */
public final class ShowPanelAction extends g4.i_2 implements f4.a_2 {
    public final Activity $activity;
    public final McduDisplay $panel;

    @Override // f4.a_2
    public final Object b() {
        o4.s0_2 scope = o4.s0_2.i;
        r4.c_2 dispatcher = o4.k0_2.a;
        // Each call builds a new ClearMessageOnConnectionLost, so invoking b() twice starts two
        // independent instances for the same panel.
        p0.a_2.b(scope, q4.p_2.a, new ClearMessageOnConnectionLost(this.$panel, this.$activity, null));
        return x3.g_2.a;
    }

    public ShowPanelAction(McduDisplay mcduDisplay, Activity activity) {
        super(0);
        this.$panel = mcduDisplay;
        this.$activity = activity;
    }
}
