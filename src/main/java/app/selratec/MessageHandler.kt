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
    // MessageBus.listener.
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // msg.obj must match the type cast for its code, or a ClassCastException is thrown
            // here.
            100 -> for (listener in MessageBus.pendingListeners) {
                listener.onStatus(
                    msg.obj as XPMessageIn
                )
            }

            101 -> for (listener in MessageBus.pendingListeners) {
                listener.onCommand(msg.obj as UDPEvent)
            }

            102 -> for (listener in MessageBus.pendingListeners) {
                listener.onText(msg.obj as String)
            }

            103 -> for (listener in MessageBus.pendingListeners) {
                // Only arg1 == 1 counts as flagged; any other value passes false.
                listener.onTextFlagged(msg.obj as String, msg.arg1 == 1)
            }

            // Register the pending listener
            104 -> MessageBus.pendingListeners.add(
                MessageBus.listener!!
            )

            // Unregister the listener and release the handler once none is left
            105 -> {
                MessageBus.pendingListeners.remove(MessageBus.listener)
                if (MessageBus.pendingListeners.size <= 0) {
                    // A null token clears every queued message and callback on this handler.
                    MessageBus.handler?.let {
                        it.removeCallbacksAndMessages(null)
                        MessageBus.handler = null
                    }
                    MessageBus.handler = null
                }
            }
        }
    }
}
