package app.selratec;

/**
 * Tells the multicast event listener that it is idle. eventListener must be set before this runs,
 * otherwise it fails with an exception.
 */
@b4.e_2(c = "fr.obderia.mcdu.MulticastListener$startIfIdle$1", f = "MulticastListener.kt", l = {}, m = "invokeSuspend")
public final class StartIfIdleContinuation extends b4.h_2 implements f4.p_2 {
    public StartIfIdleContinuation(z3.d_2<? super StartIfIdleContinuation> completion) {
        super(completion);
    }

    @Override
    public final Object e(Object obj) {
        c2.j1_2.b(obj);
        MulticastListener.MulticastEventListener multicastEventListener = MulticastListener.eventListener;
        if (multicastEventListener != null) {
            multicastEventListener.onIdle();
            return x3.g_2.a;
        }
        g4.h_2.j("mOnEventListener");
        throw null;
    }

    // Runs the same body as e with the unit value.
    @Override
    public final Object i(Object obj, Object obj2) {
        new StartIfIdleContinuation((z3.d_2) obj2);
        x3.g_2 result = x3.g_2.a;
        c2.j1_2.b(result);
        MulticastListener.MulticastEventListener multicastEventListener = MulticastListener.eventListener;
        if (multicastEventListener != null) {
            multicastEventListener.onIdle();
            return result;
        }
        g4.h_2.j("mOnEventListener");
        throw null;
    }

    // Builds a fresh instance for each start. obj is not used.
    @Override
    public final z3.d_2<x3.g_2> a(Object obj, z3.d_2<?> completion) {
        return (z3.d_2<x3.g_2>) (z3.d_2) new StartIfIdleContinuation((z3.d_2) completion);
    }
}
