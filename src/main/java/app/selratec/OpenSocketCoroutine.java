package app.selratec;

import android.os.StrictMode;

import java.net.DatagramSocket;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@b4.e_2(
        c = "fr.obderia.mcdu.UDPReceiver$openSocket$1",
        f = "UDPReceiver.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenSocketCoroutine extends b4.h_2 implements f4.p_2 {
    @Override
    public final Object e(@NotNull Object result) {
        c2.j1_2.b(result);

        try {
            StrictMode.ThreadPolicy.Builder policy = new StrictMode.ThreadPolicy.Builder();
            // Lifts StrictMode on this thread so the socket can be created here.
            StrictMode.setThreadPolicy(policy.permitAll().build());
            UdpReceiver.socket = new DatagramSocket(UdpReceiver.port);
            // A timeout of 0 makes receive block with no limit, so the loop wakes only on data or
            // when the socket closes.
            UdpReceiver.socket.setSoTimeout(0);
            DatagramSocket socket = UdpReceiver.socket;
            g4.h_2.c(socket);

            // Requests a 512 KiB (524288-byte) OS receive buffer to absorb bursts. The OS may
            // grant a different size.
            socket.setReceiveBufferSize(524288);
            MessageSender.INSTANCE.postCommand(UdpMessageType.UDP_MSG_LOCAL_SOCKETS_CREATED);
        } catch (Exception e) {
            Logger.Companion.log(5, "UDPInterface::start: exception at socket creation time: " + e.getMessage());
            MessageSender.INSTANCE.postCommand(UdpMessageType.UDP_MSG_LOCAL_SOCKETS_CREATION_FAILED);
        }

        return x3.g_2.a;
    }

    @Override
    @NotNull
    public final z3.d_2 a(@Nullable Object value, @Nullable z3.d_2 completion) {
        return (z3.d_2) (new OpenSocketCoroutine(completion));
    }

    @Override
    @Nullable
    public final Object i(@NotNull Object value, @Nullable Object value1) {
        OpenSocketCoroutine coroutine = new OpenSocketCoroutine((z3.d_2) value1);
        coroutine.e(x3.g_2.a);
        return x3.g_2.a;
    }

    public OpenSocketCoroutine(z3.d_2 completion) {
        super(completion);
    }
}
