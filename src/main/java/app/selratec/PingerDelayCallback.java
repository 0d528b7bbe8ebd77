package app.selratec;

/**
 * When the delay expires, this calls pingerAction on the bound pinger and returns unit.
 */
public final class PingerDelayCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public PingerDelayCallback(Object obj) {
        super(0, obj, XpPinger.class, "pingerDelayExpired", "pingerDelayExpired()V", 0);
    }

    @Override
    public final kotlin.Unit invoke() {
        ((XpPinger) this.receiver).pingerAction();
        return kotlin.Unit.INSTANCE;
    }
}
