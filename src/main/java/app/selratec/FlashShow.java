/*
 * A zero-argument callback that sets the held DrawableSwitchView's alpha to 1, showing a view that
 * FlashHide hid.
 */
package app.selratec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlashShow extends Lambda implements Function0 {
    public final DrawableSwitchView view;

    public FlashShow(DrawableSwitchView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.view.setAlpha(1.0f);
        return Unit.INSTANCE;
    }
}
