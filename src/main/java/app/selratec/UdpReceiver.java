package app.selratec;

import java.net.DatagramSocket;

import org.jetbrains.annotations.NotNull;

public final class UdpReceiver implements o4.z_2 {
	public static DatagramSocket socket;

	public static int port;
	public static boolean running;
	/**
	 * 65535 bytes covers the largest possible UDP datagram.
	 */
	public static byte[] receiveBuffer = new byte[65535];
	public static final UdpReceiver INSTANCE = new UdpReceiver();

	public final q4.e_2 scope = (q4.e_2) d.a_2.a(o4.k0_2.b);

	@Override
	@NotNull
	public z3.f_2 j() {
        return scope.i;
    }

	public final void ensureSocketOpen() {
		// Opening runs asynchronously, so socket can still be null right after this returns.
		if (socket == null) {
			p0.a_2.b(o4.s0_2.i, o4.k0_2.b, new OpenSocketCoroutine(null));
		}
	}
}
