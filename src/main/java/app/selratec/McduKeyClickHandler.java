/*
 * Singleton callback for a click on an MCDU item. It logs the item name and acts only for a button
 * when an aircraft profile is loaded, building the send in the format chosen by the aircraft's
 * family. One format sets the item type to 2 and batches a packet followed by the int 1. The other
 * sets type 1 and sends a bare header straight through UdpInterface.
 */
package app.selratec;

import org.jetbrains.annotations.NotNull;

import app.selratec.DatarefMCDUSet.DatarefMCDU;

public final class McduKeyClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<DatarefMCDU, kotlin.Unit> {
	public static final McduKeyClickHandler INSTANCE = new McduKeyClickHandler();

	@Override
	@NotNull
	public final kotlin.Unit invoke(@NotNull DatarefMCDU item) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item,"it");
		McduDatarefSet datarefSet = McduDatarefSet.INSTANCE;
		Logger.instance
				.log(1, "MCDU::onClick: click on " + item.datarefId.name());
		if (item.isButton()) {
			AircraftProfile aircraftProfile = datarefSet.aircraft;
			if (aircraftProfile != null) {
				// Any value other than 0 or 1 sends nothing.
				switch(util.IndexUtil.ordinal(aircraftProfile.variant.family)) {
					case 0:
						item.type = 2;
						datarefSet.startMessage(9);
						datarefSet.outBuffer.writePacket(item, -1, 0, 1, 4);
						datarefSet.outBuffer.writeInt(1);
						// flushBatch sends what startMessage(9) and the two writes placed in
						// outBuffer.
						datarefSet.flushBatch();
						break;
					case 1:
						item.type = 1;
						datarefSet.startMessage(19);
						datarefSet.outBuffer.writeHeader(item.slot, 8, 0, 0, 0);
						UdpInterface.INSTANCE.sendMessage(datarefSet.outBuffer);
						break;
					default:
						break;
				}
			}
		}

		return kotlin.Unit.INSTANCE;
	}

    public McduKeyClickHandler() {
        super(1);
    }
}
