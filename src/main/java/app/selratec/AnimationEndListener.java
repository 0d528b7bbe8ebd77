package app.selratec;

import android.view.animation.Animation;

/**
 * Animation listener that posts a DataRefHolder event when the animation ends.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public AnimationEndListener() {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posts a new DataRefHolder each time. SplashResultHandler closes the splash activity when
        // it receives one.
        EventBus.subscribers.onNext(new DataRefHolder());
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
