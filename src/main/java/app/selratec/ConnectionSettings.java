package app.selratec;

import z2.ik0;
import z2.u01;
import z2.ur0;
import z2.yh0;

/**
 * Shared connection settings, including the language selected by the sim.
 */
public final class ConnectionSettings implements ur0 {

    /**
     * The defaults languageId 2 and "en" agree with codeOf(2), so a first received id 2 leaves
     * languageChanged false.
     */
    public static final ConnectionSettings INSTANCE = new ConnectionSettings();

    public static final yh0 dispatcher = new yh0(2);
    public static final u01 updater = new u01(2);

    /**
     * The argument is cast without a check, so anything other than b2.q_2 throws
     * ClassCastException.
     */
    @Override
    public void e(Object obj) {
        ((b2.q_2) obj).a();
    }

    public static final ik0 lock = new ik0();
    /**
     * Language index received from the sim.
     */
    public static int languageId = 2;
    /**
     * Language code for languageId.
     */
    public static String language = "en";

    /**
     * Set when a received language differs from the current one.
     */
    public static boolean languageChanged;
}
