/*
 * Shows the splash screen. On a fresh start it sets the splash layout, starts ActivityMain right
 * away without a transition animation, fades the splash image in over 2 seconds and subscribes a
 * SplashResultHandler to EventBus. When recreated from saved state, it only starts ActivityMain
 * and returns.
 */
package fr.obderia.mcdu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import fr.obderia.free.release.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.selratec.EventBus
import app.selratec.ImmersiveModeHelper
import app.selratec.SplashResultHandler

class ActivitySplash : Activity() {

  companion object {
    const val NONE = 0
  }

  private lateinit var splashImage: View

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A non-null bundle means the system recreated the activity; the layout, animation and
    // subscription are then skipped.
    if (savedInstanceState != null) {       // Avoid reload again.
      startActivity(Intent(this, ActivityMain::class.java))
      return
    }
    setContentView(R.layout.activity_splash)
    ImmersiveModeHelper.INSTANCE.apply(this)

    splashImage = findViewById<ImageView>(R.id.splash_image)
    startActivity(Intent(this, ActivityMain::class.java))
    overridePendingTransition(0, 0)    // Hide transition animation.

    val fadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
    fadeIn.apply {
      // Overrides the resource's duration: 2 * 1000 = 2000 ms.
      duration = 2 * 1000
      setAnimationListener(AnimationListener())
    }
    splashImage.startAnimation(fadeIn)
    // The subscription is made after ActivityMain has already been started.
    EventBus.subscribers.subscribe(SplashResultHandler(this))
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onSaveInstanceState(bundle: Bundle) {
    super.onSaveInstanceState(bundle)
  }

  @Suppress("unused")
  private class AnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    @Suppress("unused")
    override fun onAnimationEnd(animation: Animation) {
      GlobalScope.launch(Dispatchers.Main) {
        delay(10 * 1000L)
      }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
  }
}
