/*
 * Zero-argument function bound at construction to one view; calling invoke() again after it ran
 * changes nothing.
 */
package app.selratec;

/**
 * Makes the given view fully opaque again (alpha 1.0).
 */
public final class MediumBlinkShow extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final DrawableSwitchView view;

    @Override
    public final kotlin.Unit invoke() {
        this.view.setAlpha(1.0f);
        return kotlin.Unit.INSTANCE;
    }

    public MediumBlinkShow(DrawableSwitchView view) {
        // Arity 0 matches Function0's no-argument invoke().
        super(0);
        this.view = view;
    }
}
