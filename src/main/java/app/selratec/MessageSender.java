package app.selratec;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Posts to the static handler, which must be set before any post since it is not null-checked. The
 * codes are 100 received message, 101 command and 103 host failure.
 */
public final class MessageSender {
    public static final MessageSender instance = new MessageSender();
    public static Handler handler = null;
    public static ConnectionListener listener = null;
    public static ArrayList<ConnectionListener> listeners = new ArrayList<>();

    public interface ConnectionListener {
        void onCommand(UdpMessageType command);

        void onReceive(MessageIn message);

        void onHostResolved(String hostname);

        void onHostFailure(String hostname, boolean silent);
    }

    /**
     * arg1 carries the silent flag as 1 or 0.
     */
    public final void postHostFailure(String hostname, boolean silent) {
        Message message = Message.obtain();
        message.what = 103;
        message.obj = hostname;
        message.arg1 = silent ? 1 : 0;
        handler.sendMessage(message);
    }

    public final void postCommand(UdpMessageType command) {
        Message message = Message.obtain();
        message.what = 101;
        message.obj = command;
        handler.sendMessage(message);
    }

    public final void postReceived(MessageIn received) {
        Message message = Message.obtain();
        message.what = 100;
        message.obj = received;
        handler.sendMessage(message);
    }
}
