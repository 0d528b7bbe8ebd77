package app.selratec;

/**
 * Launched from pingerAction when counter is 3. It tells the pinger listener the link is alive,
 * and fails with an exception if eventsListener is unset.
 */
@b4.e_2(c = "fr.obderia.mcdu.XPInterfacePinger$pingerAction$2", f = "XPInterfacePinger.kt", l = {}, m = "invokeSuspend")
public final class AliveNotifyContinuation extends b4.h_2 implements f4.p_2 {
    public AliveNotifyContinuation(z3.d_2<? super AliveNotifyContinuation> completion) {
        super(completion);
    }

    @Override
    public final Object e(Object obj) {
        c2.j1_2.b(obj);
        XPInterfacePinger.PingerListener pingerListener = XPInterfacePinger.eventsListener;
        if (pingerListener != null) {
            pingerListener.onAlive();
            return x3.g_2.a;
        }
        g4.h_2.j("mEventsListener");
        throw null;
    }

    // Runs the same body as e with the unit value.
    @Override
    public final Object i(Object obj, Object obj2) {
        new AliveNotifyContinuation((z3.d_2) obj2);
        x3.g_2 result = x3.g_2.a;
        c2.j1_2.b(result);
        XPInterfacePinger.PingerListener pingerListener = XPInterfacePinger.eventsListener;
        if (pingerListener != null) {
            pingerListener.onAlive();
            return result;
        }
        g4.h_2.j("mEventsListener");
        throw null;
    }

    // Builds a fresh instance for each start. obj is not used.
    @Override
    public final z3.d_2<x3.g_2> a(Object obj, z3.d_2<?> completion) {
        return (z3.d_2<x3.g_2>) (z3.d_2) new AliveNotifyContinuation((z3.d_2) completion);
    }
}
