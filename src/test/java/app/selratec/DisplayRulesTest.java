/*
 * Robolectric tests that drive ActivityMain through the receive path whose helpers are imported
 * from ProtocolRulesTest. Each test starts the activity, pushes an aircraft frame and then data
 * frames, and reads the resulting TextView text. The brightness test also binds a loopback capture
 * socket and decodes the WREF datagram each tap sends. Controller and socket are kept in fields so
 * tearDown can stop the activity, reset the static state and close the port even after a failed
 * assertion.
 */
package app.selratec;

import static app.selratec.ProtocolRulesTest.*;
import static org.junit.Assert.*;

import android.view.View;
import app.selratec.McduDatarefRegistry.McduDatarefId;
import fr.obderia.free.release.R;
import fr.obderia.mcdu.ActivityMain;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Display rules: what received frames put on the MCDU screen, and the brightness buttons. */
@RunWith(RobolectricTestRunner.class)
public class DisplayRulesTest {
  /**
   * Kept in a field rather than a local so tearDown can stop it whichever assertion fails.
   */
  ActivityController<ActivityMain> main;
  DatagramSocket cap;

  @After
  public void tearDown() {
    stop(main);
    if (cap != null) cap.close();
    // S outlives the activity and the brightness test leaves it at 0, so the shared value is set
    // back to 1 for later tests.
    if (main != null) S.setBrightness(1f);   // the handler is gone, so nothing is sent
  }

  /**
   * Pads on the right with spaces to 27 characters, the row width the expected text is compared
   * at; a longer string is not cut, so the 30-digit row is compared without it.
   */
  static String pad(String s) {
    return String.format("%-27s", s);
  }

  @Test
  public void formatMarkersPutBracketsIntoTheirColourAndBlankTheOldOnes() throws Exception {
    main = start();
    ActivityMain a = main.get();
    push(aircraft(2, 5, 0, 5, "ToLiss A321"));
    // Row 1's format text puts A and B at columns 0 and 10; with the blue text " KLAX" the test
    // expects brackets around it in blue, giving "[KLAX     ]", and nothing in white.
    push(frame("DDAT", McduDatarefId.ROW_1_FORMAT.index, "A         B", McduDatarefId.ROW_1_BLUE.index, " KLAX"));
    assertEquals(pad("[KLAX     ]"), text(a, R.id.displayLine1_blue));
    assertEquals(pad(""), text(a, R.id.displayLine1_white));
    // A new format with markers C and D replaces the old one: the blue row loses its brackets and
    // the white row shows $ and # at the same two columns.
    push(frame("DDAT", McduDatarefId.ROW_1_FORMAT.index, "C         D"));
    assertEquals(pad(" KLAX"), text(a, R.id.displayLine1_blue));
    assertEquals(pad("$         #"), text(a, R.id.displayLine1_white));
  }

  @Test
  public void textRules() throws Exception {
    main = start();
    ActivityMain a = main.get();
    push(aircraft(2, 5, 0, 5, "ToLiss A321"));
    // One frame carries four items, each checked below for its own text rule.
    push(frame("DDAT",
        McduDatarefId.ROW_2_GREEN.index, "FL3xx",
        McduDatarefId.ROW_3_AMBER.index, "ABC\0\0\0",
        McduDatarefId.ROW_4_WHITE.index, "123456789012345678901234567890",
        McduDatarefId.LABEL_6.index, String.format("%24s", "IDLE/PERF")));
    // Each lowercase x is expected to show as @.
    assertEquals(pad("FL3@@"), text(a, R.id.displayLine2_green));
    // Trailing NULs are dropped before the row is padded.
    assertEquals(pad("ABC"), text(a, R.id.displayLine3_amber));
    // Thirty characters are cut to the 27-column row width.
    assertEquals("123456789012345678901234567", text(a, R.id.displayLine4_white));
    // A label 6 right-aligned to 24 characters ending in IDLE/PERF is expected to put +0.0/+0.0 on
    // green row 6; the label CRZ then blanks that row again.
    assertEquals(pad("+0.0/+0.0"), text(a, R.id.displayLine6_green));
    push(frame("DDAT", McduDatarefId.LABEL_6.index, "CRZ"));
    assertEquals(pad(""), text(a, R.id.displayLine6_green));
  }

  /** Taps a brightness button and returns the brightness it wrote (a type 9 message). */
  float tap(View button) throws Exception {
    // performClick only queues the write; idle() runs the main looper so the datagram is sent
    // before next() blocks, and next() fails after its 5 s socket timeout if nothing arrives.
    button.performClick();
    idle();
    ByteBuffer w = next(cap, "WREF");
    // The first five ints of the WREF body must be the brightness keyId followed by -1, 6, 1 and
    // 4.
    assertArrayEquals(new int[] {McduDatarefId.MCDU_BRIGHTNESS.index, -1, 6, 1, 4}, ints(w, 5));
    // The float is read from the last four bytes rather than after the five ints, so whatever lies
    // between them is not parsed.
    w.position(w.limit() - 4);
    float v = w.getFloat();
    assertTrue(v >= 0 && v <= 1);
    return v;
  }

  @Test
  public void brightnessButtonsStepWithinZeroToOneAndWriteTheDataref() throws Exception {
    main = start();
    cap = capture();
    View brt = main.get().findViewById(R.id.brt_button), dim = main.get().findViewById(R.id.dim_button);
    float v = 0;
    // Eleven brt taps must end at exactly 1 whatever the starting value, so the upper bound is
    // held; one dim tap then gives 0.9, a step of 0.1.
    for (int i = 0; i < 11; i++) v = tap(brt);
    assertEquals(1f, v, 0f);
    assertEquals(0.9f, tap(dim), 1e-6f);
    // Ten more dim steps from 0.9 would pass zero by one step, 0.9 - 10 x 0.1 = -0.1; the test
    // expects exactly 0, so the lower bound is held too.
    for (int i = 0; i < 10; i++) v = tap(dim);
    assertEquals(0f, v, 0f);
  }
}
