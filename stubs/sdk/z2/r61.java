// Stand-in for the ad SDK's initialiser that ActivityMain creates with itself: does nothing visible.
package z2;

import android.app.Activity;

public final class r61 {
    public r61(Activity activity) {
    }
}
