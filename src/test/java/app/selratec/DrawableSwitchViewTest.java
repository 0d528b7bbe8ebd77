/*
 * Robolectric tests of DrawableSwitchView, its blinker, the DrawableResource cycler and
 * IpAddressInputFilter. build() makes each view from an attribute set: a drawable count, that many
 * LED drawables repeating red, orange, yellow, white, and up to five optional attributes in a
 * fixed order. Tests then set resources, blinker types and touch events, and step the main
 * looper's clock to check background colour and alpha over time. The field holds the latest view
 * so that its blinking is cancelled after each test.
 */
package app.selratec;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannedString;
import android.view.MotionEvent;
import app.selratec.DrawableSwitchView.DrawableResource;
import fr.obderia.free.release.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

/** The LED control, its drawable cycler and the IPv4 input filter. */
@RunWith(RobolectricTestRunner.class)
public class DrawableSwitchViewTest {
  /**
   * Drawable names used in this order, repeating; e.g. slot 2 is led_yellow, whose colour the
   * tests read back as 0xFFFFFF00.
   */
  private static final String[] LEDS = {"led_red", "led_orange", "led_yellow", "led_white"};
  /**
   * The last view built; restore() cancels its blinking so it does not carry on past the test.
   */
  private DrawableSwitchView view;

  @After
  public void restore() {
    if (view != null) view.cancelBlinking();
  }

  /** A view with `count` drawables (red, orange, yellow, white, red, ...) and the given attributes. */
  private DrawableSwitchView build(int count, String... attrs) throws Exception {
    // The count goes first; one drawable attribute is then added for each slot below it.
    AttributeSetBuilder b = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.mw_drawableCount, String.valueOf(count));
    for (int i = 0; i < count; i++) {
      // Attribute ids are found by name through reflection on R.attr, since each name is built
      // from the slot index.
      b.addAttribute(R.attr.class.getField("mw_drawable_" + i).getInt(null), "@drawable/" + LEDS[i % 4]);
    }
    // The positional attrs of build() map onto these ids in this order; a null entry leaves that
    // attribute unset.
    int[] ids = {R.attr.mw_actionType, R.attr.mw_orientation, R.attr.mw_wrap,
        R.attr.mw_initialDrawable, R.attr.mw_touchEnabled};
    for (int i = 0; i < attrs.length; i++) {
      if (attrs[i] != null) b.addAttribute(ids[i], attrs[i]);
    }
    // A 100 by 100 layout gives the touch tests a known size, so coordinates 20 and 80 fall in
    // opposite halves.
    view = new DrawableSwitchView(RuntimeEnvironment.getApplication(), b.build());
    view.layout(0, 0, 100, 100);
    return view;
  }

  private static void idle(long ms) {
    // idleFor advances the main looper's clock by ms and runs every task that falls due, which is
    // how blinker phases are stepped.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static int color(android.graphics.drawable.Drawable d) {
    // The LED drawables are expected to be GradientDrawables with one colour; the cast fails the
    // test otherwise.
    return ((GradientDrawable) d).getColor().getDefaultColor();
  }

  @Test
  public void showsTheDrawableItsAttributesName() throws Exception {
    // Three drawables with initial drawable 1.
    DrawableSwitchView v = build(3, null, null, null, "1");
    assertEquals(DrawableResource.DRAWABLE_1, v.getDrawableResource());
    v.setDrawableResource(DrawableResource.DRAWABLE_2);
    assertEquals(0xFFFFFF00, color(v.getBackground()));
    // A slot past the count changes nothing on screen; TRANSPARENT clears it.
    v.setDrawableResource(DrawableResource.DRAWABLE_3);
    assertEquals(0xFFFFFF00, color(v.getBackground()));
    v.setDrawableResource(DrawableResource.TRANSPARENT);
    assertEquals(0, ((ColorDrawable) v.getBackground()).getColor());

    // An initial drawable of 3 with only three slots is expected to fall back to DRAWABLE_0.
    assertEquals(DrawableResource.DRAWABLE_0, build(3, null, null, null, "3").getDrawableResource());
    // Another view with fewer drawables leaves this one's slots as they are.
    build(2);
    v.setDrawableResource(DrawableResource.DRAWABLE_1);
    // 0xFFFF8000 is the colour of slot 1, led_orange.
    assertEquals(0xFFFF8000, color(v.getBackground()));
    v.setDrawableResource(DrawableResource.DRAWABLE_2);
    assertEquals(0xFFFFFF00, color(v.getBackground()));
    // Counts 0 and 19 are both rejected: the constructor is expected to throw with a message
    // starting "Multiwidget".
    for (int bad : new int[] {0, 19}) {
      try {
        build(bad);
        fail("count " + bad);
      } catch (Exception expected) {
        assertTrue(expected.getMessage().startsWith("Multiwidget"));
      }
    }
  }

  @Test
  public void blinksSlowMediumFastFlashAndDoubleStrobe() throws Exception {
    DrawableSwitchView v = build(2);
    // Sample times in ms after the blinker type is set; each column of an expected string is the
    // alpha at one of these times.
    long[] at = {10, 125, 375, 700, 1330, 1400, 1495, 2600};
    // alpha 1 or 0 at those times (ms) for blinker types 2 to 6
    String[] expected = {"11110001", "11101110", "11010001", "10001000", "10001010"};
    // For type 2, "11110001" means visible through 700 ms, hidden at 1330, 1400 and 1495 ms, and
    // visible again at 2600 ms.
    for (int type = 2; type <= 6; type++) {
      v.mBlinker.setBlinkerType(type);
      // Runs what setting the type posted before the clock moves, so every sample is measured from
      // the same start.
      shadowOf(getMainLooper()).idle();
      StringBuilder seen = new StringBuilder();
      long now = 0;
      for (long t : at) {
        // idleFor is relative, so the clock moves by the gap since the last sample, e.g. 125 - 10
        // = 115 ms.
        idle(t - now);
        now = t;
        // An alpha between 0 and 1 is recorded as '?', so a fade instead of an on/off switch fails
        // the comparison.
        seen.append(v.getAlpha() == 1f ? '1' : v.getAlpha() == 0f ? '0' : '?');
      }
      assertEquals("type " + type, expected[type - 2], seen.toString());
    }
    // After cancelBlinking, 3 s of clock must leave the view fully opaque.
    v.cancelBlinking();
    idle(3000);
    assertEquals(1f, v.getAlpha(), 0);
  }

  @Test
  public void touchStepsThroughTheDrawables() throws Exception {
    // action type, orientation, wrap, start, press ms, x, y, expected drawable
    Object[][] rows = {
        {"shortNext", "vertical", "false", 0, 100, 50, 50, 1},
        {"shortNext", "vertical", "false", 0, 300, 50, 50, 0},
        {"longNext", "vertical", "false", 0, 299, 50, 50, 0},
        {"longNext", "vertical", "false", 0, 300, 50, 50, 1},
        {"shortPrevious", "vertical", "false", 1, 100, 50, 50, 0},
        {"longPrevious", "vertical", "false", 1, 500, 50, 50, 0},
        {"shortSplit", "vertical", "false", 1, 100, 80, 20, 0},
        {"shortSplit", "vertical", "false", 1, 100, 20, 80, 2},
        {"shortSplit", "horizontal", "false", 1, 100, 20, 80, 0},
        {"shortSplit", "horizontal", "false", 1, 100, 80, 20, 2},
        {"longSplit", "vertical", "false", 1, 400, 50, 20, 0},
        {"longSplit", "horizontal", "false", 1, 400, 80, 50, 2},
        {"none", "vertical", "false", 1, 100, 50, 50, 1},
        {"shortNext", "vertical", "true", 2, 100, 50, 50, 0},
    };
    // Each row builds a fresh four-drawable view and sends only an ACTION_UP whose press length is
    // eventTime minus downTime; e.g. longNext at 299 ms stays on 0 and at 300 ms moves to 1, while
    // shortNext at 300 ms no longer moves.
    for (Object[] r : rows) {
      // r[3] + "" turns the Integer start slot into the string attribute value.
      DrawableSwitchView v = build(4, (String) r[0], (String) r[1], (String) r[2], r[3] + "");
      int[] notified = {0};
      // Counts state-change callbacks; each row expects exactly one, even the "none" row where the
      // drawable does not change.
      v.setOnStateChangeListener(() -> notified[0]++);
      MotionEvent up = MotionEvent.obtain(1000, 1000 + (int) r[4], MotionEvent.ACTION_UP,
          (int) r[5], (int) r[6], 0);
      // Split rows choose direction from the touch point: vertical goes back when y is in the top
      // half and forward in the bottom; horizontal goes back when x is in the left half and
      // forward in the right.
      boolean handled = v.dispatchTouchEvent(up);
      String row = java.util.Arrays.toString(r);
      int want = (int) r[7];
      assertEquals(row, DrawableResource.values()[want], v.getDrawableResource());
      // The event is expected to count as handled only when the drawable changed.
      assertEquals(row, want != (int) r[3], handled);
      // The background must have the colour of the slot now selected, read from the view's
      // drawables array.
      assertEquals(row, color(v.drawables[want]), color(v.getBackground()));
      assertEquals(row, 1, notified[0]);
    }
    DrawableSwitchView v = build(4, "shortNext");
    // An ACTION_DOWN alone is not handled and moves nothing; steps happen on release.
    assertFalse(v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    assertEquals(DrawableResource.DRAWABLE_0, v.getDrawableResource());
    // The fifth attribute, mw_touchEnabled, set to false turns touch off, so a release leaves
    // DRAWABLE_0.
    v = build(4, "shortNext", null, null, null, "false");
    v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    assertEquals(DrawableResource.DRAWABLE_0, v.getDrawableResource());
  }

  @Test
  public void pendingDrawableIsAppliedBackAndRestartsTheBlinker() throws Exception {
    DrawableSwitchView v = build(3);
    // Blinker type 3 has the view hidden after 600 ms, the starting point for applyPending.
    v.mBlinker.setBlinkerType(3);
    idle(600);
    assertEquals(0f, v.getAlpha(), 0);
    v.pendingDrawable = DrawableResource.DRAWABLE_2;
    // applyPending is expected to show pendingDrawable, keep it as pending, and restart blinking
    // from a visible phase: alpha is 1 right after and 0 again 600 ms later.
    v.applyPending();
    shadowOf(getMainLooper()).idle();
    assertEquals(DrawableResource.DRAWABLE_2, v.getDrawableResource());
    assertEquals(0xFFFFFF00, color(v.getBackground()));
    assertEquals(DrawableResource.DRAWABLE_2, v.pendingDrawable);
    assertEquals(1f, v.getAlpha(), 0);
    idle(600);
    assertEquals(0f, v.getAlpha(), 0);

    // Cancelling the blinking clears pendingDrawable, so applyPending afterwards keeps the
    // drawable set directly and leaves the view opaque.
    v.cancelBlinking();
    assertNull(v.pendingDrawable);
    v.setDrawableResource(DrawableResource.DRAWABLE_0);
    v.applyPending();
    idle(600);
    assertEquals(DrawableResource.DRAWABLE_0, v.getDrawableResource());
    assertEquals(1f, v.getAlpha(), 0);
  }

  @Test
  public void cyclerWrapsAtBothEndsOnlyWhenAsked() {
    // The cycler is reached statically and takes the count as an argument, so one object serves
    // views of any size.
    DrawableResource.Cycler c = DrawableResource.cycler;
    // count 6, reachable: DRAWABLE_0 .. DRAWABLE_4
    assertEquals(DrawableResource.DRAWABLE_4, c.next(DrawableResource.DRAWABLE_3, 6, false));
    // With wrap, next from the last reachable slot returns to DRAWABLE_0; without wrap it stays on
    // DRAWABLE_4.
    assertEquals(DrawableResource.DRAWABLE_0, c.next(DrawableResource.DRAWABLE_4, 6, true));
    assertEquals(DrawableResource.DRAWABLE_4, c.next(DrawableResource.DRAWABLE_4, 6, false));
    assertEquals(DrawableResource.DRAWABLE_0, c.previous(DrawableResource.DRAWABLE_1, 6, false));
    // previous from DRAWABLE_0 wraps to DRAWABLE_4 with wrap, and stays where it is without.
    assertEquals(DrawableResource.DRAWABLE_4, c.previous(DrawableResource.DRAWABLE_0, 6, true));
    assertEquals(DrawableResource.DRAWABLE_0, c.previous(DrawableResource.DRAWABLE_0, 6, false));
    // A single drawable stays where it is.
    assertEquals(DrawableResource.DRAWABLE_0, c.next(DrawableResource.DRAWABLE_0, 1, false));
    // With one drawable wrap makes no difference.
    assertEquals(DrawableResource.DRAWABLE_0, c.previous(DrawableResource.DRAWABLE_0, 1, true));
  }

  @Test
  public void ipFilterKeepsOnlyPartialOrCompleteIpv4() {
    // Calls follow the InputFilter.filter signature: source text and its range, the current text
    // as dest, and the range dstart to dend it replaces.
    IpAddressInputFilter f = IpAddressInputFilter.INSTANCE;
    // {text before, inserted, position}: accepted edits give null, rejected ones ""
    String[][] accepted = {{"", "1", "0"}, {"192.168.1", ".", "9"}, {"192.168.1.", "254", "10"},
        {"1.3", "2.", "2"}};
    for (String[] e : accepted) {
      int at = Integer.parseInt(e[2]);
      // dstart equals dend, so each edit inserts; e.g. "1.3" with "2." at 2 gives "1.2.3", still a
      // partial address.
      assertNull(e[0] + "+" + e[1], f.filter(e[1], 0, e[1].length(), new SpannedString(e[0]), at, at));
    }
    // "1234" is a group of four digits, "1.2.3.4.5" has a fifth group, and "a" is neither a digit
    // nor a dot.
    String[][] rejected = {{"123", "4", "3"}, {"1.2.3.4", ".5", "7"}, {"1.2", "a", "3"}};
    for (String[] e : rejected) {
      int at = Integer.parseInt(e[2]);
      assertEquals(e[0] + "+" + e[1], "", f.filter(e[1], 0, e[1].length(), new SpannedString(e[0]), at, at));
    }
    // A deletion passes even when it leaves no address ("1..3").
    assertNull(f.filter("", 0, 0, new SpannedString("1.2.3"), 2, 3));
  }
}
