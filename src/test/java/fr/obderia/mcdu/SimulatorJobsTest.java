/*
 * Runs the real ActivityMain under Robolectric against a separate simulator process, whose address
 * comes from the environment. Real UDP replies and the app's scheduled work interleave because the
 * main looper advances in two ways: in step with the wall clock in await, or in fixed jumps of
 * looper time in pingUntil and idleFor. Tests watch views, toasts, preferences and static fields,
 * and some pause or resume the simulator with kill signals. setUp and tearDown both clear the
 * app's static sockets, handlers and listener lists, and tearDown resumes a stopped simulator so
 * later tests find it answering.
 */
package fr.obderia.mcdu;

import static android.os.Looper.getMainLooper;
import static app.selratec.DrawableSwitchView.DrawableResource.DRAWABLE_1;
import static app.selratec.DrawableSwitchView.DrawableResource.DRAWABLE_4;
import static app.selratec.DrawableSwitchView.DrawableResource.DRAWABLE_5;
import static app.selratec.McduDatarefRegistry.McduDatarefId.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.selratec.AircraftProfile;
import app.selratec.ButtonGroupLookup;
import app.selratec.DatarefMCDUSet;
import app.selratec.DrawableSwitchView;
import app.selratec.McduDatarefRegistry.McduDatarefId;
import app.selratec.McduDatarefSet;
import app.selratec.MessageSender;
import app.selratec.MulticastListener;
import app.selratec.UdpInterface;
import app.selratec.UdpListenerRegistry;
import app.selratec.UdpReceiver;
import app.selratec.UserPrompter;
import app.selratec.XpPinger;
import fr.obderia.free.release.R;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Connection, display, keys, brightness, link watch and lifecycle against the simulator stand-in
 * (run through stubs/simulator/netns-run.sh, which exports MCDU_SIM_HOST and MCDU_SIM_PID). The
 * stand-in's state persists between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatorJobsTest {
  /**
   * Null when the tests run without the wrapper script; setUp then fails with its message.
   */
  private static final String HOST = System.getenv("MCDU_SIM_HOST");
  private ActivityController<ActivityMain> controller;
  private ActivityMain app;
  /**
   * True while the last signal left the simulator stopped; tearDown sends CONT if so.
   */
  private boolean simStopped;

  @Before
  public void setUp() {
    assertNotNull("run through stubs/simulator/netns-run.sh", HOST);
    // Reset before as well as after, since another test class may have left the same statics set.
    resetStatics();
  }

  @After
  public void tearDown() throws Exception {
    try {
      if (controller != null) {
        // The full lifecycle runs so that the activity closes its sockets and ends its loops
        // before the port check below.
        controller.pause().stop().destroy();
      }
      // A beacon listener still in its receive would hand a beacon to the next test's looper.
      long end = System.currentTimeMillis() + 3000;
      // Waits at most 3 s, turning the looper every 20 ms so that work posted by closing threads
      // drains, until the port can be bound again.
      while (!beaconPortFree() && System.currentTimeMillis() < end) {
        Thread.sleep(20);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
      }
      if (simStopped) {
        signal("CONT");
      }
    } finally {
      // In a finally block so that the statics are cleared even when the port wait or the CONT
      // signal fails.
      resetStatics();
    }
  }

  private static boolean beaconPortFree() {
    // Binding the port succeeds only when nothing holds it, and try-with-resources releases the
    // probe at once.
    try (DatagramSocket probe = new DatagramSocket(MulticastListener.port)) {
      return true;
    } catch (SocketException e) {
      return false;
    }
  }

  /** Static state that outlives an activity (and other test classes). */
  private static void resetStatics() {
    McduDatarefSet.INSTANCE.host = "";
    XpPinger.instance.stop();
    MulticastListener.started = false;
    UdpInterface.INSTANCE.closeSocket();
    UdpReceiver.running = false;
    // The socket is null when no receiver was started; otherwise it is closed before the field is
    // cleared.
    if (UdpReceiver.socket != null) {
      UdpReceiver.socket.close();
    }
    UdpReceiver.socket = null;
    MessageSender.handler = null;
    UdpListenerRegistry.handler = null;
    MessageSender.listeners.clear();
    UdpListenerRegistry.outgoingListeners.clear();
    UdpListenerRegistry.incomingListeners.clear();
    DatarefMCDUSet.Lookup.getListeners().clear();
    UserPrompter.Companion.setVisible(false);
  }

  private void start() {
    // setup() takes the activity through create, start and resume, so the app's connection logic
    // begins here.
    controller = Robolectric.buildActivity(ActivityMain.class).setup();
    app = controller.get();
  }

  /** Starts the app and waits until it has found the stand-in and shows its INIT page. */
  private void connect() throws Exception {
    start();
    // The white title row containing INIT marks the first page arriving; 30 s leaves room for
    // discovery as well.
    await("INIT page", 30000, () -> text(TITLE_WHITE).contains("INIT"));
  }

  /** Turns the main looper in step with real time until the condition holds. */
  private static void await(String what, long millis, BooleanSupplier condition) throws Exception {
    long end = System.currentTimeMillis() + millis;
    // Each turn sleeps 20 ms of real time and then moves the looper 20 ms, so looper time follows
    // the wall clock and replies from background threads get handled. A 5000 ms limit gives about
    // 250 turns before the assertion fails.
    while (!condition.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      Thread.sleep(20);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  /** Lets the pinger run in 2 s steps of looper time (the stand-in being silent) until the condition. */
  private static void pingUntil(String what, BooleanSupplier condition) {
    // At most 14 steps of 2 s, which is 28 s of looper time with almost no real time passing. The
    // condition is checked before each step and once more after the loop.
    for (int i = 0; i < 14 && !condition.getAsBoolean(); i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
    assertTrue(what, condition.getAsBoolean());
  }

  /** Stops the stand-in, then waits until the last message is older than the pinger's 1.5 s. */
  private void silence() throws Exception {
    signal("STOP");
    // Compares the wall clock with the time of the last message, so the gap must exceed 1600 ms,
    // 100 ms beyond the pinger's 1.5 s.
    await("silence", 5000, () -> System.currentTimeMillis() - XpPinger.lastPingTime > 1600);
  }

  private void signal(String name) throws Exception {
    String kill = "kill -s " + name + " " + System.getenv("MCDU_SIM_PID");
    // The signal goes through the shell's kill to the process id in MCDU_SIM_PID; a non-zero exit
    // code fails the test.
    assertEquals(0, new ProcessBuilder("sh", "-c", kill).inheritIO().start().waitFor());
    // STOP sets the flag, CONT clears it, and other signals such as USR1 or USR2 keep its value.
    simStopped = name.equals("STOP") || simStopped && !name.equals("CONT");
  }

  private TextView view(McduDatarefId id) {
    // bindings is indexed by the id's ordinal, and the second element of each pair is the view id.
    return app.findViewById(ButtonGroupLookup.bindings[id.ordinal()].getSecond());
  }

  private String text(McduDatarefId id) {
    return view(id).getText().toString();
  }

  private String text(int viewId) {
    return ((TextView) app.findViewById(viewId)).getText().toString();
  }

  private void click(int viewId, int times) {
    for (int i = 0; i < times; i++) {
      app.findViewById(viewId).performClick();
    }
  }

  private static DrawableSwitchView led() {
    return ActivityMain.Views.connection;
  }

  private String storedAddress() {
    return app.getPreferences(Context.MODE_PRIVATE).getString("xp_interface_xp_ip", "");
  }

  private static String line(String s) {
    // Right-pads to the 27-character width that screen rows are compared at: line("A1") is "A1"
    // plus 25 spaces.
    return String.format("%-27s", s);
  }

  private AlertDialog openAddressDialog() {
    // A click on the LED opens the address dialog and hides the LED; the newest dialog Robolectric
    // recorded is returned.
    led().performClick();
    assertEquals(View.INVISIBLE, led().getVisibility());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Idling runs the work the button posted, so the dialog's result is applied before the next
    // assertion.
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void connectByTypedAddress() throws Exception {
    MulticastListener.started = true; // keeps auto-discovery from starting: only the typed address connects
    start();
    DrawableSwitchView.DrawableResource shown = led().getDrawableResource();
    // Cancel shows the LED again with its drawable unchanged, and the neutral button shows it
    // again too.
    press(openAddressDialog(), AlertDialog.BUTTON_NEGATIVE);
    assertEquals(View.VISIBLE, led().getVisibility());
    assertEquals(shown, led().getDrawableResource());
    press(openAddressDialog(), AlertDialog.BUTTON_NEUTRAL);
    assertEquals(View.VISIBLE, led().getVisibility());

    AlertDialog dialog = openAddressDialog();
    EditText input = (EditText) shadowOf(dialog).getView();
    // An invalid address leaves the field empty, whether it contains a letter or a fifth number
    // group.
    input.setText("10.2x");
    assertEquals("", input.getText().toString());
    input.setText("1.2.3.4.5");
    assertEquals("", input.getText().toString());
    input.setText(HOST);
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(View.VISIBLE, led().getVisibility());

    String connected = app.getString(R.string.connected_to) + HOST;
    await("connected toast", 30000, () -> ShadowToast.showedToast(connected));
    // After the toast the LED must reach DRAWABLE_4 within 1 s, and the typed address is saved in
    // the preferences.
    await("green LED", 1000, () -> led().getDrawableResource() == DRAWABLE_4);
    assertEquals(HOST, storedAddress());
  }

  @Test
  public void autoDiscoveryConnectsToBeaconSender() throws Exception {
    // With no address typed, the simulator's beacon is the only route to a connection. Once
    // connected, the listener has cleared its started flag.
    start();
    String connected = app.getString(R.string.connected_to) + HOST;
    await("connected toast", 30000, () -> ShadowToast.showedToast(connected));
    assertEquals(HOST, McduDatarefSet.INSTANCE.getHostname());
    assertEquals(HOST, storedAddress());
    assertFalse(MulticastListener.started);
  }

  @Test
  public void supportedAircraftSwitchesNamesAndSubscribes() throws Exception {
    start();
    List<String> messages = new ArrayList<>();
    ((TextView) app.findViewById(R.id.message)).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
      @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
        messages.add(s.toString());
      }
      @Override public void afterTextChanged(Editable e) {}
    });
    // Before the aircraft is known the cell holds the placeholder name; afterwards it holds the
    // name from the A321 profile.
    assertEquals("DUMMY", DatarefMCDUSet.Lookup.cellFor(BUTTON_LSK1).datarefName);
    await("INIT page", 30000, () -> text(TITLE_WHITE).contains("INIT"));
    assertEquals(AircraftProfile.AircraftType.TOLISS_A321, McduDatarefSet.INSTANCE.aircraft.variant);
    assertEquals("AirbusFBW/MCDU1LSK1L", DatarefMCDUSet.Lookup.cellFor(BUTTON_LSK1).datarefName);
    assertTrue(messages.toString(), messages.contains(app.getString(R.string.xp_aircraft_change)));
  }

  @Test
  public void pageFillsTheViewsOfItsColours() throws Exception {
    connect();
    // Each colour has its own view per row. A row's text is padded with spaces where other colours
    // show text: ROW_1_AMBER, for example, begins with 15 spaces.
    assertEquals(line("          INIT"), text(TITLE_WHITE));
    assertEquals(line(" CO RTE          FROM/TO"), text(LABEL_1));
    assertEquals(line("CRZ FL/TEMP        TROPO"), text(LABEL_6));
    assertEquals(line("               ????/????"), text(ROW_1_AMBER));
    assertEquals(line("[         ]"), text(ROW_1_BLUE));
    assertEquals(line("NONE"), text(ROW_2_GREEN));
    assertEquals(line("---"), text(ROW_5_MAGENTA));
    assertEquals(line("-----/---"), text(ROW_6_YELLOW));
    assertEquals(line("                   36090"), text(ROW_6_BLUE));
    // A colour with nothing on that row holds only blanks, so its text is compared after trimming.
    assertEquals("", text(ROW_2_AMBER).trim());
  }

  @Test
  public void keysReachTheSimulatorScratchpad() throws Exception {
    connect();
    click(R.id.LSK5_button, 1); // the stand-in moves its scratchpad to line 5 and empties it
    await("empty scratchpad", 5000, () -> text(SCRATCHPAD_WHITE).trim().isEmpty());
    click(R.id.keyboard_a_button, 1);
    click(R.id.num_1_button, 1);
    // "A1" appears only once the simulator echoes its scratchpad back, which shows the key presses
    // reached it.
    await("scratchpad A1", 5000, () -> text(SCRATCHPAD_WHITE).equals(line("A1")));
  }

  @Test
  public void brightnessStepsWithinRangeAndComesBackAsAlpha() throws Exception {
    connect();
    TextView title = view(TITLE_WHITE);
    click(R.id.brt_button, 12); // capped at 1
    // From the cap of 1, two dim steps give 0.8, so each step is 0.1. The tolerance absorbs float
    // rounding.
    click(R.id.dim_button, 2);
    await("alpha 0.8", 5000, () -> Math.abs(title.getAlpha() - 0.8f) < 1e-3);
    // The same alpha is applied to the scratchpad, not only to the title.
    assertEquals(0.8f, view(SCRATCHPAD_WHITE).getAlpha(), 1e-3);
    click(R.id.dim_button, 12); // floored at 0
    await("alpha 0", 5000, () -> title.getAlpha() == 0f);
    click(R.id.brt_button, 12);
    await("alpha 1", 5000, () -> title.getAlpha() == 1f);
  }

  @Test
  public void linkWatch() throws Exception {
    connect();
    // DRAWABLE_5 shows briefly when traffic arrives, then the LED returns to DRAWABLE_4; seeing
    // both proves messages are flowing.
    await("light green tick", 5000, () -> led().getDrawableResource() == DRAWABLE_5);
    await("back to green", 1000, () -> led().getDrawableResource() == DRAWABLE_4);

    // Nothing sent for 15 s: ActivityMain's 5 s loop runs UdpTimeoutCheck, which pings (the
    // pinger does not, its last answer is too recent); the answer arrives.
    long last = XpPinger.lastPingTime;
    // A zero deadline makes the next check find the link idle, and 5 s of looper time covers one
    // turn of the activity's loop.
    UdpInterface.timeoutDeadline = 0;
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    // The pinger's timestamp changes only when the answer to that ping arrives.
    await("answer to the timeout ping", 1000, () -> XpPinger.lastPingTime != last);

    TextView status = app.findViewById(R.id.status);
    TextView title = view(TITLE_WHITE);
    String listening = app.getString(R.string.listening);
    silence();
    // With the simulator silent, the pinger steps until the status shows the listening text, and
    // by then the screen is dimmed to 0.3.
    pingUntil("pending lost", () -> status.getText().toString().equals(listening));
    assertEquals(0.3f, title.getAlpha(), 1e-4);
    // Once CONT restores the answers, the status clears and full brightness returns.
    signal("CONT");
    await("resumed from pending", 5000, () -> status.getText().toString().isEmpty());
    assertEquals(1f, title.getAlpha(), 1e-4);

    silence();
    String lost = app.getString(R.string.connection_lost_msg);
    // The second silence lasts longer, until the pinger declares the connection lost, which shows
    // both a toast and the message view.
    pingUntil("connection lost", () -> ShadowToast.showedToast(lost));
    assertEquals(lost, text(R.id.message));
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(27)); // the loss came within the last 2 s step
    // The loss lies 0 to 2 s before the step above, so the page still shows 27 to 29 s after the
    // loss and has been cleared 30 to 32 s after it.
    assertTrue(text(TITLE_WHITE).contains("INIT"));
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("", text(TITLE_WHITE).trim());
    assertEquals("", text(R.id.message));
    assertEquals(4, McduDatarefSet.INSTANCE.state); // HOST_EXISTS: the address is forgotten
    // The saved address is cleared too, so reconnecting has to go through discovery.
    assertEquals("", storedAddress());

    // Clears the recorded toasts so the check below can only match a new connected toast.
    ShadowToast.reset();
    signal("CONT");
    String connected = app.getString(R.string.connected_to) + HOST;
    await("reconnected", 30000, () -> ShadowToast.showedToast(connected) && text(TITLE_WHITE).contains("INIT"));
  }

  @Test
  public void simulatorSaysByeByeThenExits() throws Exception {
    connect();
    await("light green tick", 5000, () -> led().getDrawableResource() == DRAWABLE_5);
    await("back to green", 1000, () -> led().getDrawableResource() == DRAWABLE_4);
    signal("USR1");
    // After USR1 the LED's blinker reaches type 3, shows DRAWABLE_1, and changes alpha within 500
    // ms of looper time, so it is blinking.
    await("BYEBYE", 3000, () -> led().mBlinker.type == 3);
    assertEquals(DRAWABLE_1, led().getDrawableResource());
    float alpha = led().getAlpha();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    assertNotEquals(alpha, led().getAlpha(), 0f);

    app.onLostConnection(); // its delayed panel action gives way to the one of EXIT
    // The handler job is captured right after the loss so that the test can check that EXIT
    // handling cancelled it.
    Job lost = UserPrompter.Companion.getScreenHandler();
    String stopped = app.getString(R.string.xp_stopped_msg);
    signal("USR2");
    await("EXIT", 3000, () -> text(R.id.message).equals(stopped));
    assertTrue(lost.isCancelled());
    signal("STOP"); // no answer may reconnect meanwhile
    assertTrue(ShadowToast.showedToast(stopped));
    assertEquals("", text(TITLE_WHITE).trim());
    // The stopped message is still shown after 19 s of looper time and is gone one second later.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(19));
    assertEquals(stopped, text(R.id.message));
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("", text(R.id.message));
  }

  @Test
  public void pauseResumeDestroy() throws Exception {
    connect();
    // Pausing stops the pinger and closes the interface socket.
    controller.pause();
    assertFalse(XpPinger.running);
    assertNull(UdpInterface.socket);

    McduDatarefSet.INSTANCE.host = ""; // as after a restart: resume must take it from the preferences
    ShadowToast.reset();
    controller.resume();
    // Resume reads the host back from the preferences before returning.
    assertEquals(HOST, McduDatarefSet.INSTANCE.host);
    String connected = app.getString(R.string.connected_to) + HOST;
    await("reconnected", 30000, () -> ShadowToast.showedToast(connected));

    controller.pause().stop().destroy();
    // Nulled so that tearDown does not run the lifecycle a second time.
    controller = null;
    assertNull(MessageSender.handler);
    assertNull(UdpListenerRegistry.handler);
    assertNull(UdpInterface.socket);
    assertNull(UdpReceiver.socket);
    UdpInterface.timeoutDeadline = 0; // the timeout check ended with the activity
    // 6 s covers more than one 5 s turn; a deadline still at 0 shows that no timeout check ran
    // after destroy.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals(0, UdpInterface.timeoutDeadline);
  }
}
