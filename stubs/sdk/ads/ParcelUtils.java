// Stand-in for the ad SDK's parcel helpers: writes an IObjectWrapper as its binder.
package ads;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Writes the wrapper's binder, or a null binder for a null wrapper. */
    public static void writeWrapper(Parcel parcel, IObjectWrapper wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
