/*
 * Callable bound to an XpPinger that runs its pingerAction; XpPinger schedules it as the action
 * fired after each delay.
 */
package app.selratec;

public final class PingerDelayCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public PingerDelayCallback(Object obj) {
        super(0, obj, XpPinger.class, "pingerDelayExpired", "pingerDelayExpired()V", 0);
    }

    @Override
    public final Object invoke() {
        ((XpPinger) this.receiver).pingerAction();
        return kotlin.Unit.INSTANCE;
    }
}
