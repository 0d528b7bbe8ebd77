// Stand-in for androidx's RecentlyNullable annotation, found in no published artifact: a CLASS-retention marker.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
