package app.selratec;

public final class HideIconAction extends g4.i_2 implements f4.a_2 {

	public final DrawableSwitchView icon;

	@Override
	public final Object b() {
		// Alpha 0 hides the view but keeps its layout space and its touch handling.
		icon.setAlpha((float)0);
		return x3.g_2.a;
	}

	public HideIconAction(DrawableSwitchView view) {
		super(0);
		icon = view;
	}
}
