/*
 * This class resolves a host name with a blocking InetAddress lookup and stores the result in
 * UdpInterface. On success it announces the name to MessageSender.handler and starts the receive
 * loop if it is not already running. On failure it clears the stored name, reports the failure and
 * closes the socket.
 */
package app.selratec

import android.os.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.InetAddress

class SetHostnameTask(private val hostname: String, private val silent: Boolean) {
    /**
     * An empty name is never resolved; it is reported back through postHostFailure.
     */
    fun run() {
        if (hostname.isEmpty()) {
            Logger.instance.log(5, "UDPInterface::setHostname: host name empty")
            MessageSender.instance.postHostFailure(hostname, silent)
        } else {
            try {
                // getByName blocks on a name lookup and throws when the name cannot be resolved,
                // which sends control to the catch branch.
                val address = InetAddress.getByName(hostname)
                UdpInterface.hostname = hostname
                UdpInterface.address = address
                val message = Message.obtain()
                message.what = 102
                message.obj = hostname

                MessageSender.handler!!.sendMessage(message)
                // The running check keeps a second resolution from launching another receive
                // coroutine on top of a live one.
                if (!UdpReceiver.running) {
                    Logger.instance.log(3, "UDPReceiver::start")
                    UdpReceiver.INSTANCE.ensureSocketOpen()
                    GlobalScope.launch(Dispatchers.IO) {
                        UdpReceiveCoroutine(null).invokeSuspend(Unit)
                    }
                }
            } catch (e: Exception) {
                Logger.instance.log(5, "UDPInterface::setHostname: ${e.message}")
                // The name is cleared before the failure is posted, but the previously stored
                // address is left as it was.
                UdpInterface.hostname = ""
                MessageSender.instance.postHostFailure(hostname, silent)
                UdpInterface.INSTANCE.closeSocket()
            }
        }
    }
}
