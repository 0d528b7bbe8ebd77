/*
 * Hides the status and navigation bars and locks the screen to portrait for an activity. One
 * shared applier does this work. On Android 11 and later it uses the window insets controller;
 * below that it sets the older system UI flags on the decor view.
 */
package app.selratec;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Helper that applies immersive fullscreen mode for any API level. */
public final class ImmersiveModeHelper {

    public static final ImmersiveModeApplier INSTANCE = new ImmersiveModeApplier();

    public static final class ImmersiveModeApplier {

        public ImmersiveModeApplier() {}

        public final void apply(Activity activity) {
            // These flags are applied only on the branch below Android 11. The sticky immersive
            // flag lets the bars show briefly after a swipe and then hide again.
            int decorviewTypes = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.getWindow().setDecorFitsSystemWindows(false);
                final WindowInsetsController insetsController =
                        activity.getWindow().getInsetsController();
                // The controller can be null. In that case nothing is hidden on this path,
                // although the window still stops fitting the system bars.
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    );
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(decorviewTypes);
            }

            // Lock to portrait, except on API 26
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
