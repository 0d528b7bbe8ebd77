/*
 * This object handles UDP messages. Action 200 sends one MessageOut to the stored address under a
 * lock on UdpInterface.INSTANCE, opening the socket when needed. Action 201 starts a host-name
 * resolution, and any other arg1 value is ignored. Each failure path posts a UdpMessageType
 * command instead of throwing.
 */
package app.selratec

import android.os.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.DatagramPacket

object UdpMessageHandler : Function1<Message, Unit> {

    override fun invoke(message: Message) {
        // arg1 200 sends an MessageOut; arg1 201 resolves a hostname on Dispatchers.IO, because
        // the lookup can block.
        val action = message.arg1
        if (action == 200) {
            val out = message.obj as MessageOut
            // Holding the UdpInterface.INSTANCE lock keeps the address check, the socket reopen
            // and the send together against any other code that locks the same instance.
            synchronized(UdpInterface.INSTANCE) {
                val inetAddr = UdpInterface.address
                if (inetAddr == null) {
                    Logger.instance.log(5, "UDPInterface::_send: no destination host defined")
                    MessageSender.instance.postCommand(
                        UdpMessageType.UDP_MSG_NO_DESTINATION_HOST_DEFINED
                    )
                } else if ((out.type != 20)) {
                    try {
                        var sock = UdpInterface.socket
                        // The socket is reopened when it is missing or closed. The timeout is then
                        // extended before each send.
                        if (((sock == null || sock.isClosed)) || ((UdpInterface.address == null))) {
                            UdpInterface.INSTANCE.openSocket(UdpInterface.sendPort)
                        }
                        UdpInterface.INSTANCE.extendTimeout()

                        sock = UdpInterface.socket
                        if (sock == null) {
                            throw IllegalStateException()
                        }
                        val bytearray = out.buffer.toByteArray()
                        // Only the first out.size bytes of the buffer copy go into the datagram.
                        val size = out.size
                        sock.send(
                            DatagramPacket(bytearray, size, UdpInterface.address, UdpInterface.remotePort)
                        )

                    } catch (ex: Exception) {
                        Logger.instance.log(5, "UDPInterface::send: message ${MessageTypes.nameOf(out.type)}, " +
                                    "exception: ${ex.message}")
                        MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_SEND_EXCEPTION)
                        UdpInterface.INSTANCE.closeSocket()
                    }

                    // The reset runs after both a successful and a failed send, so the MessageOut
                    // buffer starts empty next time.
                    out.buffer.reset()
                } else {
                    Logger.instance.log(5, "UDPInterface::_send: UNKNOWN type")
                    MessageSender.instance.postCommand(UdpMessageType.UDP_MSG_SEND_MSG_UNKNOWN)
                }
            }
        } else if (action == 201) {
            val hostname = message.obj as String
            // Only an arg2 of 1 makes the failure silent, and any other value reports it.
            val silent = message.arg2 == 1
            GlobalScope.launch(Dispatchers.IO) {
                SetHostnameTask(hostname, silent).run()
            }
        }
    }
}
