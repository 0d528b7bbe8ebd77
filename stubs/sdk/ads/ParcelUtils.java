// Stand-in for the ad SDK's parcel helpers: writes an ObjectWrapper as its binder, and the class loader the stub names.
package ads;

import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class ParcelUtils {
    public static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }

    /** Writes the wrapper's binder, or a null binder for a null wrapper. */
    public static void writeWrapper(Parcel parcel, ObjectWrapper wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
