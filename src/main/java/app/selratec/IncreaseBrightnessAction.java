/*
 * A function reference to McduDatarefSet.increaseBrightness that raises brightness by 0.1 with a
 * ceiling of 1.
 */
package app.selratec;

public final class IncreaseBrightnessAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

	@Override
	public final Object invoke() {
		McduDatarefSet target = (McduDatarefSet) this.receiver;
		// Reads from McduDatarefSet.INSTANCE but writes to the bound receiver; for example, 0.95 +
		// 0.1 = 1.05 is stored as 1.
		float value = McduDatarefSet.INSTANCE.getBrightness() + 0.1F;
		target.setBrightness(value > 1f ? 1f : value);
		return kotlin.Unit.INSTANCE;
	}

	public IncreaseBrightnessAction(Object target) {
		super(0, target, McduDatarefSet.class, "increaseBrightness", "increaseBrightness()V", 0);
	}
}
