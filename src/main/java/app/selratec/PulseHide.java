package app.selratec;

public final class PulseHide extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

	public final DrawableSwitchView icon;

	@Override
	public final kotlin.Unit invoke() {
		// Alpha 0 hides the view but keeps its layout space and its touch handling.
		icon.setAlpha((float)0);
		return kotlin.Unit.INSTANCE;
	}

	public PulseHide(DrawableSwitchView view) {
		super(0);
		icon = view;
	}
}
