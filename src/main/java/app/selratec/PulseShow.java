/*
 * A zero-argument callback that restores the held DrawableSwitchView to full opacity by setting
 * its alpha to 1.
 */
package app.selratec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PulseShow extends Lambda implements Function0 {
    public final DrawableSwitchView view;

    public PulseShow(DrawableSwitchView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.view.setAlpha(1.0f);
        return Unit.INSTANCE;
    }
}
