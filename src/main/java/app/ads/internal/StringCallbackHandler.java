/*
 * Callback adapter that keeps a target and a key from construction. On a string result it passes
 * the context, key and string to AdsUtils.processString.
 */
package app.ads.internal;

import android.content.Context;

import java.io.Serializable;

import ads.SessionHandle;
import ads.SessionResult;
import ads.StringCallback;
import ads.ValueCallback;

public final class StringCallbackHandler implements StringCallback, ValueCallback {
    public final Object target;
    public final Serializable key;
    public StringCallbackHandler(Context ctx,String key){
        this.target=ctx;
        this.key=key;
    }
    public StringCallbackHandler(SessionHandle trackingManager, String key) {
        this.target = trackingManager;
        this.key = key;
    }
    @Override
    public final void onValue(Object value) {
        SessionResult result = (SessionResult) value;
    }
    @Override
    public final void onString(String str){
       // target is cast to Context here, so a handler built with the SessionHandle constructor
       // throws ClassCastException if onString is called.
       AdsUtils.processString(
           (Context)target,
           (String)key,
           str);
    } 
   
}
