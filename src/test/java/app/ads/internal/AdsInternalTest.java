/*
 * Robolectric tests drive the ad helpers directly: a Binder proxy and its stub, MultiTaskRunnable
 * in each of its modes, the shake option dialog, ViewRunnable and the string and Uri callbacks.
 * Many of these helpers report through static fields on AdsUtils, AdOverlayLauncher and AdFlags.
 * Those fields persist across tests, so reset clears them before and after every test, and each
 * test then reads what the code under test wrote.
 */
package app.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.webkit.WebView;
import ads.*;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import overlay.AdOverlayLauncher;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Captured when the test instance is built, so reset can restore whatever http.agent was before
   * userAgentFallback overwrote it.
   */
  private final String agent = System.getProperty("http.agent");

  @Before
  @After
  public void reset() {
    AdFlags.INSTANCE.store.values.remove(FlagKeys.AUDIO_METADATA);
    AdOverlayLauncher.lastContext = null;
    AdOverlayLauncher.lastOverlay = null;
    AdsUtils.processedContext = null;
    AdsUtils.processedKey = null;
    AdsUtils.processedText = null;
    AdsUtils.processedUri = null;
    // setProperty rejects a null value, so a property that was absent is cleared instead of being
    // restored.
    if (agent == null) System.clearProperty("http.agent"); else System.setProperty("http.agent", agent);
  }

  /** Both calls cross the Binder to the stub's implementation; unknown codes are refused. */
  @Test
  public void workManagerUtilOverBinder() throws Exception {
    // Slots 0 to 2 hold the scheduleWork arguments and slot 3 holds the cancelWork wrapper, so
    // each assertion can check what reached the stub.
    Object[] got = new Object[4];
    WorkManagerUtilStub stub = new WorkManagerUtilStub() {
      @Override public boolean scheduleWork(IObjectWrapper w, String id, String js) {
        got[0] = w; got[1] = id; got[2] = js;
        // Only the text "yes" returns true, which lets the two scheduleWork calls check that the
        // boolean result comes back across the Binder.
        return "yes".equals(js);
      }
      @Override public void cancelWork(IObjectWrapper w) { got[3] = w; }
    };
    WorkManagerUtil proxy = new WorkManagerUtilProxy(stub);
    IObjectWrapper w = ObjectWrapper.wrap("work");
    assertTrue(proxy.scheduleWork(w, "id1", "yes"));
    assertSame(w, got[0]);
    assertEquals("id1", got[1]);
    assertEquals("yes", got[2]);
    // The second call overwrites got[0] with null, which shows that a null wrapper is passed
    // through rather than rejected.
    assertFalse(proxy.scheduleWork(null, "id2", "no"));
    assertNull(got[0]);
    proxy.cancelWork(w);
    assertSame(w, got[3]);
    Parcel data = Parcel.obtain(), reply = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    // The token is correct but code 3 is not one the stub handles, so transact returns false.
    assertFalse(stub.transact(3, data, reply, 0));
    data.recycle();
    reply.recycle();
  }

  /** MultiTaskRunnable mode 0: the WebView's user agent is set under LOCK and its waiters wake. */
  @Test
  public void userAgentWakesWaiters() throws Exception {
    AdsUtils utils = new AdsUtils();
    // The waiter checks userAgent in a loop, so it only leaves once the value is set and not on a
    // stray wakeup.
    Thread waiter = new Thread(() -> {
      synchronized (utils.LOCK) {
        try { while (utils.userAgent == null) utils.LOCK.wait(); } catch (InterruptedException e) { }
      }
    });
    waiter.start();
    try {
      // Poll for up to 5 s until the waiter is blocked in wait(), so the notify from run() is what
      // wakes it.
      long end = System.currentTimeMillis() + 5000;
      while (waiter.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) Thread.sleep(5);
      new MultiTaskRunnable(utils, app, 0).run();
      waiter.join(5000);
      assertFalse("waiter not woken", waiter.isAlive());
      assertEquals(new WebView(app).getSettings().getUserAgentString(), utils.userAgent);
    } finally {
      // If the notify never came, the interrupt ends the waiter's loop through the caught
      // exception, so the thread does not outlive the test.
      waiter.interrupt();
    }
  }

  /** Mode 0 when the WebView cannot be built: the fallback user agent. */
  @Test
  public void userAgentFallback() {
    System.setProperty("http.agent", "fallback/1");
    AdsUtils utils = new AdsUtils();
    // A ContextWrapper around null cannot build a WebView, so mode 0 takes the http.agent value
    // set above.
    new MultiTaskRunnable(utils, new ContextWrapper(null), 0).run();
    assertEquals("fallback/1", utils.userAgent);
  }

  /** MultiTaskRunnable modes 1-3: metadata event with the audio info, overlay launch, gcache event. */
  @Test
  public void eventsAndOverlay() {
    // reset removed this flag, so mode 1 only sends anything in tests that turn it on.
    AdFlags.INSTANCE.store.values.put(FlagKeys.AUDIO_METADATA, true);
    EventChannel ch = new EventChannel();
    AdMediaInfo media = new AdMediaInfo(new VideoPlayerImpl(ch));
    // The three AudioInfo strings come out under audioMime, audioSampleMime and audioCodec, in
    // that order.
    new MultiTaskRunnable(media, new AudioInfo("audio/mp4", "audio/raw", "aac"), 1).run();
    assertEquals("onMetadataEvent", ch.lastEvent);
    Map<String, String> want = new HashMap<>();
    want.put("audioMime", "audio/mp4");
    want.put("audioSampleMime", "audio/raw");
    want.put("audioCodec", "aac");
    assertEquals(want, ch.lastParams);

    AdOverlayInfoParcel overlay = new AdOverlayInfoParcel();
    new MultiTaskRunnable(new zzcaf(app), overlay, 2).run();
    assertSame(app, AdOverlayLauncher.lastContext);
    assertSame(overlay, AdOverlayLauncher.lastOverlay);

    Map<String, String> gcache = new HashMap<>();
    // The two-argument constructor selects the gcache event, and the same map instance is handed
    // on without being copied.
    new MultiTaskRunnable(ch, gcache).run();
    assertEquals("onGcacheInfoEvent", ch.lastEvent);
    assertSame(gcache, ch.lastParams);
  }

  /** Mode 1 sends nothing with the flag off, without a listener or without audio info. */
  @Test
  public void metadataEventConditions() {
    EventChannel ch = new EventChannel();
    AudioInfo audio = new AudioInfo("a", "b", "c");
    // This first run has the flag off, because reset removed it.
    new MultiTaskRunnable(new AdMediaInfo(new VideoPlayerImpl(ch)), audio, 1).run();
    AdFlags.INSTANCE.store.values.put(FlagKeys.AUDIO_METADATA, true);
    new MultiTaskRunnable(new AdMediaInfo(new VideoPlayerImpl(ch)), null, 1).run();
    new MultiTaskRunnable(new AdMediaInfo(new VideoPlayerImpl(null)), audio, 1).run();
    // None of the three runs reached ch. The third player has no channel at all, so ch staying
    // untouched also shows that a null channel does not fail.
    assertNull(ch.lastEvent);
  }

  /** The dialog's options are shown; picking Flick and OK writes FLICK; Cancel does nothing. */
  @Test
  public void optionDialog() {
    ActivityController<Activity> ac = Robolectric.buildActivity(Activity.class).setup();
    try {
      String[] options = {"Shake", "Flick", "None"};
      ShakeDialog sd = new ShakeDialog(new ShakeSettings(), options);
      new ViewRunnable(sd, 0).run();
      assertSame(options, sd.shownOptions);
      // IndexSelectListener stores the tapped row here, and the OK listener reads it when clicked.
      AtomicInteger sel = new AtomicInteger(0);
      AlertDialog d = dialog(ac.get(), sd, sel);
      shadowOf(d).clickOnItem(1);
      assertEquals(1, sel.get());
      d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      // Idling the main looper flushes the work queued by the button click before the results are
      // checked.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(ClickMode.FLICK, sd.settings.mode);
      assertEquals(1, sd.refreshes);
      // Clearing mode lets the Cancel path show that nothing is written. sel still holds 1, so the
      // second dialog opens with row 1 selected.
      sd.settings.mode = null;
      d = dialog(ac.get(), sd, sel);
      shadowOf(d).clickOnItem(2);
      d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(sd.settings.mode);
      // The count is still 1, so Cancel does not trigger a refresh.
      assertEquals(1, sd.refreshes);
      assertFalse(d.isShowing());
    } finally {
      ac.pause().stop().destroy();
    }
  }

  /**
   * The OK listener takes sel.get() at build time as the starting choice. It compares that value
   * with the final selection to decide whether to write.
   */
  private static AlertDialog dialog(Activity a, ShakeDialog sd, AtomicInteger sel) {
    return new AlertDialog.Builder(a)
        .setSingleChoiceItems(sd.options, sel.get(), new IndexSelectListener(sel))
        .setPositiveButton("OK", new ShakeOptionClickListener(sd, sel, sel.get(), 0, 1))
        .setNegativeButton("Cancel", NoOpClickListener.INSTANCE)
        .show();
  }

  /** Unchanged choice writes nothing but refreshes; the shake index gives SHAKE, any other NONE. */
  @Test
  public void shakeOptionChoices() {
    ShakeDialog sd = new ShakeDialog(new ShakeSettings(), new String[3]);
    AtomicInteger sel = new AtomicInteger(1);
    // The starting choice is 1, so leaving sel at 1 counts as unchanged. Index 0 is the shake
    // option.
    ShakeOptionClickListener l = new ShakeOptionClickListener(sd, sel, 1, 0, 1);
    l.onClick(null, 0);
    assertNull(sd.settings.mode);
    assertEquals(1, sd.refreshes);
    sel.set(0);
    l.onClick(null, 0);
    assertEquals(ClickMode.SHAKE, sd.settings.mode);
    sel.set(2);
    l.onClick(null, 0);
    assertEquals(ClickMode.NONE, sd.settings.mode);
    // All three clicks refreshed, including the first one that wrote nothing.
    assertEquals(3, sd.refreshes);
  }

  /** The listener is told, then a ViewStarter runs on the main looper; no view, nothing. */
  @Test
  public void viewStart() {
    AdViewImpl view = new AdViewImpl();
    new ViewRunnable(new AdHolder(view), 1).run();
    assertEquals(1, view.listener.events);
    // The listener is notified at once, but the start is only posted to the main looper.
    assertEquals(0, view.starts);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, view.starts);
    new ViewRunnable(new AdHolder(null), 1).run();
    // With no view, nothing is posted, so the looper has no pending work.
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
  }

  /** onString hands context, key and text on; UriTask returns processUri's result. */
  @Test
  public void stringAndUri() {
    new StringCallbackHandler(app, "k").onString("text");
    assertSame(app, AdsUtils.processedContext);
    assertEquals("k", AdsUtils.processedKey);
    assertEquals("text", AdsUtils.processedText);
    Uri uri = Uri.parse("https://example.com/a");
    // call returns the Uri that processUri recorded, the same instance that was passed in.
    assertSame(uri, new UriTask(uri).call());
    assertSame(uri, AdsUtils.processedUri);
  }
}
