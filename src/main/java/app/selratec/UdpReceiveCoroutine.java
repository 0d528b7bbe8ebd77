/*
 * The coroutine body of the UDP receive loop. While UdpReceiver.running is true, it blocks on the
 * socket and reads each datagram into the shared receiveBuffer. It logs the datagram as a PING or
 * a plain packet and posts a MessageIn over the received bytes to MessageSender. An exception in
 * one pass is logged and posted as a receive-exception command, and the loop goes on. Once running
 * is false, it closes and clears the socket and logs that the listener stopped.
 */
package app.selratec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "fr.obderia.mcdu.UDPReceiver$start$1",
        f = "UDPReceiver.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UdpReceiveCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation create(@Nullable Object value, @Nullable kotlin.coroutines.Continuation completion) {
        return new UdpReceiveCoroutine(completion);
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull Object value, @Nullable Object completion) {
        UdpReceiveCoroutine coroutine = new UdpReceiveCoroutine((kotlin.coroutines.Continuation) completion);
        coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    public UdpReceiveCoroutine(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Clearing this flag elsewhere stops the loop. Because receive blocks with no timeout, the
        // change is seen only after the next packet or exception.
        UdpReceiver.running = true;

        // Counts packets delivered by the socket
        long packetCount = 0L;
        while (UdpReceiver.running) {
            // Every pass reuses receiveBuffer, so the bytes behind the buffer wrapped at the end
            // of the pass are overwritten by the next receive.
            DatagramPacket packet = new DatagramPacket(UdpReceiver.receiveBuffer, UdpReceiver.receiveBuffer.length);

            try {
                if (UdpReceiver.socket == null) {
                    // ensureSocketOpen only launches the opening coroutine and returns, so the
                    // socket may still be null below. In that case checkNotNull throws and the
                    // exception path runs until a later pass finds the socket set.
                    UdpReceiver.INSTANCE.ensureSocketOpen();
                }

                DatagramSocket receiveSocket = UdpReceiver.socket;
                kotlin.jvm.internal.Intrinsics.checkNotNull(receiveSocket);

                receiveSocket.receive(packet);
                byte[] typeCode = new byte[4];
                Logger.instance
                        .log(1, "=========================================================================");
                // The first four bytes decoded as ASCII only choose the log line; PING packets are
                // posted the same way as others.
                ByteBuffer.wrap(packet.getData()).get(typeCode, 0, 4);
                boolean isPing = kotlin.jvm.internal.Intrinsics.areEqual(new String(typeCode, StandardCharsets.US_ASCII), "PING");
                // Post-increment, so the first packet logs as #0.
                long packetIndex = packetCount++;

                if (isPing) {
                    Logger.instance
                            .log(1, "UDPReceiver::<loop>>: <<<< [#" + packetIndex + "] PING" + " (" + packet.getLength() + " bytes)");
                } else {
                    Logger.instance
                            .log(1, "UDPReceiver::<loop>: <<<< [#" + packetIndex + "] received " + packet.getLength() + " bytes");
                }
                // Limits the view to the datagram; for example, a 120-byte packet gives position 0
                // and limit 120.
                ByteBuffer wrap = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrap, "wrap(packet.data, 0, packet.length)");
                MessageSender.instance.postReceived(new MessageIn(wrap));
            } catch (Exception e) {
                Logger.instance.log(5, "UDPReceiver::<loop>: " + e.getMessage());
                MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_RECEIVE_EXCEPTION);
            }

        }

        UdpReceiver.running = false;

        // Close errors are swallowed and the field is cleared either way, so a later start can
        // open a fresh socket.
        try {
            DatagramSocket current = UdpReceiver.socket;
            if (current != null) {
                current.close();
            }

            UdpReceiver.socket = null;
        } catch (Exception e) {
            UdpReceiver.socket = null;
        }

        Logger.instance.log(3, "UDPReceiver::start: listener stopped");
        return kotlin.Unit.INSTANCE;
    }
}
