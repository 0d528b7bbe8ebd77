// Stand-in for the ad SDK's interface that UserPrompter implements to hand out zn2 entries for a uri.
package z2;

import android.net.Uri;

import java.util.Map;

public interface eo2 {
    zn2[] a(Uri uri, Map<?, ?> map);
}
