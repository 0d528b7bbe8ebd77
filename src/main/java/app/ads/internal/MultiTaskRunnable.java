/*
 * Runnable that holds four unrelated jobs in one class. It picks the job from mode and casts its
 * two untyped fields to whatever types that job expects. Mode 0 fills in a user agent string under
 * a lock and wakes any waiters. Mode 1 forwards audio metadata to an event channel, mode 2
 * launches an ad overlay, and any other mode sends a map as a cache-info event. The fields must
 * hold the matching types for the chosen mode, or run throws ClassCastException.
 */
package app.ads.internal;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzcaf;

import java.util.HashMap;
import java.util.Map;

import ads.AdFlags;
import ads.AdMediaInfo;
import ads.AudioInfo;
import ads.EventChannel;
import ads.EventSender;
import ads.Flag;
import ads.FlagKeys;
import ads.VideoPlayer;
import ads.VideoPlayerImpl;
import overlay.AdOverlayLauncher;

public final class MultiTaskRunnable implements Runnable {
    public final int mode;
    public final Object m1;
    public final Object m2;
    public MultiTaskRunnable(Object m1, Object m2, int mode){
        this.mode=mode;
        this.m1=m1;
        this.m2=m2;
    }
    /**
     * Builds a mode-3 task, which reaches the default branch. The map goes in m1 and the channel
     * in m2, matching that branch's casts.
     */
    public MultiTaskRunnable(EventChannel channel, Map map){
        this(map,channel,3);
    }
    @Override
    public void run(){
        switch(mode){
            case 0:
                // The WebView lookup, the userAgent write and notifyAll all happen under LOCK.
                // This is required because notifyAll needs the monitor held, and it means waiters
                // wake only after the value is set.
                synchronized(((AdsUtils)m1).LOCK) {
                    Context context = (Context)m2;
                    String ua;
                    try {
                        WebView webView = new WebView(context);
                        WebSettings settings = webView.getSettings();
                        ua = settings.getUserAgentString();
                    } catch (Throwable e) {
                        ua = AdsUtils.fallbackUserAgent();
                    }
                    ((AdsUtils)m1).userAgent = ua;
                    ((AdsUtils)m1).LOCK.notifyAll();
                    return;
                }
            case 1:{
                VideoPlayer player = (VideoPlayer)((AdMediaInfo)m1).player;
                AudioInfo audioInfo = (AudioInfo)m2;
                EventSender channel = (EventChannel)((VideoPlayerImpl)player).listenerRef.get();
                Flag<Boolean> flag = FlagKeys.AUDIO_METADATA;
                // The event is sent only when the flag is on and both the listener and the audio
                // info exist. A cleared listener reference skips the event without error.
                if(AdFlags.INSTANCE.store.get(flag).booleanValue() && channel != null && audioInfo != null) {
                    HashMap map = new HashMap<>();
                    map.put("audioMime", audioInfo.mime);
                    map.put("audioSampleMime", audioInfo.sampleMime);
                    map.put("audioCodec", audioInfo.codec);
                    channel.send("onMetadataEvent",map);
                }
                return;
            }
            case 2: {
                AdOverlayLauncher.launch(((zzcaf)m1).a,(AdOverlayInfoParcel)m2,true);
                return;
            }
            default: {
                EventSender channel=(EventChannel)m2;
                Map map = (Map)m1;
                channel.send("onGcacheInfoEvent",map);
                return;
            }
        }
    }
}
