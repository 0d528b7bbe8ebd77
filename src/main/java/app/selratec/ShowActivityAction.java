package app.selratec;

import android.app.Activity;

/**
 * Launches a {@link ClearMessageOnStop} coroutine for the given activity on the main dispatcher.
 */
public final class ShowActivityAction extends g4.i_2 implements f4.a_2 {
    public final Activity $activity;

    @Override // f4.a_2
    public final Object b() {
        o4.s0_2 scope = o4.s0_2.i;
        r4.c_2 dispatcher = o4.k0_2.a;
        // Each call builds a new ClearMessageOnStop, so invoking b() twice starts two independent
        // instances for the activity.
        p0.a_2.b(scope, q4.p_2.a, new ClearMessageOnStop(this.$activity, null));
        return x3.g_2.a;
    }

    public ShowActivityAction(Activity activity) {
        super(0);
        this.$activity = activity;
    }
}
