package app.selratec;

/**
 * Message types 1 to 20 of the plugin protocol. Every message starts with the four-character code
 * of its type followed by a zero byte; 20 is the unknown or unset type.
 */
public final class MessageTypes {

    private static final String[] CODES = {
            "RS01", "LANG", "DINT", "DFLT", "DDBL", "DFLA", "DINA", "DDAT", "WREF", "RS10",
            "RS11", "PING", "RS13", "BYEB", "EXIT", "ACFT", "SUBS", "RS18", "CMND", "UNKN"
    };

    private static final String[] NAMES = {
            "MSG_RESERVED_1", "MSG_LANGUAGE", "MSG_INT", "MSG_FLOAT", "MSG_DOUBLE",
            "MSG_FLOAT_ARRAY", "MSG_INT_ARRAY", "MSG_DATA", "MSG_WRITE_DATAREF", "MSG_RESERVED_10",
            "MSG_RESERVED_11", "MSG_PING", "MSG_RESERVED_13", "MSG_BYEBYE", "MSG_EXIT",
            "MSG_AIRCRAFT", "MSG_SUBSCRIBE", "MSG_RESERVED_18", "MSG_COMMAND", "MSG_UNKNOWN"
    };

    public static String codeOf(int type) {
        return CODES[type - 1];
    }

    /**
     * An unknown code gives 20.
     */
    public static int typeOf(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return i + 1;
            }
        }
        return 20;
    }

    public static String nameOf(int type) {
        return type >= 1 && type <= 20 ? NAMES[type - 1] : "null";
    }

    /**
     * The dataref data types, the dataref write and the command carry data items with a payload.
     */
    public static boolean hasItems(int type) {
        return (type >= 3 && type <= 9) || type == 19;
    }

    /**
     * The unknown type and the types only received (language, BYEBYE, EXIT) cannot be started.
     */
    public static boolean canStart(int type) {
        return type != 20 && type != 2 && type != 14 && type != 15;
    }
}
