/*
 * Coroutine body that reports the multicast listener as idle by calling onIdle on the shared
 * MulticastListener.eventListener, then completes with Unit. The listener is read when the body
 * runs, not when the instance is built, so it only needs to be set before execution. The body and
 * invoke fail the same way when it is unset.
 */
package app.selratec;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "fr.obderia.mcdu.MulticastListener$startIfIdle$1", f = "MulticastListener.kt", l = {}, m = "invokeSuspend")
public final class IdleNotifyContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public IdleNotifyContinuation(kotlin.coroutines.Continuation<? super IdleNotifyContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed start result is rethrown here, so the listener is not called.
        kotlin.ResultKt.throwOnFailure(result);
        MulticastListener.MulticastEventListener multicastEventListener = MulticastListener.eventListener;
        if (multicastEventListener != null) {
            multicastEventListener.onIdle();
            return kotlin.Unit.INSTANCE;
        }
        // A null listener ends in an UninitializedPropertyAccessException naming mOnEventListener;
        // the throw null after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mOnEventListener");
        throw null;
    }

    // Runs the same body as invokeSuspend with the unit value.
    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(result);
        MulticastListener.MulticastEventListener multicastEventListener = MulticastListener.eventListener;
        if (multicastEventListener != null) {
            multicastEventListener.onIdle();
            return result;
        }
        // Same failure as in invokeSuspend when the listener is unset.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mOnEventListener");
        throw null;
    }

    // Builds a fresh instance for each start. value is not used.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new IdleNotifyContinuation((kotlin.coroutines.Continuation) completion);
    }
}
