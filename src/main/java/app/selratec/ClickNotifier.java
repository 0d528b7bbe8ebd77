/*
 * Relays a click on a display text row to each listener registered on that row, passing the row
 * itself so one listener can serve many rows.
 */
package app.selratec;

import android.view.View;

public final class ClickNotifier
        implements View.OnClickListener {
    public final McduDisplay.TextRow owner;

    public ClickNotifier(McduDisplay.TextRow textRow) {
        this.owner = textRow;
    }

    @Override
    public final void onClick(View view) {
        DatarefMCDUSet.DatarefMCDU datarefMCDU = this.owner;
        // Listeners run in list order.
        for (kotlin.jvm.functions.Function1<DatarefMCDUSet.DatarefMCDU, kotlin.Unit> listener : datarefMCDU.getListeners()) {
            listener.invoke(datarefMCDU);
        }
    }
}
