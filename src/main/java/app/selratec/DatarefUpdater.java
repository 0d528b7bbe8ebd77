/*
 * A one-argument callback that, when invoked, passes the McduDataref it was built with to every
 * listener from DatarefMCDUSet.Lookup.getListeners().
 */
package app.selratec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DatarefUpdater extends Lambda<Unit> implements Function1<DatarefMCDUSet.DatarefMCDU, Unit> {
    public final DatarefMCDUSet registry;
    public final McduDatarefRegistry.McduDataref dataRef;

    public DatarefUpdater(DatarefMCDUSet registry, McduDatarefRegistry.McduDataref mcduDataref) {
        super(1);
        this.registry = registry;
        this.dataRef = mcduDataref;
    }

    @Override
    public final Unit invoke(DatarefMCDUSet.DatarefMCDU clicked) {
        // Listeners get the stored dataref, not the invoke argument. The cast throws
        // ClassCastException if the stored object is not a DatarefMCDU.
        DatarefMCDUSet.DatarefMCDU dataref = (DatarefMCDUSet.DatarefMCDU) this.dataRef;
        // Notify every registered listener about the updated dataref
        for (Function1<DatarefMCDUSet.DatarefMCDU, Unit> listener : DatarefMCDUSet.Lookup.getListeners()) {
            listener.invoke(dataref);
        }
        return Unit.INSTANCE;
    }
}
