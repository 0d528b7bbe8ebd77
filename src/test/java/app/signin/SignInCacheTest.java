/*
 * Robolectric tests of SignInCache, a process-wide singleton that reads a saved account from a
 * named SharedPreferences file. The file holds a default account id under one key and that
 * account's JSON under a key made of a prefix and the id. reset() runs before and after each test,
 * clearing the static instance and the file so no cached instance or stored account crosses tests.
 */
package app.signin;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInCacheTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.signin", 0);

  @Before
  @After
  public void reset() {
    SignInCache.sInstance = null;
    prefs.edit().clear().commit();
  }

  /** One instance, built on the application context, reads the default account. */
  @Test
  public void savedAccount() throws Exception {
    // Its getSharedPreferences throws, so the test fails unless the cache reaches preferences
    // through the application context.
    Context other = new ContextWrapper(app) {
      @Override public SharedPreferences getSharedPreferences(String name, int mode) {
        throw new IllegalStateException("not the application context");
      }
    };
    SignInCache cache = SignInCache.getInstance(other);
    // A second call with another context returns the same object.
    assertSame(cache, SignInCache.getInstance(app));
    prefs.edit().putString("defaultGoogleSignInAccount", "42")
        .putString("googleSignInAccount:42", "{\"email\":\"a@b.c\",\"expirationTime\":\"0\","
            + "\"grantedScopes\":[],\"obfuscatedIdentifier\":\"x\"}").commit();
    // Data written after getInstance is seen, so the account is read when getSavedAccount is
    // called.
    assertEquals("a@b.c", cache.getSavedAccount().getEmail());
  }

  /** No id, an empty id, a missing entry or unreadable JSON give null. */
  @Test
  public void noSavedAccount() {
    SignInCache cache = SignInCache.getInstance(app);
    assertNull(cache.getSavedAccount());
    // An empty id is not looked up, even though an entry under the bare prefix exists.
    prefs.edit().putString("defaultGoogleSignInAccount", "").putString("googleSignInAccount:", "{}").commit();
    assertNull(cache.getSavedAccount());
    // Id 7 has no entry of its own, and the entry for 8 is not used.
    prefs.edit().putString("defaultGoogleSignInAccount", "7")
        .putString("googleSignInAccount:8", "{}").commit();
    assertNull(cache.getSavedAccount());
    // An entry that is not JSON gives null rather than an exception.
    prefs.edit().putString("googleSignInAccount:7", "not json").commit();
    assertNull(cache.getSavedAccount());
  }
}
