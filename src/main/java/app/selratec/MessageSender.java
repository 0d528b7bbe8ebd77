package app.selratec;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Posts to the static handler, which must be set before any post since it is not null-checked. The
 * codes are 100 status, 101 command and 103 text.
 */
public final class MessageSender {
    public static final MessageSender instance = new MessageSender();
    public static Handler handler = null;
    public static ConnectionListener listener = null;
    public static ArrayList<ConnectionListener> pendingListeners = new ArrayList<>();

    public interface ConnectionListener {
        void onCommand(UdpMessageType command);

        void onStatus(MessageIn status);

        void onText(String text);

        void onTextFlagged(String text, boolean flag);
    }

    /**
     * arg1 carries the flag as 1 or 0.
     */
    public final void postTextMessage(String str, boolean z) {
        Message obtain = Message.obtain();
        obtain.what = 103;
        obtain.obj = str;
        obtain.arg1 = z ? 1 : 0;
        Handler handler2 = handler;
        handler2.sendMessage(obtain);
    }

    public final void postCommand(UdpMessageType uDPEvent) {
        Message obtain = Message.obtain();
        obtain.what = 101;
        obtain.obj = uDPEvent;
        Handler handler2 = handler;
        handler2.sendMessage(obtain);
    }

    public final void postStatus(MessageIn xPMessageIn) {
        Message obtain = Message.obtain();
        obtain.what = 100;
        obtain.obj = xPMessageIn;
        Handler handler2 = handler;
        handler2.sendMessage(obtain);
    }
}
