package app.selratec;

public final class DecreaseBrightnessAction extends g4.f_2 implements f4.a_2{

	@Override
	public final Object b() {
		McduDatarefSet target = (McduDatarefSet) this.j;
		float value = McduDatarefSet.brightness - 0.1F;
		// Steps down by 0.1 and floors at 0. For example, 0.05 becomes 0, not -0.05.
		target.setBrightness(((float) value < (float) 0 ? (float) 0 : (float) value));

		return x3.g_2.a;
	}

	public DecreaseBrightnessAction(Object target) {
		super(0, target, McduDatarefSet.class, "decreaseBrightness", "decreaseBrightness()V");
	}
}
