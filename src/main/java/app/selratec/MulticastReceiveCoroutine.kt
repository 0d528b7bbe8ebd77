/*
 * Listens on a multicast group for beacons that announce a host's address, and hands the first
 * valid one to MulticastListener.eventListener on the main thread. Each outer pass opens a fresh
 * socket on MulticastListener.port, joins MulticastListener.groupName, and tries up to five
 * receives before it leaves the group and closes the socket. The loop runs while
 * MulticastListener.started is true. A valid beacon clears that flag, and the next check calls
 * onStart and returns. Failed receives and socket errors post onStop to the main thread.
 */
package app.selratec

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.util.concurrent.TimeoutException

suspend fun CoroutineScope.receiveBeacons() {
    var multicastSocket: MulticastSocket? = null
    // retries resets for each socket and caps it at five receives; counter keeps growing across
    // sockets and is only logged.
    var retries = 0
    var counter = 0

    while (true) {
        if (!MulticastListener.started) {
            Logger.instance.log(Log.DEBUG, "MulticastListener::<loop>: stopped")
            MulticastListener.eventListener.onStart()
            return
        }

        val buf = ByteArray(65536)
        try {
            multicastSocket = MulticastSocket(MulticastListener.port)
            // If no packet arrives within 2000 ms, receive throws, so five silent receives take
            // about 10 s before the socket is reopened.
            multicastSocket.soTimeout = 2000
            multicastSocket.reuseAddress = true
            multicastSocket.joinGroup(InetAddress.getByName(MulticastListener.groupName))
            val udpPacket = DatagramPacket(buf, buf.size)
            retries = 0

            // Listen for multicast beacons
            while (MulticastListener.started && retries < 5) {
                try {
                    Logger.instance.log(Log.DEBUG, "Listening to multicast... (" + counter + " retries)")
                    multicastSocket.receive(udpPacket)

                    // Parse UDP beacon, get X-Plane's IP address
                    val info = MulticastListener.parseBeacon(MulticastListener.instance, udpPacket)
                    Logger.instance.log(Log.DEBUG, "Received multicast beacon, XP is on IP " + info.address)

                    // Found a beacon, stop listening
                    if (!info.invalid) {
                        // await() holds this loop until the main-thread handler returns, so
                        // started is cleared only after onBeaconReceived has finished.
                        async(Dispatchers.Main) {
                            MulticastListener.eventListener.onBeaconReceived(info)
                        }.await()
                        MulticastListener.started = false
                    }
                } catch (e: Exception) {
                    // Receive failed or timed out, notify the listener
                    launch(Dispatchers.Main) {
                        MulticastListener.eventListener.onStop()
                    }
                }
                retries++
                counter++
            }

            // Release multicast group; the socket is closed below
            multicastSocket.leaveGroup(InetAddress.getByName(MulticastListener.groupName))
        } catch (e: TimeoutException) {
            // Timeout, restart listener socket
        } catch (e: Exception) {
            launch(Dispatchers.Main) {
                MulticastListener.eventListener.onStop()
            }
        } finally {
            // Closed on every pass, also when joining or leaving the group threw.
            multicastSocket?.close()
        }
    }
}
