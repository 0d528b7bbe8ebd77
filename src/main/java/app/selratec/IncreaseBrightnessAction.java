package app.selratec;

public final class IncreaseBrightnessAction extends g4.f_2 implements f4.a_2 {

	@Override
	public final Object b() {
		McduDatarefSet target = (McduDatarefSet) this.j;
		float value = McduDatarefSet.brightness + 0.1F;
		// Steps up by 0.1 and caps at 1. For example, 0.95 becomes 1, not 1.05.
		target.setBrightness(value > (float)1 ? (float)1 : value);
		return x3.g_2.a;
	}

	public IncreaseBrightnessAction(Object target) {
		super(0, target, McduDatarefSet.class, "increaseBrightness", "increaseBrightness()V");
	}
}
