/*
 * Zero-argument function bound at construction to one view; repeated invoke() calls leave it in
 * the same state.
 */
package app.selratec;

/**
 * Makes the given view fully transparent (alpha 0.0).
 */
public final class MediumBlinkHide extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final DrawableSwitchView view;

    @Override
    public final kotlin.Unit invoke() {
        this.view.setAlpha(0.0f);
        return kotlin.Unit.INSTANCE;
    }

    public MediumBlinkHide(DrawableSwitchView view) {
        // Arity 0 matches Function0's no-argument invoke().
        super(0);
        this.view = view;
    }
}
