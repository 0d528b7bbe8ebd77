package app.selratec;

import fr.obderia.mcdu.ConnectionIcon;

public final class ConnectionIconAction extends g4.i_2 implements f4.a_2 {
	public final ConnectionIcon icon;

	@Override
	public final Object b() {
		o4.s0_2 scope = o4.s0_2.i;
		// Each call launches a new tick coroutine for the same icon, with a null completion.
		p0.a_2.b(scope, q4.p_2.a, new ConnectionIconTikCoroutine(icon, null));

		return x3.g_2.a;
	}

	public ConnectionIconAction(ConnectionIcon connectionIcon) {
		super(0);
		icon = connectionIcon;
	}
}
