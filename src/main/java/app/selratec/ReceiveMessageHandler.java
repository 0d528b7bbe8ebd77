/*
 * Callback for an Android Message that does nothing. Its single shared INSTANCE passes arity 1 to
 * Lambda, matching the one parameter of Function1.
 */
package app.selratec;

public final class ReceiveMessageHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.os.Message, kotlin.Unit> {
    public static final ReceiveMessageHandler INSTANCE = new ReceiveMessageHandler();

    /**
     * Ignores its argument and always returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final kotlin.Unit invoke(android.os.Message message) {
        return kotlin.Unit.INSTANCE;
    }

    public ReceiveMessageHandler() {
        super(1);
    }
}
