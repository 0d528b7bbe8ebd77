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
            100 -> for (listener in MessageSender.pendingListeners) {
                listener.onStatus(
                    msg.obj as MessageIn
                )
            }

            101 -> for (listener in MessageSender.pendingListeners) {
                listener.onCommand(msg.obj as UdpMessageType)
            }

            102 -> for (listener in MessageSender.pendingListeners) {
                listener.onText(msg.obj as String)
            }

            103 -> for (listener in MessageSender.pendingListeners) {
                // Only arg1 == 1 counts as flagged; any other value passes false.
                listener.onTextFlagged(msg.obj as String, msg.arg1 == 1)
            }

            // Register the pending listener
            104 -> MessageSender.pendingListeners.add(
                MessageSender.listener!!
            )

            // Unregister the listener and release the handler once none is left
            105 -> {
                MessageSender.pendingListeners.remove(MessageSender.listener)
                if (MessageSender.pendingListeners.size <= 0) {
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
