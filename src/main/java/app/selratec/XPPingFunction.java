/*
 * A function reference bound to an XPInterface receiver. It casts its single argument to String
 * and passes it to the receiver's sendPing.
 */
package app.selratec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class XPPingFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public XPPingFunction(Object obj) {
        super(1, obj, XPInterface.class, "XPPing", "XPPing(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument makes this cast throw ClassCastException.
        String str = (String) obj;
        ((XPInterface) this.receiver).sendPing(str);
        return Unit.INSTANCE;
    }
}
