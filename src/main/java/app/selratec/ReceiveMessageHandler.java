package app.selratec;

public final class ReceiveMessageHandler extends g4.i_2 implements f4.l_2 {
    public static final ReceiveMessageHandler INSTANCE = new ReceiveMessageHandler();

    /**
     * Ignores its argument and always returns x3.g_2.a.
     */
    @Override
    public final Object j(Object obj) {
        UdpInterface udpInterface = UdpInterface.INSTANCE;
        return x3.g_2.a;
    }

    public ReceiveMessageHandler() {
        super(1);
    }
}
