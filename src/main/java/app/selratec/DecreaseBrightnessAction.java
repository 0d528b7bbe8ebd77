/*
 * A function reference to McduDatarefSet.decreaseBrightness that lowers brightness by 0.1 with a
 * floor of 0.
 */
package app.selratec;

public final class DecreaseBrightnessAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

	@Override
	public final Object invoke() {
		McduDatarefSet target = (McduDatarefSet) this.receiver;
		// Reads from McduDatarefSet.INSTANCE but writes to the bound receiver; for example, 0.05 −
		// 0.1 = −0.05 is stored as 0.
		float value = McduDatarefSet.INSTANCE.getBrightness() - 0.1F;
		target.setBrightness(value < 0f ? 0f : value);

		return kotlin.Unit.INSTANCE;
	}

	public DecreaseBrightnessAction(Object target) {
		super(0, target, McduDatarefSet.class, "decreaseBrightness", "decreaseBrightness()V", 0);
	}
}
