/*
 * The coroutine body opens the UDP receive socket on UdpReceiver.port;
 * UdpReceiver.ensureSocketOpen launches it on the IO dispatcher. It lifts StrictMode limits on its
 * thread, binds the socket with no receive timeout and a 512 KiB receive buffer, and stores the
 * socket in UdpReceiver.socket. It reports the result to the rest of the app as a created or
 * creation-failed command through MessageSender. create and invoke follow the same pattern as the
 * other suspend lambdas here.
 */
package app.selratec;

import android.os.StrictMode;

import java.net.DatagramSocket;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "fr.obderia.mcdu.UDPReceiver$openSocket$1",
        f = "UDPReceiver.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenSocketCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        try {
            StrictMode.ThreadPolicy.Builder policy = new StrictMode.ThreadPolicy.Builder();
            // permitAll turns off every StrictMode check on the current thread, so network calls
            // made here are not flagged.
            StrictMode.setThreadPolicy(policy.permitAll().build());
            UdpReceiver.socket = new DatagramSocket(UdpReceiver.port);
            // A timeout of 0 makes receive block until a packet arrives, with no time limit.
            UdpReceiver.socket.setSoTimeout(0);
            DatagramSocket socket = UdpReceiver.socket;
            kotlin.jvm.internal.Intrinsics.checkNotNull(socket);

            // 524288 bytes is 512 KiB; the operating system treats the size as a hint and may
            // grant a different one.
            socket.setReceiveBufferSize(524288);
            MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_LOCAL_SOCKETS_CREATED);
        } catch (Exception e) {
            Logger.instance.log(5, "UDPInterface::start: exception at socket creation time: " + e.getMessage());
            MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_LOCAL_SOCKETS_CREATION_FAILED);
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation create(@Nullable Object value, @Nullable kotlin.coroutines.Continuation completion) {
        return new OpenSocketCoroutine(completion);
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull Object value, @Nullable Object completion) {
        OpenSocketCoroutine coroutine = new OpenSocketCoroutine((kotlin.coroutines.Continuation) completion);
        coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    public OpenSocketCoroutine(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }
}
