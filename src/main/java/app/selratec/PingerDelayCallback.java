package app.selratec;

/**
 * When the delay expires, this calls pingerAction on the bound pinger and returns unit.
 */
public final class PingerDelayCallback extends g4.f_2 implements f4.a_2 {
    public PingerDelayCallback(Object obj) {
        super(0, obj, XPInterfacePinger.class, "pingerDelayExpired", "pingerDelayExpired()V");
    }

    @Override
    public final Object b() {
        ((XPInterfacePinger) this.j).pingerAction();
        return x3.g_2.a;
    }
}
