package app.selratec;

import org.jetbrains.annotations.NotNull;

import app.selratec.McduKeypad.DatarefMCDU;

public final class McduKeyClickHandler extends g4.i_2 implements f4.l_2 {
	public static final McduKeyClickHandler INSTANCE = new McduKeyClickHandler();

	@Override
	@NotNull
	public final Object j(@NotNull Object itemAny2 /*DatarefMCDU*/) {
		DatarefMCDU item = (DatarefMCDU) itemAny2;
		g4.h_2.f(item,"it");
		McduSession mc = McduDatarefSet.INSTANCE;
		Logger.Companion
				.log(1, "MCDU::onClick: click on " + item.keyType.name());
		// Only buttons send anything. Other key types are just logged.
		if (item.isButton()) {
			AircraftProfile aircraftProfile = mc.aircraft;
			if (aircraftProfile != null) {
				// Case 0 writes a packet followed by the int 1 and flushes the batch. Case 1 sends
				// a header-only message. Other families, and a null profile, send nothing.
				switch(p.h_2.b(aircraftProfile.aircraft.family)) {
					case 0:
						item.state = 2;
						mc.startMessage(9);
						mc.outBuffer.writePacket(item, -1, 0, 1, 4);
						mc.outBuffer.writeInt(1);
						mc.flushBatch();
						break;
					case 1:
						item.state = 1;
						mc.startMessage(19);
						mc.outBuffer.writeHeader(item.keyId, 8, 0, 0, 0);
						UdpInterface.INSTANCE.sendMessage(mc.outBuffer);
						break;
					default:
						break;
				}
			}
		}

		return x3.g_2.a;
	}

    public McduKeyClickHandler() {
        super(1);
    }
}
