/*
 * Singleton that keeps the sending side of the UDP link in static fields: the socket, target
 * address, ports, hostname, counters, a timeout deadline and an error callback. sendMessage writes
 * nothing to a socket itself; it wraps the buffer and type in a new MessageOut and posts it to
 * UdpListenerRegistry.handler. openSocket binds a broadcast socket and reports success or failure
 * through MessageSender. extendTimeout sets the deadline that UdpTimeoutCheck compares against.
 */
package app.selratec;

import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import java.net.DatagramSocket;
import java.net.InetAddress;

import org.jetbrains.annotations.NotNull;

public final class UdpInterface implements kotlinx.coroutines.CoroutineScope {
	public static DatagramSocket socket;

	public static InetAddress address;

	public static int localPort;
	public static int remotePort;
	public static int sendPort;
	public static String hostname = "";
	public static final UdpInterface INSTANCE = new UdpInterface();

	public static int sendCount;
	public static int createCount;
	public static long timeoutDeadline;
	public static kotlin.jvm.functions.Function1<? super String, kotlin.Unit> errorListener;

	/**
	 * getCoroutineContext returns this scope's context, so coroutines launched on INSTANCE run on
	 * the IO dispatcher.
	 */
	public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());

	@Override
	@NotNull
	public kotlin.coroutines.CoroutineContext getCoroutineContext() {
		return scope.getCoroutineContext();
	}

	/**
	 *  @description Send an outgoing message
	 */
	public final void sendMessage(@NotNull MessageOut messageOut) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageOut, "messageOut");
		Message message = Message.obtain();
		// Queues a copy of the MessageOut, tagged what=1 so the handler routes it to
		// outgoingListeners.
		BaseMessage copy = new MessageOut(messageOut.buffer);

		copy.setType(messageOut.type);
		message.what = 1;
		message.obj = copy;
		message.arg1 = 200;
		Handler handler = UdpListenerRegistry.handler;
		// With no handler installed the message is not posted, and no error is reported.
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	/**
	 *  @description Open the send socket on the send port
	 */
	public static void create() {
		INSTANCE.openSocket(sendPort);
	}

	/**
	 *  @description Close the socket
	 */
	public final void closeSocket() {
		try {
			DatagramSocket current = socket;
			if (current != null) {
				current.close();
			}
		} catch (Exception ignored) {
		} finally {
			// Clears the field even when close throws, so a later openSocket starts from null.
			socket = null;
		}
	}

	/**
	 * @description Create a UDP broadcast socket bound to a port; on failure, report it and close the socket
	 */
	public final void openSocket(int port) {
		try {
			StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
			StrictMode.setThreadPolicy(policy);
			socket = new DatagramSocket(port);
			socket.setBroadcast(true);
			MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_LOCAL_SOCKETS_CREATED);
		} catch (Exception e) {
			Logger.instance.log(5, "UDPInterface::openSocket: exception at socket creation time: " + e.getMessage());
			MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_LOCAL_SOCKETS_CREATION_FAILED);
			// If the DatagramSocket constructor threw, socket still holds the earlier socket, and
			// this closes and clears it.
			INSTANCE.closeSocket();
		}

	}

	public final void extendTimeout() {
		// For example, a call at 1,000,000 ms sets the deadline to 1,015,000 ms, 15 s ahead.
		timeoutDeadline = System.currentTimeMillis() + 15000L;
	}

}
