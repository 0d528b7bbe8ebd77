/*
 * An Android Handler that passes each posted Message to the listener lists in UdpListenerRegistry,
 * on the thread of its Looper. A message with what = 1 goes to every outgoing listener and what =
 * 0 to every incoming one; any other code is ignored.
 */
package app.selratec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.jetbrains.annotations.NotNull;

public final class UdpListenerHandler extends Handler {
    /**
     * Dispatches the message to the listeners registered for its kind.
     *
     * @param pMessage the message to dispatch
     */
    @Override
    public void handleMessage(@NotNull Message pMessage) {
        switch(pMessage.what) {
            case 1:
                // Listeners receive the whole Message and read obj themselves. The Looper recycles
                // the Message after handleMessage returns, so a listener must not keep it.
                for (Object obj:UdpListenerRegistry.outgoingListeners){
                    ((kotlin.jvm.functions.Function1) obj).invoke(pMessage);
                }
                break;
            case 0:
                for (Object obj:UdpListenerRegistry.incomingListeners){
                    ((kotlin.jvm.functions.Function1) obj).invoke(pMessage);
                }
                break;
        }
    }

    public UdpListenerHandler(Looper looper) {
        super(looper);
    }
}
