// Stand-in for androidx's RecentlyNonNull annotation, found in no published artifact: a CLASS-retention marker.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
