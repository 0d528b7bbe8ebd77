/*
 * Robolectric tests that run ActivitySplash and ActivityMain as a user would: the splash hand-off
 * and grow animation, fonts and text sizes of the bound MCDU views, bad-host reporting through the
 * connection LED, and the back-press exit window. setUp and tearDown both reset the static
 * protocol state through a local resetStatics, and setUp then marks the beacon listener as started
 * so it does not run. Timing is checked by stepping the main looper's clock with idle(ms), while
 * waitFor also sleeps real time for work done on other threads.
 */
package fr.obderia.mcdu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import app.selratec.*;
import app.selratec.DrawableSwitchView.DrawableResource;
import app.selratec.McduDatarefRegistry.McduDatarefId;
import app.selratec.McduDisplay.TextSize;
import fr.obderia.free.release.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.Triple;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, the MCDU screen, host errors and back, through the running app. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
  /**
   * Kept so tearDown can close whichever activities a test built.
   */
  private ActivityController<ActivitySplash> splash;
  private ActivityController<ActivityMain> main;

  @Before
  public void setUp() {
    resetStatics();
    // No beacon discovery: a simulator on the network must not connect the app during these tests.
    MulticastListener.started = true;
  }

  @After
  public void tearDown() {
    if (main != null) main.pause().stop().destroy();
    if (splash != null) splash.pause().stop().destroy();
    resetStatics();
  }

  private static void resetStatics() {
    McduDatarefSet.INSTANCE.host = "";
    McduDatarefSet.INSTANCE.reset();
    XpPinger.instance.stop();
    UdpInterface.INSTANCE.closeSocket();
    UdpInterface.address = null;
    UdpReceiver.running = false;
    if (UdpReceiver.socket != null) UdpReceiver.socket.close();
    UdpReceiver.socket = null;
    // Cleared here; setUp sets it back to true after this runs.
    MulticastListener.started = false;
    MessageSender.handler = null;
    MessageSender.listeners.clear();
    UdpListenerRegistry.handler = null;
    UdpListenerRegistry.outgoingListeners.clear();
    UdpListenerRegistry.incomingListeners.clear();
  }

  private static void idle(long ms) {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Ten seconds of wall time; each turn runs 10 ms of looper time and sleeps 10 ms for other
    // threads, and the assertion fails once the deadline passes.
    long deadline = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      idle(10);
      Thread.sleep(10);
    }
  }

  private ActivityMain startMain() {
    // setup() takes the activity through create, start and resume.
    main = Robolectric.buildActivity(ActivityMain.class).setup();
    return main.get();
  }

  @Test
  public void splashStartsMainWhichGrowsIntoViewAndClosesTheSplash() {
    splash = Robolectric.buildActivity(ActivitySplash.class).setup();
    View image = splash.get().findViewById(R.id.splash_image);
    // The splash image is expected to carry a 2000 ms AlphaAnimation.
    Animation fade = shadowOf(image).getAnimations().get(0);
    assertTrue(fade instanceof AlphaAnimation);
    assertEquals(2000, fade.getDuration());
    // The splash has asked to start ActivityMain, and that intent is used to build it.
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
    main = Robolectric.buildActivity(ActivityMain.class, next).setup();
    View layout = main.get().findViewById(R.id.main_layout);

    // At 1900 ms the main layout is still gone and the splash still alive; 150 ms later, at 2050
    // ms, the layout is visible, its 1500 ms ScaleAnimation has ended and the splash is finishing.
    idle(1900);
    assertEquals(View.GONE, layout.getVisibility());
    assertFalse(splash.get().isFinishing());
    idle(150);
    assertEquals(View.VISIBLE, layout.getVisibility());
    Animation grow = shadowOf(layout).getAnimations().get(0);
    assertTrue(grow instanceof ScaleAnimation);
    assertEquals(1500, grow.getDuration());
    assertTrue(grow.hasEnded());
    assertTrue(splash.get().isFinishing());
  }

  @Test
  public void everyBoundViewHasItsFontAndTextFollowsTheImageWidth() {
    ActivityMain a = startMain();
    // 2100 ms is past the point where the layout becomes visible.
    idle(2100);
    Typeface small = ResourcesCompat.getFont(a, R.font.ecam_font_regular_80percent);
    Typeface regular = ResourcesCompat.getFont(a, R.font.ecam_font_regular);
    // The two fonts must be distinct objects for the assertSame checks below to tell them apart.
    assertNotSame(small, regular);
    View image = a.findViewById(R.id.mcdu_background_image);
    View root = a.getWindow().getDecorView();
    // Two widths show the text sizes following the background image, which fills the window width.
    for (int width : new int[] {720, 1080}) {
      root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, width, 1600);
      float px = image.getWidth();
      assertEquals(width, px, 0);
      for (McduDatarefId id : McduDatarefId.values()) {
        // bindings is indexed by ordinal, each entry names its own id first, and an entry with
        // view id 0 has no view and is skipped.
        Triple<McduDatarefId, Integer, TextSize> binding = ButtonGroupLookup.bindings[id.ordinal()];
        assertSame(id, binding.getFirst());
        if (binding.getSecond() == 0) continue;
        TextView view = a.findViewById(binding.getSecond());
        assertNotNull(id.name(), view);
        TextSize group = binding.getThird();
        // Labels and small rows use the small font, every other group the regular one.
        boolean smallFont = group == TextSize.DISPLAY_LABEL || group == TextSize.DISPLAY_ROW_SMALL;
        assertSame(id.name(), smallFont ? small : regular, view.getTypeface());
        // Text size is the group's size as a percent of the image width; e.g. a size of 5 at 720
        // px gives 36 px.
        assertEquals(id.name(), group.getSize() * px / 100, view.getTextSize(), 0.01);
      }
      // Message and status text are 4 percent of the width: 28.8 px at 720 and 43.2 px at 1080.
      assertEquals(px * 4 / 100, ((TextView) a.findViewById(R.id.message)).getTextSize(), 0.01);
      assertEquals(px * 4 / 100, ((TextView) a.findViewById(R.id.status)).getTextSize(), 0.01);
    }
  }

  @Test
  public void emptyOrUnresolvableHostIsReportedAndResetsTheLed() throws Exception {
    ActivityMain a = startMain();
    ConnectionIcon led = a.findViewById(R.id.connection);
    for (String host : new String[] {"", "999.1.1.1"}) {
      ShadowToast.reset();
      // A green blinking LED before the attempt, so that its reset shows.
      led.setDrawableResource(DrawableResource.DRAWABLE_4);
      led.mBlinker.setBlinkerType(3);
      // Clicking the LED opens an address dialog whose content view is the EditText.
      led.performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      EditText input = (EditText) shadowOf(dialog).getView();
      input.setText(host);
      assertEquals(host, input.getText().toString());
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      // Polls in real time, since a single looper turn may not be enough for the toast to appear.
      waitFor(() -> ShadowToast.shownToastCount() > 0);
      // The toast is the fixed message followed by the host exactly as typed.
      assertEquals(a.getString(R.string.cannot_connect_to_host) + host,
          ShadowToast.getTextOfLatestToast());
      assertLedReset(led);
    }

    // The stored address is tried again on resume: silently, but the LED is reset all the same.
    a.getPreferences(Context.MODE_PRIVATE).edit().putString("xp_interface_xp_ip", "999.1.1.1").commit();
    // started is set again before resume so the beacon listener stays off during the retry.
    main.pause();
    MulticastListener.started = true;
    led.setDrawableResource(DrawableResource.DRAWABLE_4);
    led.mBlinker.setBlinkerType(3);
    ShadowToast.reset();
    main.resume();
    // Waits for the LED to drop to DRAWABLE_0, which marks the failed retry.
    waitFor(() -> led.getDrawableResource() == DrawableResource.DRAWABLE_0);
    assertLedReset(led);
    assertEquals(0, ShadowToast.shownToastCount());
  }

  /**
   * Reset means slot 0 shown as its own drawable, blinker type 1, full alpha and visible.
   */
  private static void assertLedReset(ConnectionIcon led) {
    assertEquals(DrawableResource.DRAWABLE_0, led.getDrawableResource());
    assertSame(led.drawables[0], led.getBackground());
    assertEquals(1, led.mBlinker.type);
    assertEquals(1f, led.getAlpha(), 0);
    assertEquals(View.VISIBLE, led.getVisibility());
  }

  @Test
  public void firstBackPressShowsToastAndArmsExitFor3500Ms() throws Exception {
    ActivityMain a = startMain();
    idle(2100); // the screen has grown (Robolectric runs that animation to its end at once)
    // One press only: a second one within 3.5 s ends the process.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // The press arms backPressed without finishing the activity; the field is read by reflection.
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(a.getString(R.string.backpress_finish), ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
    java.lang.reflect.Field armed = ActivityMain.class.getDeclaredField("backPressed");
    armed.setAccessible(true);
    assertTrue(armed.getBoolean(a));
    // Still armed at 3490 ms and cleared by 3510 ms, which brackets the 3500 ms window.
    idle(3490);
    assertTrue(armed.getBoolean(a));
    idle(20);
    assertFalse(armed.getBoolean(a));
  }
}
