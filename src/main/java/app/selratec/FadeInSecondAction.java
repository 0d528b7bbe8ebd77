package app.selratec;

/**
 * Makes the given view fully opaque again (alpha 1.0).
 */
public final class FadeInSecondAction extends g4.i_2 implements f4.a_2 {
    public final DrawableSwitchView $view;

    @Override // f4.a_2
    public final Object b() {
        // Sets the alpha in one step with no animation. Calling this on an already opaque view
        // changes nothing.
        this.$view.setAlpha(1.0f);
        return x3.g_2.a;
    }

    public FadeInSecondAction(DrawableSwitchView drawableSwitchView) {
        super(0);
        this.$view = drawableSwitchView;
    }
}
