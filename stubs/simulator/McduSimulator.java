// Stand-in for the flight simulator and its MCDU plugin (for testing the app; not part of the app).
//
// Run: java stubs/simulator/McduSimulator.java   (JDK 17, no dependencies)
// Env: SIM_AIRCRAFT   JD_A320, JD_A332, FF_A320, FF_A359, TOLISS_A319, TOLISS_A321 (default),
//                     PETERHAGER_A388 or UNSUPPORTED
//      SIM_BEACON_IF  interface the beacon is sent from (default: chosen by the routing table)
// Signals: SIGUSR1 sends BYEBYE, SIGUSR2 sends EXIT to the last client.

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Simulates a flight simulator's MCDU plugin over UDP, using the aircraft profile chosen by
 * SIM_AIRCRAFT. The main loop reads each datagram as a four-letter code, a zero byte and
 * little-endian fields. It answers PING with PING, ACFT with the profile, and SUBS with a fixed
 * INIT page built from the current rows and scratchpad. CMND and WREF key ids type into the
 * scratchpad, delete from it with CLR, or move it onto a line; WREF writes to the brightness id
 * update the eight values and are echoed back as DFLA. A daemon thread multicasts a beacon once a
 * second, and SIGUSR1 or SIGUSR2 sends BYEB or EXIT to the last sender. All state is static and
 * shared between these threads, and every reply goes to the sender's address on PORT, not to the
 * port it sent from.
 */
public class McduSimulator {

    static final int PORT = 51223;              // the stand-in listens here and answers to this port
    static final String GROUP = "239.255.1.1";  // beacon multicast group
    static final int BEACON_PORT = 49707;

    // Message type codes (MessageTypes.java)
    static final String DFLA = "DFLA", DDAT = "DDAT", WREF = "WREF", PING = "PING",
            BYEB = "BYEB", EXIT = "EXIT", ACFT = "ACFT", SUBS = "SUBS", CMND = "CMND";

    // McduDatarefId indices (McduDatarefRegistry.java)
    static final int KEY_LSK1 = 1, KEY_RSK6 = 12, KEY_NUM1 = 29, KEY_NUM9 = 37, KEY_NUM0 = 38,
            KEY_DOT = 39, KEY_A = 41, KEY_Z = 66, KEY_SLASH = 67, KEY_SPACE = 68, KEY_CLR = 70;
    static final int ROW_BASE = 71;             // ROW_n_<colour> = 71 + 7*(n-1) + colour
    static final int AMBER = 0, BLUE = 1, GREEN = 2, MAGENTA = 3, WHITE = 4, YELLOW = 5, FORMAT = 6;
    static final int LABEL_BASE = 113;          // LABEL_n = 113 + 2*(n-1)
    static final int TITLE_WHITE = 126, SCRATCHPAD_WHITE = 130, MCDU_BRIGHTNESS = 175;
    static final int SCRATCHPAD_MAX = 22;

    // Aircraft profiles: name = AircraftType constant, variant = its ordinal, vendor index
    // (JARDESIGN, FLIGHTFACTOR, TOLISS, PETERHAGER, UNSUPPORTED), category index, ICAO type index.
    record Aircraft(String name, int vendor, int category, int icao, String label) {}
    static final List<Aircraft> AIRCRAFT = List.of(
            new Aircraft("JD_A320", 0, 0, 3, "JarDesign A320 (stand-in)"),
            new Aircraft("JD_A332", 0, 0, 8, "JarDesign A330 (stand-in)"),
            new Aircraft("FF_A320", 1, 0, 3, "FlightFactor A320 (stand-in)"),
            new Aircraft("FF_A359", 1, 0, 13, "FlightFactor A350 (stand-in)"),
            new Aircraft("TOLISS_A319", 2, 0, 1, "ToLiss A319 (stand-in)"),
            new Aircraft("TOLISS_A321", 2, 0, 5, "ToLiss A321 (stand-in)"),
            new Aircraft("PETERHAGER_A388", 3, 0, 15, "Peter Hager A380 (stand-in)"),
            new Aircraft("UNSUPPORTED", 4, 3, 16, "Unsupported aircraft (stand-in)"));

    static DatagramSocket socket;
    static volatile InetAddress lastClient;
    static Aircraft aircraft;
    static final StringBuilder scratchpad = new StringBuilder();
    static final String[] lineLeft = new String[7], lineRight = new String[7];
    static final float[] brightness = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};

    public static void main(String[] args) throws Exception {
        String name = System.getenv().getOrDefault("SIM_AIRCRAFT", "TOLISS_A321").trim().toUpperCase();
        aircraft = AIRCRAFT.stream().filter(a -> a.name.equals(name)).findFirst().orElse(null);
        if (aircraft == null) {
            System.err.println("unknown SIM_AIRCRAFT " + name + "; one of "
                    + AIRCRAFT.stream().map(Aircraft::name).toList());
            System.exit(2);
        }
        Arrays.fill(lineLeft, "");
        Arrays.fill(lineRight, "");

        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(PORT));

        sun.misc.Signal.handle(new sun.misc.Signal("USR1"), s -> sendToLastClient(BYEB));
        sun.misc.Signal.handle(new sun.misc.Signal("USR2"), s -> sendToLastClient(EXIT));

        Thread beacon = new Thread(McduSimulator::beaconLoop, "beacon");
        beacon.setDaemon(true);
        beacon.start();

        log("listening on UDP " + PORT + ", aircraft " + aircraft.name);
        byte[] buf = new byte[65536];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            socket.receive(p);
            try {
                handle(ByteBuffer.wrap(Arrays.copyOf(p.getData(), p.getLength()))
                        .order(ByteOrder.LITTLE_ENDIAN), p.getAddress(), p.getPort());
            } catch (RuntimeException e) {
                log("bad message from " + p.getAddress().getHostAddress() + ": " + e);
            }
        }
    }

    static void handle(ByteBuffer in, InetAddress from, int fromPort) {
        if (in.remaining() < 5) {
            log("<< short datagram (" + in.remaining() + " bytes) ignored");
            return;
        }
        String code = new String(in.array(), 0, 4, StandardCharsets.US_ASCII);
        in.position(5);
        log("<< " + code + " (" + in.limit() + " bytes) from " + from.getHostAddress() + ":" + fromPort);
        lastClient = from;
        switch (code) {
            case PING -> send(from, message(PING));
            case ACFT -> send(from, aircraftMessage());
            case SUBS -> send(from, pageMessage());
            case CMND -> {
                if (in.remaining() >= 20) {
                    key(from, in.getInt());
                }
            }
            case WREF -> {
                if (in.remaining() < 20 + 400) {
                    return;
                }
                int keyId = in.getInt();
                in.getInt();                         // polarity
                int offset = in.getInt();
                int count = in.getInt();
                int size = in.getInt();
                String dataref = new String(in.array(), in.position(), 400, StandardCharsets.US_ASCII)
                        .replace("\0", "");
                in.position(in.position() + 400);
                log("   write " + dataref + " (keyId " + keyId + ", offset " + offset + ", count " + count + ")");
                if (keyId == MCDU_BRIGHTNESS) {
                    for (int i = 0; i < count && i * 4 + 4 <= size && in.remaining() >= 4; i++) {
                        float value = in.getFloat();
                        if (offset + i >= 0 && offset + i < brightness.length) {
                            brightness[offset + i] = value;
                        }
                    }
                    send(from, brightnessMessage());
                } else if (in.remaining() >= 4 && in.getInt() != 0) {
                    key(from, keyId);                // click dataref set to 1: a key press
                }
            }
            default -> log("   ignored");
        }
    }

    /** A key press: scratchpad typing, CLR, or a line select key taking the scratchpad. */
    static void key(InetAddress to, int keyId) {
        char c = 0;
        if (keyId >= KEY_A && keyId <= KEY_Z) c = (char) ('A' + keyId - KEY_A);
        else if (keyId >= KEY_NUM1 && keyId <= KEY_NUM9) c = (char) ('1' + keyId - KEY_NUM1);
        else if (keyId == KEY_NUM0) c = '0';
        else if (keyId == KEY_DOT) c = '.';
        else if (keyId == KEY_SLASH) c = '/';
        else if (keyId == KEY_SPACE) c = ' ';

        Message out = new Message(DDAT);
        if (c != 0) {
            if (scratchpad.length() < SCRATCHPAD_MAX) {
                scratchpad.append(c);
            }
            log("   key '" + c + "', scratchpad \"" + scratchpad + "\"");
            out.text(SCRATCHPAD_WHITE, scratchpad.toString());
        } else if (keyId == KEY_CLR) {
            if (scratchpad.length() > 0) {
                scratchpad.setLength(scratchpad.length() - 1);
            }
            log("   key CLR, scratchpad \"" + scratchpad + "\"");
            out.text(SCRATCHPAD_WHITE, scratchpad.toString());
        } else if (keyId >= KEY_LSK1 && keyId <= KEY_RSK6) {
            boolean left = keyId <= 6;
            int line = left ? keyId : keyId - 6;
            (left ? lineLeft : lineRight)[line] = scratchpad.toString();
            scratchpad.setLength(0);
            log("   key " + (left ? "LSK" : "RSK") + line + ", white row " + line + " \"" + whiteRow(line) + "\"");
            out.text(row(line, WHITE), whiteRow(line));
            out.text(SCRATCHPAD_WHITE, "");
        } else {
            log("   key " + keyId + " ignored");
            return;
        }
        send(to, out.bytes());
    }

    /** The white row of a line: the left text, and the right text aligned to column 24. */
    static String whiteRow(int line) {
        String left = lineLeft[line], right = lineRight[line];
        if (right.isEmpty()) {
            return left;
        }
        int pad = Math.max(left.length() + 1, 24 - right.length());
        return left + " ".repeat(pad - left.length()) + right;
    }

    static int row(int line, int colour) {
        return ROW_BASE + 7 * (line - 1) + colour;
    }

    /** The page sent on subscribe: fixed text, the current white rows and the scratchpad. */
    static byte[] pageMessage() {
        boolean toliss = aircraft.vendor == 2;      // only ToLiss names format datarefs
        Message out = new Message(DDAT);
        out.text(TITLE_WHITE, "          INIT");
        out.text(LABEL_BASE, " CO RTE          FROM/TO");
        if (toliss) {
            out.text(row(1, FORMAT), "A         B");   // 'A' and 'B' put [ ] into the blue cell
        }
        out.text(row(1, BLUE), toliss ? "           " : "[         ]");
        out.text(row(1, AMBER), "               ????/????");
        out.text(LABEL_BASE + 2, "ALTN/CO RTE");
        out.text(row(2, GREEN), "NONE");
        out.text(LABEL_BASE + 4, "FLT NBR");
        out.text(row(3, AMBER), "????????");
        out.text(LABEL_BASE + 8, "COST INDEX");
        out.text(row(5, MAGENTA), "---");
        out.text(LABEL_BASE + 10, "CRZ FL/TEMP        TROPO");
        out.text(row(6, YELLOW), "-----/---");
        out.text(row(6, BLUE), "                   36090");
        for (int line = 1; line <= 6; line++) {
            out.text(row(line, WHITE), whiteRow(line));
        }
        out.text(SCRATCHPAD_WHITE, scratchpad.toString());
        return out.bytes();
    }

    static byte[] aircraftMessage() {
        int variant = AIRCRAFT.indexOf(aircraft);
        Message out = new Message(ACFT);
        out.putInt(0);
        out.putInt(aircraft.vendor);
        out.putInt(variant);
        out.putInt(aircraft.category);
        out.putInt(aircraft.icao);
        out.putPadded(aircraft.label, 260);
        out.putPadded("", 256);
        out.putPadded("", 512);
        return out.bytes();
    }

    static byte[] brightnessMessage() {
        Message out = new Message(DFLA);
        out.header(MCDU_BRIGHTNESS, 0, 0, brightness.length, brightness.length * 4);
        for (float f : brightness) {
            out.putFloat(f);
        }
        return out.bytes();
    }

    static byte[] message(String code) {
        return new Message(code).bytes();
    }

    static void sendToLastClient(String code) {
        InetAddress to = lastClient;
        if (to == null) {
            log("signal: no client yet, " + code + " not sent");
            return;
        }
        send(to, message(code));
    }

    static synchronized void send(InetAddress to, byte[] data) {
        try {
            socket.send(new DatagramPacket(data, data.length, to, PORT));
            log(">> " + new String(data, 0, 4, StandardCharsets.US_ASCII) + " (" + data.length + " bytes) to "
                    + to.getHostAddress() + ":" + PORT);
        } catch (Exception e) {
            log("send failed: " + e);
        }
    }

    /** Once a second: "BECN", 0, version 1.2, three ints, a short (our port), the name, 0. */
    static void beaconLoop() {
        try (MulticastSocket ms = new MulticastSocket()) {
            ms.setTimeToLive(1);
            String ifName = System.getenv("SIM_BEACON_IF");
            if (ifName != null && !ifName.isBlank()) {
                ms.setNetworkInterface(NetworkInterface.getByName(ifName.trim()));
            }
            ByteBuffer b = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            b.put("BECN".getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
            b.put((byte) 1).put((byte) 2);
            b.putInt(1).putInt(120000).putInt(1);     // host id, simulator version, role
            b.putShort((short) PORT);
            b.put("McduSimulator".getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
            DatagramPacket p = new DatagramPacket(b.array(), b.position(),
                    InetAddress.getByName(GROUP), BEACON_PORT);
            boolean logged = false;
            while (true) {
                ms.send(p);
                if (!logged) {
                    log(">> BECN to " + GROUP + ":" + BEACON_PORT + " every second");
                    logged = true;
                }
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            log("beacon stopped: " + e);
        }
    }

    static void log(String s) {
        System.out.println(s);
        System.out.flush();
    }

    /** An outgoing message: type code, zero byte, then little-endian items. */
    static final class Message {
        final ByteBuffer b = ByteBuffer.allocate(65000).order(ByteOrder.LITTLE_ENDIAN);

        Message(String code) {
            b.put(code.getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
        }

        void header(int keyId, int polarity, int offset, int count, int size) {
            b.putInt(keyId).putInt(polarity).putInt(offset).putInt(count).putInt(size);
        }

        void text(int keyId, String s) {
            byte[] t = s.getBytes(StandardCharsets.US_ASCII);
            header(keyId, 0, 0, t.length, t.length);
            b.put(t);
        }

        void putInt(int v) {
            b.putInt(v);
        }

        void putFloat(float v) {
            b.putFloat(v);
        }

        void putPadded(String s, int width) {
            byte[] t = Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), width);
            b.put(t);
        }

        byte[] bytes() {
            return Arrays.copyOf(b.array(), b.position());
        }
    }
}
