/*
 * Pairs each McduDatarefRegistry.McduDatarefId listed in the table with an Android view resource
 * id and a McduDisplay.TextSize group, all held in one static array that the class initializer
 * fills before any method can run. The array position stands for the enum ordinal, so groupOf
 * answers with a single index operation and reads only the third slot of each triple. The view id
 * in the middle slot is reachable through the public bindings field. Ids with no on-screen view,
 * such as DUMMY, the FORMAT entries, PAGE_NOW, SCRATCH_PAD_SLEW and MCDU_BRIGHTNESS, still get an
 * entry with view id 0 and a group, so groupOf returns a value for them instead of failing.
 */
package app.selratec;

import fr.obderia.free.release.R;

/**
 * Table indexed by {@link McduDatarefRegistry.McduDatarefId} ordinal: each entry holds the element, its view id
 * (0 where it has no view) and the {@link McduDisplay.TextSize} it belongs to.
 */
public final class ButtonGroupLookup {
    /**
     * Shared instance that carries no fields of its own: groupOf and bindings are static, so
     * callers need neither this object nor any setup call. Static initializers run in source
     * order, so it is created before the static block below assigns bindings. That order is
     * harmless because the implicit constructor never reads the table.
     */
    public static final ButtonGroupLookup INSTANCE = new ButtonGroupLookup();
    /**
     * Filled once by the static initializer and never replaced. Entry i must describe the
     * McduDatarefRegistry.McduDatarefId whose ordinal is i, because groupOf indexes by ordinal rather than searching.
     * Adding, removing or reordering a McduDatarefRegistry.McduDatarefId constant without the same edit here makes
     * every later lookup return a neighbour's group.
     */
    public static final kotlin.Triple<McduDatarefRegistry.McduDatarefId, Integer, McduDisplay.TextSize>[] bindings;

    /**
     * Gets the text-size group in constant time by using the enum ordinal directly as the array
     * index, with no search and no equality check against the stored id. Worked example: if the
     * enum declares its constants in the table's order, DUMMY is ordinal 0, LSK1..LSK6 are 1..6
     * and RSK1..RSK6 are 7..12. BUTTON_DIR is then ordinal 13, and bindings[13] yields
     * PAGE_BUTTON. The table holds 176 entries (indices 0..175), so an id whose ordinal is 176 or
     * more throws ArrayIndexOutOfBoundsException rather than returning a default group.
     */
    public static McduDisplay.TextSize groupOf(McduDatarefRegistry.McduDatarefId datarefId) {
        // A null argument fails here with an exception that names the parameter, before ordinal()
        // could be called on it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(datarefId, "datarefId");
        // The result is never null, because the third slot of every triple holds one of the
        // TextSize constants set in the static block. The id stored in the first slot is not
        // consulted.
        return bindings[datarefId.ordinal()].getThird();
    }

    static {
        // Boxed once and shared by every entry without a view. Zero works as the marker because
        // Android never hands out 0 as a resource id, so it cannot collide with a real R.id value.
        // The R.id ints in the other entries are boxed into the same Integer slot of the triple.
        Integer noView = 0;
        // DISPLAY_ROW is the most widely used group. Among others, it goes to the DUMMY entry at
        // index 0 and the twelve line select keys at 1..12. It also covers all seven entries of
        // each of the six large display rows at 71..112, the title entries at 125..128, PAGE_NOW
        // at 129, both scratchpad entries at 130..131, and the last two entries.
        McduDisplay.TextSize row = McduDisplay.TextSize.DISPLAY_ROW;
        // PAGE_BUTTON covers the twelve page-selection keys from BUTTON_DIR to BUTTON_AIRPORT, a
        // contiguous run at indices 13..24. Adding a page key shifts every later index by one.
        McduDisplay.TextSize pageButton = McduDisplay.TextSize.PAGE_BUTTON;
        // ARROW_KEY covers the four direction keys at indices 25..28. Their order in the table is
        // LEFT, UP, RIGHT, DOWN, and it must follow the enum's order, not the on-screen layout.
        McduDisplay.TextSize arrowKey = McduDisplay.TextSize.ARROW_KEY;
        // NUMPAD covers twelve keys at indices 29..40: the digits 1 to 9, then 0, then the dot and
        // plus/minus keys. Because 0 follows 9, NUM0 sits at index 38, not 29, and NUMPLUSMINUS
        // closes the block at 40.
        McduDisplay.TextSize numpad = McduDisplay.TextSize.NUMPAD;
        // ALPHA_KEYBOARD covers A..Z at indices 41..66, plus SLASH at 67 and SP at 68. The next
        // two keys, OVFY at 69 and CLR at 70, take ALPHA_KEYBOARD_SMALL and ALPHA_KEYBOARD_MEDIUM
        // written inline. Each of those groups has a single member and needs no alias.
        McduDisplay.TextSize alphaKeyboard = McduDisplay.TextSize.ALPHA_KEYBOARD;
        // DISPLAY_LABEL is used only by the twelve label entries at indices 113..124, which
        // alternate LABEL_n and LABEL_n_FORMAT for n = 1..6. For example, LABEL_3 sits at 113 + 4
        // = 117 and LABEL_3_FORMAT at 118.
        McduDisplay.TextSize label = McduDisplay.TextSize.DISPLAY_LABEL;
        // DISPLAY_ROW_SMALL goes only to the six colour entries of each small display row, 36
        // entries in all. They sit in seven-entry blocks starting at 132, 139, 146, 153, 160 and
        // 167. For example, ROW_2_SMALL_GREEN is 139 + 2 = 141.
        McduDisplay.TextSize rowSmall = McduDisplay.TextSize.DISPLAY_ROW_SMALL;
        // Built as a raw kotlin.Triple array because Java does not allow creating an array of a
        // parameterised type, so assigning it to the generic field is an unchecked conversion.
        // Each large display row takes seven consecutive entries in the fixed order amber, blue,
        // green, magenta, white, yellow, FORMAT, so row n starts at 71 + 7·(n−1). For example,
        // ROW_4_WHITE is 71 + 21 + 4 = 96. The table ends with SCRATCH_PAD_SLEW at 174 and
        // MCDU_BRIGHTNESS at 175.
        bindings = new kotlin.Triple[]{new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.DUMMY, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LSK1, R.id.LSK1_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LSK2, R.id.LSK2_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LSK3, R.id.LSK3_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LSK4, R.id.LSK4_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LSK5, R.id.LSK5_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LSK6, R.id.LSK6_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RSK1, R.id.RSK1_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RSK2, R.id.RSK2_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RSK3, R.id.RSK3_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RSK4, R.id.RSK4_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RSK5, R.id.RSK5_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RSK6, R.id.RSK6_button, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_DIR, R.id.dir_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_PROG, R.id.prog_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_PERF, R.id.perf_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_INIT, R.id.init_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_DATA, R.id.data_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_FPLN, R.id.fpln_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RADNAV, R.id.radnav_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_FUELPRED, R.id.fuel_pred_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_SECFPLN, R.id.sec_fpln_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_ATCCOMM, R.id.atc_comm_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_MCDUMENU, R.id.mcdu_menu_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_AIRPORT, R.id.airport_button, pageButton),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_LEFT, R.id.left_button, arrowKey),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_UP, R.id.up_button, arrowKey),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_RIGHT, R.id.right_button, arrowKey),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_DOWN, R.id.down_button, arrowKey),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM1, R.id.num_1_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM2, R.id.num_2_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM3, R.id.num_3_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM4, R.id.num_4_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM5, R.id.num_5_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM6, R.id.num_6_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM7, R.id.num_7_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM8, R.id.num_8_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM9, R.id.num_9_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUM0, R.id.num_0_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUMDOT, R.id.num_dot_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_NUMPLUSMINUS, R.id.num_plus_minus_button, numpad),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDA, R.id.keyboard_a_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDB, R.id.keyboard_b_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDC, R.id.keyboard_c_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDD, R.id.keyboard_d_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDE, R.id.keyboard_e_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDF, R.id.keyboard_f_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDG, R.id.keyboard_g_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDH, R.id.keyboard_h_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDI, R.id.keyboard_i_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDJ, R.id.keyboard_j_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDK, R.id.keyboard_k_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDL, R.id.keyboard_l_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDM, R.id.keyboard_m_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDN, R.id.keyboard_n_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDO, R.id.keyboard_o_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDP, R.id.keyboard_p_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDQ, R.id.keyboard_q_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDR, R.id.keyboard_r_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDS, R.id.keyboard_s_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDT, R.id.keyboard_t_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDU, R.id.keyboard_u_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDV, R.id.keyboard_v_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDW, R.id.keyboard_w_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDX, R.id.keyboard_x_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDY, R.id.keyboard_y_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDZ, R.id.keyboard_z_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDSLASH, R.id.keyboard_slash_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDSP, R.id.keyboard_sp_button, alphaKeyboard),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDOVFY, R.id.keyboard_ovfy_button, McduDisplay.TextSize.ALPHA_KEYBOARD_SMALL),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.BUTTON_KEYBOARDCLR, R.id.keyboard_clr_button, McduDisplay.TextSize.ALPHA_KEYBOARD_MEDIUM),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_AMBER, R.id.displayLine1_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_BLUE, R.id.displayLine1_blue, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_GREEN, R.id.displayLine1_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_MAGENTA, R.id.displayLine1_magenta, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_WHITE, R.id.displayLine1_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_YELLOW, R.id.displayLine1_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_AMBER, R.id.displayLine2_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_BLUE, R.id.displayLine2_blue, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_GREEN, R.id.displayLine2_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_MAGENTA, R.id.displayLine2_magenta, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_WHITE, R.id.displayLine2_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_YELLOW, R.id.displayLine2_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_AMBER, R.id.displayLine3_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_BLUE, R.id.displayLine3_blue, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_GREEN, R.id.displayLine3_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_MAGENTA, R.id.displayLine3_magenta, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_WHITE, R.id.displayLine3_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_YELLOW, R.id.displayLine3_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_AMBER, R.id.displayLine4_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_BLUE, R.id.displayLine4_blue, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_GREEN, R.id.displayLine4_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_MAGENTA, R.id.displayLine4_magenta, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_WHITE, R.id.displayLine4_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_YELLOW, R.id.displayLine4_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_AMBER, R.id.displayLine5_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_BLUE, R.id.displayLine5_blue, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_GREEN, R.id.displayLine5_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_MAGENTA, R.id.displayLine5_magenta, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_WHITE, R.id.displayLine5_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_YELLOW, R.id.displayLine5_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_AMBER, R.id.displayLine6_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_BLUE, R.id.displayLine6_blue, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_GREEN, R.id.displayLine6_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_MAGENTA, R.id.displayLine6_magenta, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_WHITE, R.id.displayLine6_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_YELLOW, R.id.displayLine6_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_1, R.id.displayLabel1_white, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_1_FORMAT, noView, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_2, R.id.displayLabel2_white, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_2_FORMAT, noView, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_3, R.id.displayLabel3_white, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_3_FORMAT, noView, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_4, R.id.displayLabel4_white, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_4_FORMAT, noView, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_5, R.id.displayLabel5_white, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_5_FORMAT, noView, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_6, R.id.displayLabel6_white, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.LABEL_6_FORMAT, noView, label),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.TITLE_GREEN, R.id.displayTitle_green, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.TITLE_WHITE, R.id.displayTitle_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.TITLE_YELLOW, R.id.displayTitle_yellow, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.TITLE_FORMAT, noView, row), new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.PAGE_NOW, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.SCRATCHPAD_WHITE, R.id.displayScratchPad_white, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.SCRATCHPAD_AMBER, R.id.displayScratchPad_amber, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_AMBER, R.id.displayLine1small_amber, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_BLUE, R.id.displayLine1small_blue, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_GREEN, R.id.displayLine1small_green, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_MAGENTA, R.id.displayLine1small_magenta, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_WHITE, R.id.displayLine1small_white, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_YELLOW, R.id.displayLine1small_yellow, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_1_SMALL_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_AMBER, R.id.displayLine2small_amber, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_BLUE, R.id.displayLine2small_blue, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_GREEN, R.id.displayLine2small_green, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_MAGENTA, R.id.displayLine2small_magenta, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_WHITE, R.id.displayLine2small_white, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_YELLOW, R.id.displayLine2small_yellow, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_2_SMALL_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_AMBER, R.id.displayLine3small_amber, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_BLUE, R.id.displayLine3small_blue, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_GREEN, R.id.displayLine3small_green, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_MAGENTA, R.id.displayLine3small_magenta, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_WHITE, R.id.displayLine3small_white, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_YELLOW, R.id.displayLine3small_yellow, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_3_SMALL_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_AMBER, R.id.displayLine4small_amber, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_BLUE, R.id.displayLine4small_blue, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_GREEN, R.id.displayLine4small_green, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_MAGENTA, R.id.displayLine4small_magenta, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_WHITE, R.id.displayLine4small_white, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_YELLOW, R.id.displayLine4small_yellow, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_4_SMALL_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_AMBER, R.id.displayLine5small_amber, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_BLUE, R.id.displayLine5small_blue, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_GREEN, R.id.displayLine5small_green, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_MAGENTA, R.id.displayLine5small_magenta, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_WHITE, R.id.displayLine5small_white, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_YELLOW, R.id.displayLine5small_yellow, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_5_SMALL_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_AMBER, R.id.displayLine6small_amber, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_BLUE, R.id.displayLine6small_blue, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_GREEN, R.id.displayLine6small_green, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_MAGENTA, R.id.displayLine6small_magenta, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_WHITE, R.id.displayLine6small_white, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_YELLOW, R.id.displayLine6small_yellow, rowSmall),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.ROW_6_SMALL_FORMAT, noView, row),
                new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.SCRATCH_PAD_SLEW, noView, row), new kotlin.Triple<>(McduDatarefRegistry.McduDatarefId.MCDU_BRIGHTNESS, noView, row)};
    }
}
