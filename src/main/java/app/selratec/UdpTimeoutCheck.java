package app.selratec;

public final class UdpTimeoutCheck extends g4.i_2 implements f4.a_2 {
	public static final UdpTimeoutCheck INSTANCE = new UdpTimeoutCheck();
	
	@Override
	public final Object b() {
		// Once the deadline passes, the listener may be told and the deadline moves 15 s on, so
		// this fires at most once per window.
		if (System.currentTimeMillis() > UdpInterface.timeoutDeadline) {
			if (!n4.e_2.i(UdpInterface.localAddressText) && UdpInterface.errorListener != null)
				UdpInterface.errorListener.j("UDPInterface");
			
			UdpInterface.INSTANCE.extendTimeout();
		}
		
		return x3.g_2.a;
	}
	
	public UdpTimeoutCheck() {
		super(0);
	}
}
