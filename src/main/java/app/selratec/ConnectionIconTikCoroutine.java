package app.selratec;

import fr.obderia.mcdu.ActivityMain;
import fr.obderia.mcdu.ConnectionIcon;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@b4.e_2(
        c = "fr.obderia.mcdu.ConnectionIcon$tik$1$1",
        f = "ConnectionIcon.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConnectionIconTikCoroutine extends b4.h_2 implements f4.p_2 {

	public final ConnectionIcon icon;

	@Override
	public final Object e(@NotNull Object result) {
        c2.j1_2.b(result);
        icon.setDrawableResource(ActivityMain.LedColor.GREEN.drawable);
        icon.ticking = false;
        return x3.g_2.a;
    }

    @Override
    @NonNull
    public final z3.d_2 a(@Nullable Object value, z3.d_2 completion) {
        // Each start builds a fresh coroutine bound to the same icon.
        return (z3.d_2) (new ConnectionIconTikCoroutine(this.icon, completion));
    }

    @Override
    @Nullable
    public final Object i(@NotNull Object value, @Nullable Object value1) {
        // Runs the body on a new instance, not on this one.
        ConnectionIconTikCoroutine coroutine = new ConnectionIconTikCoroutine(this.icon, (z3.d_2) value1);
        coroutine.e(x3.g_2.a);
        return x3.g_2.a;
    }

	public ConnectionIconTikCoroutine(ConnectionIcon icon, z3.d_2 completion) {
        super(completion);
        this.icon = icon;
    }
}
