/*
 * Static state of the UDP receive side: the socket, port, running flag and a 65535-byte receive
 * buffer. A singleton provides a coroutine scope on the IO dispatcher. ensureSocketOpen launches
 * OpenSocketCoroutine in GlobalScope when no socket is set and returns without waiting.
 */
package app.selratec;

import java.net.DatagramSocket;

import org.jetbrains.annotations.NotNull;

public final class UdpReceiver implements kotlinx.coroutines.CoroutineScope {
	public static DatagramSocket socket;

	public static int port;
	public static boolean running;
	public static byte[] receiveBuffer = new byte[65535];
	public static final UdpReceiver INSTANCE = new UdpReceiver();

	public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());

	@Override
	@NotNull
	public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

	public final void ensureSocketOpen() {
		// Two calls made before the socket is set each launch their own opening coroutine.
		if (socket == null) {
			kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenSocketCoroutine(null));
		}
	}
}
