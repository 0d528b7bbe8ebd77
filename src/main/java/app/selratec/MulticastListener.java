/*
 * Process-wide coroutine scope on the IO dispatcher that holds the multicast settings and parses
 * beacon datagrams. parseBeacon checks for the tag BECN in the first four bytes and skips a fixed
 * little-endian header. It then scans a zero-terminated name and records the sender address.
 */
package app.selratec;

import java.net.DatagramPacket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MulticastListener implements kotlinx.coroutines.CoroutineScope {
    public static final MulticastListener instance = new MulticastListener();
    public static String groupName;
    public static int port = 0;
    public static MulticastEventListener eventListener = null;
    public static boolean started = false;
    public final kotlinx.coroutines.CoroutineScope service = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());

    public interface MulticastEventListener {
        void onBeaconReceived(BeaconInfo beaconInfo);

        void onIdle();

        void onStart();

        void onStop();
    }

    public final static class BeaconInfo {
        public String address = "";
        public boolean invalid = true;
    }

    /**
     * Any packet whose backing array is at least 4 bytes yields a BeaconInfo. invalid is true when
     * the tag differs or parsing throws; address stays empty if parsing fails before it is read.
     */
    public static final BeaconInfo parseBeacon(MulticastListener listener, DatagramPacket packet) {
        BeaconInfo beaconInfo = new BeaconInfo();
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        byte[] data = packet.getData();
        // The check uses the backing array size, not packet.getLength().
        int length = data.length;
        if (4 > length) {
            throw new IndexOutOfBoundsException("startIndex: 0, endIndex: 4, size: " + length);
        }
        beaconInfo.invalid = !new String(data, 0, 4, kotlin.text.Charsets.UTF_8).equals("BECN");
        try {
            // skip the fixed header fields up to the zero-terminated name
            ((Buffer) buffer).position(4);
            buffer.get();
            buffer.get();
            buffer.get();
            buffer.getInt();
            buffer.getInt();
            buffer.getInt();
            buffer.getShort();
            // The name starts at byte 4 + 3 + 12 + 2 = 21.
            int nameStart = buffer.position();
            // The scan consumes the zero byte, so nameEnd is one past it. For example, name bytes
            // 21..24 with a zero at 25 give nameEnd 26 and nameLength 4. With no terminator the
            // last byte is dropped, and an empty remainder gives length -1, which throws and marks
            // the beacon invalid.
            while (buffer.position() < packet.getLength() && buffer.get() != 0) {
            }
            int nameEnd = buffer.position();
            ((Buffer) buffer).position(nameStart);
            int nameLength = nameEnd - nameStart - 1;
            byte[] name = new byte[nameLength];
            buffer.get(name, 0, nameLength);
            String address = packet.getAddress().toString();
            // InetAddress.toString starts with a slash when no host name is known, so the bare IP
            // remains in that case.
            beaconInfo.address = address.replace("/", "");
            new String(name, kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            beaconInfo.invalid = true;
        }
        return beaconInfo;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.service.getCoroutineContext();
    }
}
