/*
 * A zero-argument callback that hides the held DrawableSwitchView by setting its alpha to 0.
 * FastBlinkShow sets the alpha back to 1.
 */
package app.selratec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FastBlinkHide extends Lambda implements Function0 {
    public final DrawableSwitchView view;

    public FastBlinkHide(DrawableSwitchView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Alpha 0 keeps the view in its layout space.
        this.view.setAlpha(0.0f);
        return Unit.INSTANCE;
    }
}
