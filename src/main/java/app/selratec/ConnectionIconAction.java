/*
 * A no-argument Kotlin function object that launches ConnectionIconTikCoroutine for its icon on
 * the main dispatcher in GlobalScope. It returns Unit at once without waiting.
 */
package app.selratec;

import fr.obderia.mcdu.ConnectionIcon;

public final class ConnectionIconAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public final ConnectionIcon icon;

	@Override
	public final kotlin.Unit invoke() {
		// GlobalScope is bound to no lifecycle, so the coroutine is not cancelled when the caller
		// goes away.
		kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionIconTikCoroutine(icon, null));

		return kotlin.Unit.INSTANCE;
	}

	public ConnectionIconAction(ConnectionIcon connectionIcon) {
		super(0);
		icon = connectionIcon;
	}
}
