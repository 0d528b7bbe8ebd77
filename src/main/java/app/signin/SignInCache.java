/*
 * Process-wide cache over the shared preferences file com.google.android.gms.signin that reads
 * back a saved Google sign-in account. getInstance creates the single instance lazily under a
 * static lock. readString reads one preference under the instance lock. getSavedAccount reads the
 * default account id, then the JSON stored under googleSignInAccount:id.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class SignInCache
{
  @GuardedBy("sLk")
  public static SignInCache sInstance;
  public static final ReentrantLock sLk = new ReentrantLock();
  @GuardedBy("mLk")
  public final SharedPreferences mPrefs;
  public final ReentrantLock mLk = new ReentrantLock();
  
  public SignInCache(Context paramContext)
  {
    // Mode 0 is Context.MODE_PRIVATE.
    mPrefs = paramContext.getSharedPreferences("com.google.android.gms.signin", 0);
  }
  
  @RecentlyNonNull
  public static SignInCache getInstance(@RecentlyNonNull Context paramContext)
  {
    // A null context throws before the lock is taken.
    Objects.requireNonNull(paramContext, "null reference");
    sLk.lock();
    try
    {
      if (sInstance == null) {
        // Uses the application context, so the cached instance does not keep the caller's
        // activity.
        sInstance = new SignInCache(paramContext.getApplicationContext());
      }
      return sInstance;
    }
    finally
    {
      sLk.unlock();
    }
  }
  
  @RecentlyNullable
  public final String readString(@RecentlyNonNull String paramString)
  {
    mLk.lock();
    try
    {
      paramString = mPrefs.getString(paramString, null);
      return paramString;
    }
    finally
    {
      mLk.unlock();
    }
  }
  
  @RecentlyNullable
  public final GoogleSignInAccount getSavedAccount()
  {
    String defaultId = readString("defaultGoogleSignInAccount");
    // A missing or empty id returns null without a second read. For example, id abc reads the key
    // googleSignInAccount:abc.
    if (!TextUtils.isEmpty(defaultId))
    {
      String accountJson = readString("googleSignInAccount" + ":" + defaultId);
      if (accountJson != null) {
        try
        {
          return GoogleSignInAccount.zab(accountJson);
        }
        catch (JSONException localJSONException)
        {
          // an unreadable saved account counts as no account
        }
      }
    }
    return null;
  }
}
