/*
 * Coroutine body that reports a lost connection by calling onConnectionLost on the shared
 * XpPinger.eventsListener, then completes with Unit. XpPinger launches one on the main dispatcher
 * each time its counter reads 0. The listener is read when the body runs, not when the instance is
 * built, so it must be set by then.
 */
package app.selratec;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "fr.obderia.mcdu.XPInterfacePinger$pingerAction$3", f = "XPInterfacePinger.kt", l = {}, m = "invokeSuspend")
public final class DisconnectNotifyContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public DisconnectNotifyContinuation(kotlin.coroutines.Continuation<? super DisconnectNotifyContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed start result is rethrown here, so the listener is not called.
        kotlin.ResultKt.throwOnFailure(result);
        XpPinger.PingerListener pingerListener = XpPinger.eventsListener;
        if (pingerListener != null) {
            pingerListener.onConnectionLost();
            return kotlin.Unit.INSTANCE;
        }
        // A null listener ends in an UninitializedPropertyAccessException naming mEventsListener;
        // the throw null after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mEventsListener");
        throw null;
    }

    // Runs the same body as invokeSuspend with the unit value.
    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(result);
        XpPinger.PingerListener pingerListener = XpPinger.eventsListener;
        if (pingerListener != null) {
            pingerListener.onConnectionLost();
            return result;
        }
        // Same failure as in invokeSuspend when the listener is unset.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mEventsListener");
        throw null;
    }

    // Builds a fresh instance for each start. value is not used.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DisconnectNotifyContinuation((kotlin.coroutines.Continuation) completion);
    }
}
