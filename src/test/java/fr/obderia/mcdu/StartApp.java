/*
 * Prints and saves the screen as the app shows it after a timed start. The decor view is laid out
 * at 1080 by 1920 pixels, which is the configured 360 by 640 dp at xxhdpi's factor of 3. Before
 * the screenshot, each bound screen view that has a view id, is not a button and holds non-blank
 * text is printed with its id name, along with the message, the status and the LED drawable.
 */
package fr.obderia.mcdu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.selratec.ButtonGroupLookup;
import app.selratec.McduDatarefRegistry.McduDatarefId;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start in its host, Robolectric: the launcher activity and the main activity it starts
 * are created and resumed, the main looper turns in step with real time for start.seconds, then the
 * MCDU screen is printed and saved as a PNG. Not part of the test run (README: start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    // Read from the start.seconds system property, defaulting to 30.
    long seconds = Long.getLong("start.seconds", 30);
    ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
    ActivityController<ActivityMain> main =
        Robolectric.buildActivity(ActivityMain.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
    long end = System.currentTimeMillis() + seconds * 1000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }

    ActivityMain activity = main.get();
    System.out.println("==== MCDU screen ====");
    for (McduDatarefId id : McduDatarefId.values()) {
      int viewId = ButtonGroupLookup.bindings[id.ordinal()].getSecond();
      // Ids with no positive view id have no view to show.
      View view = viewId > 0 ? activity.findViewById(viewId) : null;
      // Buttons are TextView subclasses and are left out, so only screen text is printed.
      if (view instanceof TextView && !(view instanceof android.widget.Button)) {
        String text = ((TextView) view).getText().toString();
        if (!text.trim().isEmpty()) {
          // Names are padded to 20 characters, and the bars show any padding inside the text.
          System.out.printf("%-20s |%s|%n", id.name(), text);
        }
      }
    }
    System.out.println("message: " + ((TextView) activity.findViewById(fr.obderia.free.release.R.id.message)).getText());
    System.out.println("status:  " + ((TextView) activity.findViewById(fr.obderia.free.release.R.id.status)).getText());
    System.out.println("LED:     " + ActivityMain.Views.connection.getDrawableResource());

    View root = activity.getWindow().getDecorView();
    // The view is measured and laid out explicitly so it has that size when it is drawn.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The start.png property overrides the default path; the path is made absolute for the
    // printout.
    File png = new File(System.getProperty("start.png", "target/mcdu-screen.png")).getAbsoluteFile();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality value 100 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + png);
    // Torn down after the screenshot so that the activity's loops and sockets end.
    main.pause().stop().destroy();
  }
}
