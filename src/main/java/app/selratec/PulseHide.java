/*
 * Function object that hides its DrawableSwitchView by setting alpha to 0; the view keeps its
 * layout space.
 */
package app.selratec;

public final class PulseHide extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

	public final DrawableSwitchView view;

	@Override
	public final kotlin.Unit invoke() {
		view.setAlpha(0.0f);
		return kotlin.Unit.INSTANCE;
	}

	public PulseHide(DrawableSwitchView view) {
		super(0);
		this.view = view;
	}
}
