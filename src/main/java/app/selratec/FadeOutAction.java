package app.selratec;

/**
 * Makes the given view fully transparent (alpha 0.0).
 */
public final class FadeOutAction extends g4.i_2 implements f4.a_2 {
    public final DrawableSwitchView $view;

    @Override // f4.a_2
    public final Object b() {
        // Sets the alpha in one step with no animation. Calling this on an already transparent
        // view changes nothing.
        this.$view.setAlpha(0.0f);
        return x3.g_2.a;
    }

    public FadeOutAction(DrawableSwitchView drawableSwitchView) {
        super(0);
        this.$view = drawableSwitchView;
    }
}
