/*
 * A zero-argument callback that makes the held DrawableSwitchView fully opaque by setting its
 * alpha to 1, undoing FastBlinkHide.
 */
package app.selratec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FastBlinkShow extends Lambda implements Function0 {
    public final DrawableSwitchView view;

    public FastBlinkShow(DrawableSwitchView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Only the alpha changes. Visibility and layout are left as they are.
        this.view.setAlpha(1.0f);
        return Unit.INSTANCE;
    }
}
