/*
 * The coroutine body sets the connection icon to the green LED drawable and clears its
 * pending-visual-call flag. ConnectionIconAction runs it on the main dispatcher, which is the
 * thread allowed to change views. create builds a fresh instance bound to the same icon for the
 * coroutine machinery, and invoke builds one and runs the body at once on the calling thread.
 */
package app.selratec;

import fr.obderia.mcdu.ActivityMain;
import fr.obderia.mcdu.ConnectionIcon;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "fr.obderia.mcdu.ConnectionIcon$tik$1$1",
        f = "ConnectionIcon.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConnectionIconTikCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

	public final ConnectionIcon icon;

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the resume result carries an exception, so the icon changes only on a
        // successful resume.
        kotlin.ResultKt.throwOnFailure(result);
        icon.setDrawableResource(ActivityMain.LedColor.GREEN.getDrawable());
        icon.setPendingVisualCall(false);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @NonNull
    public final kotlin.coroutines.Continuation create(@Nullable Object value, kotlin.coroutines.Continuation completion) {
        return new ConnectionIconTikCoroutine(this.icon, completion);
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull Object value, @Nullable Object completion) {
        ConnectionIconTikCoroutine coroutine = new ConnectionIconTikCoroutine(this.icon, (kotlin.coroutines.Continuation) completion);
        // Runs the body synchronously and ignores value; the result is always Unit.
        coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

	public ConnectionIconTikCoroutine(ConnectionIcon icon, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.icon = icon;
    }
}
