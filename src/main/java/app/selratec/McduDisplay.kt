/*
 * Builds one TextRow per MCDU dataref id, binds each to a view found by id in the activity, and
 * links each format cell to the cells it feeds. Construction loads both fonts, hooks a layout
 * listener on the background image, runs onConfigChangeListener with AircraftConfig.UNSUPPORTED
 * and then clears every text and format row. applyConfig repeats that rebuild for a new config.
 * datarefs and cells are replaced on each rebuild, and adjustTextSizes sizes every bound text view
 * as a percentage of the background image width.
 */
package app.selratec

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import util.IndexUtil
import fr.obderia.free.release.R

/**
 * Binds the MCDU datarefs to the views of the activity and sizes their text
 * relative to the width of the MCDU background image.
 */
class McduDisplay(activity: Activity) : DatarefMCDUSet() {

    val activity: Activity = activity
    /**
     * Set in init before the first rebuild; each TextRow reads this and regularFont when it is
     * constructed, so later changes reach only rows built afterwards.
     */
    var smallFont: Typeface?
    var regularFont: Typeface?


    companion object {
        const val DEFAULT_INDEX = 0

    }
    /**
     * Groups views by how adjustTextSizes sizes them; the mapping there sets the pixel size, e.g.
     * ALPHA_KEYBOARD_MEDIUM, ARROW_KEY and NUMPAD all receive the display percentage.
     */
    enum class TextSize(val size: Float) {
        PAGE_BUTTON(3.0f),
        ALPHA_KEYBOARD(4.5f),
        ALPHA_KEYBOARD_MEDIUM(4f),
        ALPHA_KEYBOARD_SMALL(3.5f),
        ARROW_KEY(4f),
        NUMPAD(4f),
        DISPLAY_LABEL(4f),
        DISPLAY_ROW(4f),
        DISPLAY_ROW_SMALL(4f);
    }

    /**
     * A dataref bound to a view of the MCDU layout.
     * @see McduDisplay
     */
    class TextRow(
        activity: Activity,
        datarefId: McduDatarefRegistry.McduDatarefId,
        config: AircraftConfig,
        smallTypeface: Typeface?,
        regularTypeface: Typeface?
    )
        : DatarefMCDU(datarefId, config) {

        /**
         * The second element of the binding is a view id; an id of zero or less leaves rowView
         * null, and a found button gets a ClickNotifier for this row.
         */
        val rowView : View? = ButtonGroupLookup.bindings[datarefId.ordinal].second.takeIf { it.toInt() > 0 }
            ?.run {
                activity.findViewById<View>(this.toInt())
                    .apply {
                        if (isButton()) {
                            setOnClickListener(ClickNotifier(this@TextRow))
                        }
                    }
            }
        /**
         * Null when no view was bound or the view is not a TextView; since Button extends
         * TextView, bound buttons still get a textView here.
         */
        val textView = rowView as? TextView
        var textSize : TextSize? = null

        /**
         * The log line captures the view's previous text, because it runs before displayed is
         * assigned.
         */
        override fun onUpdate(linked: Boolean) {
            super.onUpdate(linked)
            if (isTextType()) {
                Logger.instance.log(1, "DWS:commit: (" + datarefId.name + ") \"" + textView?.text + "\"")
                textView?.apply {
                    text = displayed
                    invalidate()
                }
            }
        }

        /**
         * Empties the buffer, then onUpdate pushes the now-empty displayed text into a text-type
         * view.
         */
        override fun clear() {
            super.buffer?.run {
                limit(0)
                setText("", false)
            }
            onUpdate(false)
        }
        /**
         * Runs after the property initializers above, so textView is already resolved;
         * DISPLAY_ROW_SMALL and DISPLAY_LABEL rows get the small font, every other group the
         * regular one.
         */
        init {
            if (ButtonGroupLookup.groupOf(datarefId)
                    == TextSize.DISPLAY_ROW_SMALL || ButtonGroupLookup.groupOf(
                    datarefId
                )
                == TextSize.DISPLAY_LABEL
            ) {
                textView?.typeface = smallTypeface
            } else {
                textView?.typeface = regularTypeface
            }
            textSize = ButtonGroupLookup.groupOf(datarefId)
        } // init
    }

    /**
     * Clears the current rows before the arrays are replaced; on the first call this loops over
     * whatever datarefs holds before any row exists.
     */
    private fun onConfigChangeListener(config: AircraftConfig) {

        refreshRows()

        /**
         * Build up an array of all Dataref objects
         */
        datarefs = arrayOfNulls(McduDatarefId.values().size)
        // Indexed as row, then colour, then the slot IndexUtil gives for the scale mask.
        cells = Array(CellRow.values().size) {Array(CellColor.values().size){arrayOfNulls<DatarefMCDU>(IndexUtil.values(2).size)} }

        for (d in McduDatarefId.values()) {
            val dref = TextRow(activity, d, config, smallFont, regularFont)
            datarefs[dref.datarefId.ordinal] = dref
            if ((dref.cellType == CellType.TYPE_ROW
                        || dref.isRowFormat() || dref.cellType == CellType.TYPE_SMALL_ROW
                        || dref.isSmallRowFormat())
                && dref.row != null && dref.color != null
            ) {
                // Mask 1 marks a regular-size row, 2 a small row; format cells reach this store
                // too because of the format checks above.
                var scaleMask = 1
                if (dref.cellType == CellType.TYPE_SMALL_ROW
                    || dref.cellType == CellType.TYPE_SMALL_ROW_FORMAT
                ) {
                    scaleMask = 2
                }
                cells[dref.row.ordinal][dref.color.ordinal][IndexUtil.ordinal(scaleMask)] = dref
            }
            if (dref.isButton()) {
                dref.listeners.add(DatarefUpdater(this@McduDisplay, dref))
            }
            if (dref.isTextType()) {
                // text views are made fully visible
                dref.rowView?.apply { alpha = 1f }
            }
        }

        // Linking is a second pass because a format cell's children must already be built; the
        // first loop fills every slot, so the casts below do not meet null.
        for (dataref in datarefs) {
            val d = dataref as DatarefMCDU
            if (d.cellType == CellType.TYPE_TITLE_FORMAT) {
                // Assert: Unlike Row and Label, there is only one Title, so index it up:
                d.child_datarefs.add(datarefs[McduDatarefId.TITLE_WHITE.ordinal] as DatarefMCDU)
            } else {
                if (d.cellType == CellType.TYPE_LABEL_FORMAT) {
                    // A label format cell gets exactly one child, the label on its own row.
                    val label = when (d.row!!) {
                        CellRow.ROW_1 -> McduDatarefId.LABEL_1
                        CellRow.ROW_2 -> McduDatarefId.LABEL_2
                        CellRow.ROW_3 -> McduDatarefId.LABEL_3
                        CellRow.ROW_4 -> McduDatarefId.LABEL_4
                        CellRow.ROW_5 -> McduDatarefId.LABEL_5
                        CellRow.ROW_6 -> McduDatarefId.LABEL_6
                    }
                    d.child_datarefs.add(datarefs[label.ordinal] as DatarefMCDU)
                } else if (d.isRowFormat() || d.isSmallRowFormat()) {
                    // Uses the same 1 and 2 as the scale mask, so a small format row links to
                    // small row cells.
                    val index =
                        if (d.isRowFormat()) 1 else 2
                    val cells = d.child_datarefs
                    // Children are added amber, blue, white in that order; the !! throws if
                    // Lookup.cellAt returns null for any of them.
                    cells.add(
                        DatarefMCDUSet.Lookup.cellAt(
                            d.row!!,
                            CellColor.COLOR_AMBER,
                            index
                        )!!
                    )
                    cells.add(
                        DatarefMCDUSet.Lookup.cellAt(
                            d.row,
                            CellColor.COLOR_BLUE, index
                        )!!

                    )
                    cells.add(
                        DatarefMCDUSet.Lookup.cellAt(
                            d.row,
                            CellColor.COLOR_WHITE, index
                        )!!

                    )
                } else if (d.isScratchFormat()) {
                    // the scratchpad colour follows the format cell's colour
                    when (d.color) {
                        // Only an amber format cell uses the amber scratchpad; every other colour,
                        // null included, falls to white.
                        CellColor.COLOR_AMBER -> d.child_datarefs.add(datarefs[McduDatarefId.SCRATCHPAD_AMBER.ordinal] as DatarefMCDU)
                        else -> {
                            d.child_datarefs.add(datarefs[McduDatarefId.SCRATCHPAD_WHITE.ordinal] as DatarefMCDU)
                        }
                    }
                }
            }
        }
        // Rows built in this pass have no pixel size yet, so sizing must follow the rebuild.
        adjustTextSizes(activity)

    }
    init {
        val mcduBackground = activity.findViewById<View>(R.id.mcdu_background_image)

        mcduBackground.addOnLayoutChangeListener (LayoutChangeListener(this, activity))

        smallFont = ResourcesCompat.getFont(activity, R.font.ecam_font_regular_80percent)
        regularFont = ResourcesCompat.getFont(activity, R.font.ecam_font_regular)

        // Font assembly is done - recreate the Datarefs:
        configListener = ::onConfigChangeListener
        // The first build uses AircraftConfig.UNSUPPORTED. It runs only after both fonts are loaded,
        // because every TextRow takes its typeface at construction.
        configListener?.invoke(AircraftConfig.UNSUPPORTED)
        // Clears every text and format row again once the initial build is complete.
        refreshRows()

        val brightness = activity.findViewById<Button>(R.id.brt_button)
        brightness.setOnClickListener(BrtClickListener.instance)
        val dim = activity.findViewById<Button>(R.id.dim_button)
        dim.setOnClickListener(DimClickListener.instance)
    }
    /**
     * The listener already clears rows before rebuilding; the call after it clears the freshly
     * built rows too.
     */
    override fun applyConfig(config: AircraftConfig) {

        configListener?.also {
            it.invoke(config)
        }
        refreshRows()

    }

    /**
     * Adjusts the text size of all rows, and of the message and status views,
     * relative to the width of the MCDU background image.
     */
    fun adjustTextSizes(activity: Activity) {
        val mcduBackground = activity.findViewById<View>(R.id.mcdu_background_image)
        // Before the background is laid out its width is 0, so every derived size below is 0.
        var px = mcduBackground.width.toFloat()
        // For a width of 1000 px: page buttons 30, alpha keys 45, display text 40 and small alpha
        // keys 35 px.
        val pageButtonSize = px * 3.0f / 100f
        val keySize = px * 4.5f / 100f
        val displaySize = px * 4.0f / 100
        val alphaSize = px * 3.5f / 100

        var size: Float
        if (datarefs.isEmpty()) {
            Logger.instance.log(3, "DWS::setAdjustTextSizeListener: adjustingTextSize before Datarefs are created => no effect")
        }
        for (d in datarefs) {
            if (d != null) {
                // Every non-null entry is created as a TextRow in onConfigChangeListener, so this
                // cast holds for those entries.
                val row = d as TextRow
                val v = row.textView
                if (v != null) {
                    val textSize = row.textSize
                    size = when (textSize) {
                        TextSize.PAGE_BUTTON -> pageButtonSize
                        TextSize.ALPHA_KEYBOARD -> keySize
                        TextSize.ALPHA_KEYBOARD_MEDIUM, TextSize.ARROW_KEY, TextSize.NUMPAD, TextSize.DISPLAY_LABEL, TextSize.DISPLAY_ROW, TextSize.DISPLAY_ROW_SMALL -> displaySize
                        TextSize.ALPHA_KEYBOARD_SMALL -> alphaSize
                        else -> 0F
                    }
                    // A row with no size group maps to 0 and keeps its current text size, but is
                    // still redrawn.
                    if (size > 0) v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                    v.invalidate()
                }
            }
        }
        val messageView = activity.findViewById<TextView>(R.id.message)
        // The message and status views are sized with the display size on every call, even when it
        // is 0.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize)
        val statusView = activity.findViewById<TextView>(R.id.status)
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize)
    } // adjustTextSizes

    /**
     * Only text and format cells are cleared; button-only rows and null slots are left untouched.
     */
    fun refreshRows() {
        for (d in datarefs) {
            if (d!= null) {
                val cell = d as DatarefMCDU
                if (cell.isTextType() || cell.isFormatType()) {
                    cell.clear()
                }
            }
        }
    }
}
