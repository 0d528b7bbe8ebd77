/*
 * Robolectric tests of the app's UDP protocol layer, plus static helpers that DisplayRulesTest
 * imports. Tests build little-endian datagrams, a four-letter code and a NUL followed by fields,
 * feed them to McduDatarefSet.onReceive as the receive loop would, and turn the main looper so
 * posted work runs. Outgoing messages are checked by binding a loopback socket on port 51223 and
 * reading what the app sends once UdpInterface.address points at loopback. Since much of the app's
 * state is static, start() and stop() both call resetStatics(), so each test begins from the same
 * registries, pinger, sockets and settings whatever an earlier test left.
 */
package app.selratec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.selratec.McduDatarefRegistry.McduDatarefId;
import fr.obderia.free.release.R;
import fr.obderia.mcdu.ActivityMain;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Protocol rules: received messages, the connection state machine, the pinger and what is sent. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRulesTest {
  /**
   * The app-wide dataref set; tests read and drive its connection state directly.
   */
  static final McduDatarefSet S = McduDatarefSet.INSTANCE;
  /**
   * Every multi-byte field here is little-endian, both when built and when read back.
   */
  static final ByteOrder LE = ByteOrder.LITTLE_ENDIAN;
  ActivityController<ActivityMain> main;
  DatagramSocket cap;

  /** The app's static state that outlives an activity and a test class. */
  static void resetStatics() {
    // Queued callbacks are removed before the handler is dropped so none of them runs against the
    // next test's state.
    if (UdpListenerRegistry.handler != null) UdpListenerRegistry.handler.removeCallbacksAndMessages(null);
    UdpListenerRegistry.handler = null;
    MessageSender.handler = null;
    MessageSender.listeners.clear();
    UdpListenerRegistry.outgoingListeners.clear();
    UdpListenerRegistry.incomingListeners.clear();
    DatarefMCDUSet.Lookup.getListeners().clear();
    XpPinger.instance.stop();
    XpPinger.ready = false;
    UdpInterface.INSTANCE.closeSocket();
    UdpInterface.address = null;
    UdpInterface.hostname = "";
    UdpReceiver.running = false;
    if (UdpReceiver.socket != null) UdpReceiver.socket.close();
    UdpReceiver.socket = null;
    S.aircraft = null;
    S.aircraftPending = false;
    S.setHostname("");
    S.config = AircraftConfig.UNSUPPORTED;
    // Language id 2 with "en" is also the pair the language test expects for an out-of-range
    // index.
    ConnectionSettings.languageId = 2;
    ConnectionSettings.language = "en";
    ConnectionSettings.languageChanged = false;
    UserPrompter.Companion.setVisible(false);
    // Cleared here; start() sets it back to true before building the activity.
    MulticastListener.started = false;
  }

  /**
   * Builds ActivityMain and aims what the app sends at 127.0.0.1. The multicast beacon listener is
   * marked as running so that it is not started: a beacon would change the host under the test.
   */
  static ActivityController<ActivityMain> start() {
    resetStatics();
    MulticastListener.started = true;
    ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class).setup();
    // The address is set once the activity exists; idle() then runs whatever setup() posted to the
    // main looper.
    UdpInterface.address = InetAddress.getLoopbackAddress();
    idle();
    return c;
  }

  static void stop(ActivityController<ActivityMain> c) {
    if (UdpListenerRegistry.handler != null) UdpListenerRegistry.handler.removeCallbacksAndMessages(null);
    // c is null when a test failed before start() returned, so tearDown can still call stop.
    if (c != null) c.pause().stop().destroy();
    resetStatics();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Pushes a datagram through the app's receive path, as the receive loop does. */
  static void push(byte[] datagram) throws Exception {
    // Calls onReceive directly without a socket, so parsing and dispatch are tested without
    // network timing.
    S.onReceive(new MessageIn(ByteBuffer.wrap(datagram)));
    idle();
  }

  /** A message of the given code with text items: keyId, text, keyId, text... */
  static byte[] frame(String code, Object... items) {
    // 4096 bytes bound one frame; the copy at the end keeps only the bytes written.
    ByteBuffer b = ByteBuffer.allocate(4096).order(LE);
    b.put(code.getBytes(ISO_8859_1)).put((byte) 0);
    for (int i = 0; i < items.length; i += 2) {
      byte[] t = ((String) items[i + 1]).getBytes(ISO_8859_1);
      // Each item header is five ints, keyId, two zeros and the text length twice, followed by the
      // text with no terminator; e.g. "ABC" takes 20 + 3 = 23 bytes.
      b.putInt((Integer) items[i]).putInt(0).putInt(0).putInt(t.length).putInt(t.length).put(t);
    }
    return Arrays.copyOf(b.array(), b.position());
  }

  /** An aircraft message (type 16): indexes of vendor, variant, category and ICAO type, label. */
  static byte[] aircraft(int vendor, int variant, int category, int icao, String label) {
    // Room for the code and NUL, five ints and the label: 5 + 20 + 260 + 256 + 512 bytes, all zero
    // until written.
    ByteBuffer b = ByteBuffer.allocate(5 + 20 + 260 + 256 + 512).order(LE);
    // The first int after the code is written as 0; the four indexes follow it.
    b.put("ACFT".getBytes(ISO_8859_1)).put((byte) 0).putInt(0);
    b.putInt(vendor).putInt(variant).putInt(category).putInt(icao).put(label.getBytes(ISO_8859_1));
    // Returns the whole array, so the label is followed by zero bytes up to the end.
    return b.array();
  }

  static DatagramSocket capture() throws Exception {
    // Binds 51223 on loopback, where the app sends in these tests; the 5 s timeout turns a missing
    // message into a failure instead of a hang.
    DatagramSocket s = new DatagramSocket(51223, InetAddress.getLoopbackAddress());
    s.setSoTimeout(5000);
    return s;
  }

  /** The next datagram the app sent, which must carry the given type code. */
  static ByteBuffer next(DatagramSocket s, String code) throws Exception {
    // A 2048-byte buffer; receive cuts off any longer datagram.
    DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
    s.receive(p);
    ByteBuffer b = ByteBuffer.wrap(Arrays.copyOf(p.getData(), p.getLength())).order(LE);
    // The first five bytes must be the code and its NUL; the buffer is then positioned at the
    // body.
    assertEquals(code + "\0", new String(b.array(), 0, 5, ISO_8859_1));
    b.position(5);
    return b;
  }

  /**
   * Reads n ints from the current position and advances it, so callers can keep reading after
   * them.
   */
  static int[] ints(ByteBuffer b, int n) {
    int[] r = new int[n];
    for (int i = 0; i < n; i++) r[i] = b.getInt();
    return r;
  }

  static String text(ActivityMain a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @After
  public void tearDown() {
    stop(main);
    if (cap != null) cap.close();
  }

  @Test
  public void languageMessageRecordsTheSimulatorLanguage() throws Exception {
    main = start();
    ByteBuffer b = ByteBuffer.allocate(13);
    // Code, NUL, an int 0, then the language index 2 at offset 9; index 2 is expected to give id 3
    // and "fr".
    b.put("LANG".getBytes(ISO_8859_1)).put((byte) 0).putInt(0).putInt(2);
    push(b.array());
    assertEquals(3, ConnectionSettings.languageId);
    assertEquals("fr", ConnectionSettings.language);
    // An index past the table falls back to id 2, English.
    b.putInt(9, LanguageCodes.getLanguageIndices().length);
    push(b.array());
    assertEquals(2, ConnectionSettings.languageId);
    assertEquals("en", ConnectionSettings.language);
  }

  @Test
  public void aircraftMessageShowsModelErrorOrSwitchesDatarefsAndSubscribes() throws Exception {
    main = start();
    // Bound before the pushes so what the app sends after them is caught; a datagram sent to an
    // unbound port would be lost.
    cap = capture();
    push(aircraft(4, 7, 3, 16, "Unsupported"));
    assertEquals(main.get().getString(R.string.xp_aircraft_model_error), text(main.get(), R.id.message));
    // For an unsupported model the datarefs are expected to switch to the DUMMY name, as
    // ROW_1_BLUE shows.
    assertEquals("DUMMY", McduDatarefRegistry.datarefs[McduDatarefId.ROW_1_BLUE.ordinal()].datarefName);
    // Only the code of this message is checked.
    next(cap, "ACFT");

    push(aircraft(2, 5, 0, 5, "ToLiss A321"));
    assertEquals("AirbusFBW/MCDU1cont1b", McduDatarefRegistry.datarefs[McduDatarefId.ROW_1_BLUE.ordinal()].datarefName);
    assertEquals("AirbusFBW/MCDU1KeyA", McduDatarefRegistry.datarefs[McduDatarefId.BUTTON_KEYBOARDA.ordinal()].datarefName);
    ByteBuffer subs = next(cap, "SUBS");
    // The subscription body is exactly five ints, -1, -128, 0, 0, 0, with nothing after them.
    assertArrayEquals(new int[] {-1, -128, 0, 0, 0}, ints(subs, 5));
    assertFalse(subs.hasRemaining());
  }

  @Test
  public void connectionStateMachine() throws Exception {
    main = start();
    // start() leaves state 3; the event numbers and states below are the machine's own codes.
    assertEquals(3, S.state);
    S.host = "127.0.0.5";
    // Event 9 with a host set stores that host under xp_interface_xp_ip and moves to state 5.
    S.handleEvent(9);
    assertEquals(5, S.state);
    assertEquals("127.0.0.5", S.prefs.getString("xp_interface_xp_ip", null));

    // Any message is event 14. The looper is not turned: the connect request of event 9 stays queued.
    S.onReceive(new MessageIn(ByteBuffer.wrap(aircraft(2, 5, 0, 5, "ToLiss A321"))));
    // The message moves state 5 to 7 and the stored host becomes the connected one.
    assertEquals(7, S.state);
    assertEquals("127.0.0.5", S.getHostname());   // connected to the stored host
    // raiseState(6) and lowerState(8) both leave 7: raising to a lower state and lowering to a
    // higher one do nothing.
    S.raiseState(6);
    S.lowerState(8);
    assertEquals(7, S.state);

    // Event 6 from state 7 drops back to 5, clears the aircraft and resets the pinger counter from
    // 2 to 11.
    XpPinger.counter = 2;
    S.handleEvent(6);
    assertEquals(5, S.state);
    assertNull(S.aircraft);
    assertEquals(11, XpPinger.counter);

    MulticastListener.started = true;             // state 4 would start the beacon listener
    // A second event 6, now from state 5, goes to 4 and writes an empty address over the stored
    // one.
    S.handleEvent(6);
    assertEquals(4, S.state);
    assertEquals("", S.prefs.getString("xp_interface_xp_ip", null));   // the address is forgotten
  }

  @Test
  public void pingerCounter() throws Exception {
    main = start();
    // While not ready, a timestamp update sets the counter to 11 even from 41.
    XpPinger.counter = 41;
    S.updateTimestamp();
    assertEquals(11, XpPinger.counter);
    XpPinger.ready = true;                        // just after an aircraft change
    // While ready, the update raises 5 to 11 but leaves 41 alone: it lifts a low counter and does
    // not lower a high one.
    XpPinger.counter = 5;
    S.updateTimestamp();
    assertEquals(11, XpPinger.counter);
    XpPinger.counter = 41;
    S.updateTimestamp();
    assertEquals(41, XpPinger.counter);
    XpPinger.ready = false;

    XpPinger.counter = 5;
    // With the last ping 1600 ms ago, pingerAction counts down by one, 5 to 4.
    XpPinger.lastPingTime = System.currentTimeMillis() - 1600;
    XpPinger.instance.pingerAction();
    assertEquals(4, XpPinger.counter);
    // At -1 the counter is expected to stay at -1.
    XpPinger.counter = -1;
    XpPinger.instance.pingerAction();
    assertEquals(-1, XpPinger.counter);
    XpPinger.counter = 5;
    // Only 700 ms since the last ping: the counter does not move.
    XpPinger.lastPingTime = System.currentTimeMillis() - 700;
    XpPinger.instance.pingerAction();
    assertEquals(5, XpPinger.counter);
  }

  @Test
  public void aircraftProfileFieldsAndFallbacks() throws Exception {
    // Built directly, without the activity; the aircraft fields are already parsed once the
    // constructor returns.
    MessageIn in = new MessageIn(ByteBuffer.wrap(aircraft(2, 5, 0, 13, "ToLiss A321")));
    assertEquals(16, in.type);
    // Each index is mapped through a table: vendor 2 gives 3, category 0 gives 1, ICAO index 13
    // gives 14.
    assertEquals(3, in.config.vendor);
    assertEquals(AircraftProfile.AircraftType.TOLISS_A321, in.config.variant);
    assertEquals(1, in.config.category);
    assertEquals(14, in.config.aircraftType);
    assertEquals("ToLiss A321", in.config.path);

    in = new MessageIn(ByteBuffer.wrap(aircraft(-1, 8, 4, -1, "")));
    // Both rows are expected to give vendor 5, category 4 and type 17 with variant UNSUPPORTED,
    // whether a field is -1 or a high index.
    assertEquals(5, in.config.vendor);
    assertEquals(AircraftProfile.AircraftType.UNSUPPORTED, in.config.variant);
    assertEquals(4, in.config.category);
    assertEquals(17, in.config.aircraftType);
    in = new MessageIn(ByteBuffer.wrap(aircraft(5, -1, -1, 17, "")));
    assertEquals(5, in.config.vendor);
    assertEquals(AircraftProfile.AircraftType.UNSUPPORTED, in.config.variant);
    assertEquals(4, in.config.category);
    assertEquals(17, in.config.aircraftType);
  }

  @Test
  public void itemsOfOneDatagramAndTheirIntegrityChecks() throws Exception {
    main = start();
    int blue = McduDatarefId.ROW_1_BLUE.index, title = McduDatarefId.TITLE_WHITE.index;
    // Two items in one datagram are expected in order, each with its registry dataref and its own
    // text as payload.
    MessageIn in = new MessageIn(ByteBuffer.wrap(frame("DDAT", blue, "ABC", title, "INIT")));
    assertEquals(2, in.items.size());
    assertSame(McduDatarefRegistry.datarefs[blue], in.items.get(0).dataref);
    // payload.array() holds exactly the item's bytes, so the string is "ABC" with nothing around
    // it.
    assertEquals("ABC", new String(in.items.get(0).payload.array(), ISO_8859_1));
    assertSame(McduDatarefRegistry.datarefs[title], in.items.get(1).dataref);
    assertEquals("INIT", new String(in.items.get(1).payload.array(), ISO_8859_1));

    // An unknown keyId gives no item; its payload is skipped and the item after it is still read.
    in = new MessageIn(ByteBuffer.wrap(frame("DDAT", 999, "NOT A DATAREF OF THE APP", title, "INIT")));
    // The 999 item is skipped by its length, so the TITLE item after it is still found.
    assertEquals(1, in.items.size());
    assertSame(McduDatarefRegistry.datarefs[title], in.items.get(0).dataref);
    // A last item whose size runs past the data is dropped.
    byte[] d = frame("DDAT", blue, "ABC", title, "INIT");
    // Offset 5 + 23 + 16 is the second length field of the TITLE header: 5 code bytes, the 23-byte
    // first item, then the fifth int; 100 is far more than the 4 bytes that follow.
    ByteBuffer.wrap(d).order(LE).putInt(5 + 23 + 16, 100);
    in = new MessageIn(ByteBuffer.wrap(d));
    assertEquals(1, in.items.size());
    // The surviving item is the first one, identified by its header keyId.
    assertEquals(blue, in.items.get(0).header.keyId);
  }

  @Test
  public void messageOutRefusesWritesWhileTheTypeIsUnset() {
    // A fresh MessageOut has no type yet; each write is expected to throw IllegalArgumentException
    // and leave the size at 0.
    MessageOut out = new MessageOut();
    assertThrows(IllegalArgumentException.class, () -> out.writeInt(1));
    assertThrows(IllegalArgumentException.class, () -> out.writeHeader(1, 0, 0, 0, 0));
    assertThrows(IllegalArgumentException.class, () -> out.writeBytes(new DataRef(1, "x", 1)));
    assertEquals(0, out.getSize());
  }

  @Test
  public void dataRefElementSizesAndCountsByType() {
    DataRef d = new DataRef(1, "x", 1);
    // 16 bytes of capacity let type 7 count 16 one-byte elements and types 5 and 6 count 4
    // four-byte ones.
    d.ensureCapacity(16);
    // Indexed by type - 1; e.g. type 4 has 8-byte elements and a count of 1, while type 1 has size
    // and count 0.
    int[] size = {0, 4, 4, 8, 4, 4, 1}, count = {0, 1, 1, 1, 4, 4, 16};
    for (int type = 1; type <= 7; type++) {
      d.type = type;
      assertEquals("size of type " + type, size[type - 1], d.getElementSize());
      assertEquals("count of type " + type, count[type - 1], d.getCount());
    }
  }

  @Test
  public void dataRefToStringListsEachArrayElement() {
    DataRef d = new DataRef(1, "x", 1);
    // Two floats at offset 0; with type 5 toString is expected to end by listing each element with
    // its index.
    d.setData(ByteBuffer.allocate(8).order(LE).putFloat(0.5f).putFloat(2f), 0);
    d.type = 5;
    assertTrue(d.toString(), d.toString().endsWith("value = {(0) 0.5, (1) 2.0}"));
    d.setData(ByteBuffer.allocate(8).order(LE).putInt(3).putInt(-4), 0);
    d.type = 6;
    assertTrue(d.toString(), d.toString().endsWith("value = {(0) 3, (1) -4}"));
  }

  @Test
  public void beaconListenerClosesItsSocketWhenJoiningFails() throws Exception {
    int port;
    // Binding port 0 picks a free port, closed at once so the listener can take it.
    try (DatagramSocket free = new DatagramSocket(0)) {
      port = free.getLocalPort();
    }
    MulticastListener.groupName = "127.0.0.1"; // not a group: joining it throws
    MulticastListener.port = port;
    MulticastListener.eventListener = new MulticastListener.MulticastEventListener() {
      @Override public void onBeaconReceived(MulticastListener.BeaconInfo beaconInfo) {}
      @Override public void onIdle() {}
      @Override public void onStart() {}
      @Override public void onStop() {}
    };
    // Set before launch and cleared after 200 ms; the test then waits for the job to complete.
    MulticastListener.started = true;
    // Launched on the IO dispatcher from Java by passing the suspend function as a lambda that
    // receives the scope and the continuation.
    Job job = BuildersKt.launch(MulticastListener.instance, Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (scope, cont) -> MulticastReceiveCoroutineKt.receiveBeacons(scope, cont));
    Thread.sleep(200);
    MulticastListener.started = false;
    // The main looper is turned while waiting so any work posted there can run.
    while (!job.isCompleted()) {
      idle();
      Thread.sleep(10);
    }
    // Binding the same port again throws if any socket is still open on it, which fails the test.
    new DatagramSocket(port).close(); // no socket of the listener is left on the port
  }

  @Test
  public void beaconParsing() throws Exception {
    ByteBuffer b = ByteBuffer.allocate(64).order(LE);
    b.put("BECN".getBytes(ISO_8859_1)).put((byte) 0).put((byte) 1).put((byte) 2);
    b.putInt(1).putInt(120000).putInt(1).putShort((short) 49000).put("XP\0".getBytes(ISO_8859_1));
    InetAddress from = InetAddress.getByName("127.0.0.7");
    // The body has a code and NUL, two bytes, three ints, a short and the NUL-ended name; the
    // address is taken from the packet's sender, 127.0.0.7.
    MulticastListener.BeaconInfo info = MulticastListener.parseBeacon(MulticastListener.instance, new DatagramPacket(b.array(), b.position(), from, 49707));
    assertFalse(info.invalid);
    assertEquals("127.0.0.7", info.address);
    // Another tag.
    b.put(0, "XXXX".getBytes(ISO_8859_1));
    // Any tag other than BECN makes the beacon invalid.
    assertTrue(MulticastListener.parseBeacon(MulticastListener.instance, new DatagramPacket(b.array(), b.position(), from, 49707)).invalid);
    b.put(0, "BECN".getBytes(ISO_8859_1));
    // Nothing after the header: no name.
    info = MulticastListener.parseBeacon(MulticastListener.instance, new DatagramPacket(b.array(), 21, from, 49707));
    // Length 21 is 5 + 2 + 12 + 2 bytes, ending right before the name, so the beacon is invalid.
    assertTrue(info.invalid);
  }

  @Test
  public void keyFamilies() throws Exception {
    main = start();
    cap = capture();
    // The same keyboard A view is clicked under three aircraft, each expected to handle it
    // differently.
    View keyA = main.get().findViewById(R.id.keyboard_a_button);
    push(aircraft(0, 0, 0, 3, "JarDesign A320"));
    // Both messages sent after this first aircraft are read off so the click's message is next on
    // the socket.
    next(cap, "ACFT");
    next(cap, "SUBS");
    keyA.performClick();
    idle();
    ByteBuffer w = next(cap, "WREF");
    // 5 code bytes, five ints, a 400-byte NUL-padded dataref name and the int value.
    assertEquals(5 + 20 + 400 + 4, w.limit());
    assertArrayEquals(new int[] {McduDatarefId.BUTTON_KEYBOARDA.index, -1, 0, 1, 4}, ints(w, 5));
    byte[] name = new byte[400];
    w.get(name);
    byte[] expected = Arrays.copyOf("sim/custom/xap/mcdu/click_a".getBytes(ISO_8859_1), 400);
    assertArrayEquals(expected, name);
    // The value written for a click is 1.
    assertEquals(1, w.getInt());

    push(aircraft(2, 5, 0, 5, "ToLiss A321"));
    next(cap, "SUBS");
    keyA.performClick();
    idle();
    // For this model the key is a CMND of exactly five ints with no name after them.
    ByteBuffer c = next(cap, "CMND");
    assertArrayEquals(new int[] {McduDatarefId.BUTTON_KEYBOARDA.index, 8, 0, 0, 0}, ints(c, 5));
    assertFalse(c.hasRemaining());

    push(aircraft(3, 6, 0, 15, "A380"));
    next(cap, "SUBS");
    // The third model is expected to send no message for this key.
    keyA.performClick();
    idle();
    push(aircraft(3, 6, 0, 15, "A380"));
    next(cap, "SUBS");   // the click sent nothing before it
  }
}
