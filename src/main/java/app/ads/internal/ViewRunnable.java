/*
 * Runnable with two jobs chosen by mode. Mode 0 shows a shake dialog with that dialog's own
 * options. Any other mode notifies an ad view's listener and posts a ViewStarter for it to the
 * shared handler.
 */
package app.ads.internal;

import ads.AdHolder;
import ads.AdView;
import ads.AdViewImpl;
import ads.ViewStarter;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final Object m1;
    public ViewRunnable(Object m1,int mode){
        this.mode=mode;
        this.m1=m1;
    }
    @Override
    public void run() {
        switch(mode){
            case 0:{
                ShakeDialog dialog = (ShakeDialog)m1;
                dialog.show(dialog.options);
                return;
            }
            default:{
                AdView view = ((AdHolder)m1).view;
                // With no ad view, there is nothing to notify or start.
                if(view != null) {
                   AdViewImpl impl = (AdViewImpl)view;
                   impl.listener.onEvent();
                   AdsUtils.HANDLER.post(new ViewStarter(impl,1));
                }
                return;
            }
        }
    }
}
