/*
 * Singleton check: when the current time is past UdpInterface.timeoutDeadline, it calls the error
 * listener with "UDPInterface" if a listener exists and the hostname is not blank. It then pushes
 * the deadline 15 s ahead, so it fires at most once per 15 s.
 */
package app.selratec;

public final class UdpTimeoutCheck extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public static final UdpTimeoutCheck INSTANCE = new UdpTimeoutCheck();
	
	@Override
	public final kotlin.Unit invoke() {
		if (System.currentTimeMillis() > UdpInterface.timeoutDeadline) {
			if (!kotlin.text.StringsKt.isBlank(UdpInterface.hostname) && UdpInterface.errorListener != null)
				UdpInterface.errorListener.invoke("UDPInterface");
			
			UdpInterface.INSTANCE.extendTimeout();
		}
		
		return kotlin.Unit.INSTANCE;
	}
	
	public UdpTimeoutCheck() {
		super(0);
	}
}
