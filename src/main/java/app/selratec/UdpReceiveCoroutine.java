package app.selratec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@b4.e_2(
        c = "fr.obderia.mcdu.UDPReceiver$start$1",
        f = "UDPReceiver.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UdpReceiveCoroutine extends b4.h_2 implements f4.p_2 {

    @Override
    @NotNull
    public final z3.d_2 a(@Nullable Object value, @Nullable z3.d_2 completion) {
        return (z3.d_2) (new UdpReceiveCoroutine(completion));
    }

    @Override
    @Nullable
    public final Object i(@NotNull Object value, @Nullable Object value1) {
        UdpReceiveCoroutine coroutine = new UdpReceiveCoroutine((z3.d_2) value1);
        coroutine.e(x3.g_2.a);
        return x3.g_2.a;
    }

    public UdpReceiveCoroutine(z3.d_2 completion) {
        super(completion);
    }

    // Loops until running is cleared and posts each datagram as a MessageIn. Errors are logged and
    // reported but do not end the loop.
    @Override
    public final Object e(@NotNull Object result) {
        c2.j1_2.b(result);

        UdpReceiver.running = true;

        // Counts packets delivered by the socket
        long i = 0L;
        while (UdpReceiver.running) {
            DatagramPacket packet = new DatagramPacket(UdpReceiver.receiveBuffer, UdpReceiver.receiveBuffer.length);

            try {
                // ensureSocketOpen opens asynchronously, so socket can still be null on the next
                // lines.
                if (UdpReceiver.socket == null) {
                    UdpReceiver.INSTANCE.ensureSocketOpen();
                }

                DatagramSocket receiveSocket = UdpReceiver.socket;
                g4.h_2.c(receiveSocket);

                receiveSocket.receive(packet);
                byte[] pingChar = new byte[4];
                Logger.Companion
                        .log(1, "=========================================================================");
                ByteBuffer.wrap(packet.getData()).get(pingChar, 0, 4);
                boolean isPing = g4.h_2.a(new String(pingChar, StandardCharsets.US_ASCII), "PING");
                // Numbers only the datagrams that arrived, starting at 0.
                long packetIndex = i++;

                if (isPing) {
                    Logger.Companion
                            .log(1, "UDPReceiver::<loop>>: <<<< [#" + packetIndex + "] PING" + " (" + packet.getLength() + " bytes)");
                } else {
                    Logger.Companion
                            .log(1, "UDPReceiver::<loop>: <<<< [#" + packetIndex + "] received " + packet.getLength() + " bytes");
                }
                // This wraps the shared receiveBuffer, which the next receive overwrites.
                ByteBuffer wrap = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
                g4.h_2.d(wrap, "wrap(packet.data, 0, packet.length)");
                MessageSender.INSTANCE.postStatus(new MessageIn(wrap));
            } catch (Exception e) {
                Logger.Companion.log(5, "UDPReceiver::<loop>: " + e.getMessage());
                MessageSender.INSTANCE.postCommand(UdpMessageType.UDP_MSG_RECEIVE_EXCEPTION);
            }

        }

        // After the loop ends, the socket is cleared whether or not close throws.
        UdpReceiver.running = false;

        try {
            DatagramSocket current = UdpReceiver.socket;
            if (current != null) {
                current.close();
            }

            UdpReceiver.socket = null;
        } catch (Exception e) {
            UdpReceiver.socket = null;
        }

        Logger.Companion.log(3, "UDPReceiver::start: listener stopped");
        return x3.g_2.a;
    }
}
