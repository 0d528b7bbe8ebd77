package app.selratec

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Handler which dispatches incoming messages to the registered listeners.  */
internal class MessageHandler
/**
 * @param looper Looper assigned to the handler.
 */
(looper: Looper) : Handler(looper) {
    // Codes 100–103 fan the payload out to every registered listener; 104 and 105 add or remove
    // MessageSender.listener.
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // msg.obj must match the type cast for its code, or a ClassCastException is thrown
            // here.
            100 -> for (listener in MessageSender.listeners) {
                listener.onReceive(
                    msg.obj as MessageIn
                )
            }

            101 -> for (listener in MessageSender.listeners) {
                listener.onCommand(msg.obj as UdpMessageType)
            }

            102 -> for (listener in MessageSender.listeners) {
                listener.onHostResolved(msg.obj as String)
            }

            103 -> for (listener in MessageSender.listeners) {
                // Only arg1 == 1 counts as silent; any other value passes false.
                listener.onHostFailure(msg.obj as String, msg.arg1 == 1)
            }

            // Register the pending listener
            104 -> MessageSender.listeners.add(
                MessageSender.listener!!
            )

            // Unregister the listener and release the handler once none is left
            105 -> {
                MessageSender.listeners.remove(MessageSender.listener)
                if (MessageSender.listeners.size <= 0) {
                    // A null token clears every queued message and callback on this handler.
                    MessageSender.handler?.let {
                        it.removeCallbacksAndMessages(null)
                        MessageSender.handler = null
                    }
                    MessageSender.handler = null
                }
            }
        }
    }
}
