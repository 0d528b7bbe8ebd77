/*
 * Stateless dialog click listener; its one shared instance can be passed wherever a handler is
 * required but no action is wanted.
 */
package app.ads.internal;

import android.content.DialogInterface;

/** Click listener that does nothing. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();
   
   @Override public final void onClick(DialogInterface dialog, int which) {
   }
}
