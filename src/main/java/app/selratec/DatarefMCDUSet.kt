/*
 * Keeps the state of each MCDU display cell and overlays bracket-style markers on cell text
 * according to a format string pushed from a sibling format cell. A format cell's setText copies
 * its padded text into the pending_format of each child cell and marks the child pending. The
 * child's onUpdate then blanks the markers left by the old format and writes those of the new one
 * into displayed, but only for the cell whose colour matches the marker. The cellFor and cellAt
 * lookups find cells by registry ordinal or by row, colour and slot.
 */
package app.selratec

import util.IndexUtil

open class DatarefMCDUSet : McduDatarefRegistry() {
  /**
   * Row and colour come from the layout table entry at this dataref's ordinal, and the cell type
   * comes from the layout table instance, so both are fixed at construction.
   */
  open class DatarefMCDU(datarefId: McduDatarefId, config: AircraftConfig) : McduDataref(datarefId, config) {
    val row: CellRow?
    val color: CellColor?
    val cellType: CellType
    /**
     * Text padded to 27 columns by setText; onUpdate may overwrite single positions with marker
     * characters.
     */
    var displayed: String = ""
    var pending_format: String = ""
    /**
     * Holds the format that was current before the last propagation, so onUpdate knows which old
     * marker positions to blank.
     */
    var previous_format: String = ""
    /**
     * Set by setText when the text really changes and cleared at the end of onUpdate; while set,
     * old markers are not blanked because the new text already replaced them.
     */
    var textChanged = false
    /**
     * Cells that receive this cell's format in setText; a child that is itself a format type makes
     * setText throw.
     */
    val child_datarefs = ArrayList<DatarefMCDU>()
    var listeners = ArrayList<(DatarefMCDU) -> Unit>()

    init {
      val buttonLayout = ButtonLayoutTable.instance
      val cellInfo = ButtonLayoutTable.layoutEntries[datarefId.ordinal].third
      row = cellInfo.first
      color = cellInfo.second
      cellType = buttonLayout.getType(datarefId)
    }

    /**
     * Clears pending first; it becomes true again only if a marker position is blanked or written.
     * It formats only text-type cells and only when applyFormat is set.
     */
    override fun onUpdate(applyFormat: Boolean) {
      pending = false
      if( !isFormatType() && isTextType() && applyFormat ) {
        if (isFormatType()) {
          throw Exception("Trying to self format a format dataref")
        }

        if (!previous_format.isBlank() || !pending_format.isBlank()) {
          // Padding to the format length keeps setCharAt in range when the format is longer than
          // the text.
          val builder = StringBuilder(displayed.padEnd(pending_format.length, ' '))

          // blank out the markers left by the previous format
          if (!textChanged && !previous_format.isBlank()) {
            // Each marker code is removed only from the cell of its own colour. Codes 7, 8 and 9
            // belong only to the white scratchpad.
            for ((i, c) in previous_format.withIndex()) {
              when (c) {
                '0', '1' -> if (color == CellColor.COLOR_BLUE) { builder.setCharAt(i, ' '); pending = true }
                '2', '3' -> if (color == CellColor.COLOR_WHITE) { builder.setCharAt(i, ' '); pending = true }
                '5' -> if (color == CellColor.COLOR_AMBER) { builder.setCharAt(i, ' '); pending = true }
                'A', 'B' -> if (color == CellColor.COLOR_BLUE) { builder.setCharAt(i, ' '); pending = true }
                'C', 'D' -> if (color == CellColor.COLOR_WHITE) { builder.setCharAt(i, ' '); pending = true }
                'E' -> if (color == CellColor.COLOR_AMBER) { builder.setCharAt(i, ' '); pending = true }
                '7', '8','9' -> {
                  if (datarefId == McduDatarefId.SCRATCHPAD_WHITE) {
                    builder.setCharAt(i, ' ')
                    pending = true
                  }
                }

                else -> {}
              }
            }
          }

          // write the markers of the pending format
          for((i, sc) in pending_format.withIndex()) {
            // Example: a blue cell showing "HELLO" with format "0   1" becomes "{ELL}". A white
            // cell given the same format is left unchanged.
            when (sc) {
              '0' -> if (color == CellColor.COLOR_BLUE) { builder.setCharAt(i, '{'); pending = true }
              '1' -> if (color == CellColor.COLOR_BLUE) { builder.setCharAt(i, '}'); pending = true }
              '2' -> if (color == CellColor.COLOR_WHITE) { builder.setCharAt(i, '{'); pending = true }
              '3' -> if (color == CellColor.COLOR_WHITE) { builder.setCharAt(i, '}'); pending = true }
              '5' -> if (color == CellColor.COLOR_AMBER) { builder.setCharAt(i, '}'); pending = true }
              'A' -> if (color == CellColor.COLOR_BLUE) { builder.setCharAt(i, '['); pending = true }
              'B' -> if (color == CellColor.COLOR_BLUE) { builder.setCharAt(i, ']'); pending = true }
              'C' -> if (color == CellColor.COLOR_WHITE) { builder.setCharAt(i, '$'); pending = true }
              'D' -> if (color == CellColor.COLOR_WHITE) { builder.setCharAt(i, '#'); pending = true }
              'E' -> if (color == CellColor.COLOR_AMBER) { builder.setCharAt(i, '@'); pending = true }
              '7' -> {
                if (datarefId == McduDatarefId.SCRATCHPAD_WHITE) {
                  builder.setCharAt(i, '$'); pending = true
                }
              }
              '8', '9' -> {
                if (datarefId == McduDatarefId.SCRATCHPAD_WHITE) {
                  builder.setCharAt(i, if (sc == '8') '#' else ' '); pending = true
                }
              }

              else -> {}
            }
          }
          displayed = builder.toString()
        }
      }
      // Cleared even when formatting was skipped, so the next update with unchanged text will
      // blank the old markers.
      textChanged = false
    }

    open fun clear() {
      // Does nothing when there is no buffer. Otherwise it empties the buffer and shows 27 blanks
      // without passing a format on to any children.
      buffer?.let {
        it.limit(0)
        setText("", false)
      }
    }

    fun isFormatType(): Boolean {
      return cellType == CellType.TYPE_TITLE_FORMAT || isRowFormat() || isSmallRowFormat() || cellType == CellType.TYPE_LABEL_FORMAT || isScratchFormat()
    }

    fun setText(value: String, propagateFormat: Boolean) {
      val stripped = value.substringBefore('\u0000', value).replace('\u0000', ' ')
      val newdisplay = stripped.padEnd(27, ' ')
      // Both flags can only be raised here. onUpdate is what clears them.
      pending = pending || newdisplay != displayed
      textChanged = textChanged || newdisplay != displayed
      displayed = newdisplay

      // Only format cells push their text. Each child's current format moves into previous_format
      // before the new one is stored.
      if (propagateFormat && isFormatType()) {
        child_datarefs.forEach {
          if (it.isFormatType()) {
            throw Exception("Trying to set format on format dataref")
          }
          it.previous_format = it.pending_format
          it.pending_format = newdisplay
          it.pending = true
          Logger.instance.log(3, "DMS::DM::setFormat: (${it.datarefId.name}): \"${it.previous_format}\" -> \"${it.pending_format}\"")
        }
      }
    }

    fun isButton(): Boolean {
      return cellType == CellType.TYPE_BUTTON
    }

    fun isTextType(): Boolean {
      return cellType == CellType.TYPE_TITLE || cellType == CellType.TYPE_ROW || cellType == CellType.TYPE_SMALL_ROW || cellType == CellType.TYPE_LABEL || cellType == CellType.TYPE_SCRATCH
    }

    fun isRowFormat(): Boolean {
      return cellType == CellType.TYPE_ROW_FORMAT
    }

    fun isScratchFormat(): Boolean {
      return cellType == CellType.TYPE_SCRATCH_FORMAT
    }

    fun isSmallRowFormat(): Boolean {
      return cellType == CellType.TYPE_SMALL_ROW_FORMAT
    }
  }

  enum class CellType {
    TYPE_TITLE()                  ,
    TYPE_TITLE_FORMAT()            ,
    TYPE_LABEL()          ,
    TYPE_LABEL_FORMAT()    ,
    TYPE_ROW()                     ,
    TYPE_SMALL_ROW()               ,
    TYPE_ROW_FORMAT()              ,
    TYPE_SMALL_ROW_FORMAT()        ,
    TYPE_SCRATCH()                 ,
    TYPE_BUTTON()                 ,
    TYPE_SCRATCH_FORMAT()        ,
    TYPE_OTHER()
  }
  /**
   * Ordinals index the first dimension of cells.
   */
  enum class CellRow {
    ROW_1()  ,
    ROW_2()  ,
    ROW_3()  ,
    ROW_4()  ,
    ROW_5()  ,
    ROW_6()
  }
  /**
   * Ordinals index the second dimension of cells.
   */
  enum class CellColor { COLOR_AMBER(),  COLOR_BLUE(),  COLOR_GREEN(),  COLOR_MAGENTA(),     COLOR_WHITE(),   COLOR_YELLOW() }

  companion object Lookup {
    val listeners = ArrayList<(DatarefMCDU) -> Unit>()

    /**
     * Grid indexed by row ordinal, colour ordinal and slot. Each entry is null until it is
     * assigned.
     */
    var cells = Array(CellRow.values().size) { Array(CellColor.values().size) { kotlin.arrayOfNulls<DatarefMCDU>(IndexUtil.values(2).size) } }

    fun cellFor(mcdu_id: McduDatarefId): DatarefMCDU? {
      return if (McduDatarefRegistry.datarefs[mcdu_id.ordinal] == null) {
        null
      } else {
        // Throws a ClassCastException if the registry entry at this ordinal is some other
        // McduDataref type.
        McduDatarefRegistry.datarefs[mcdu_id.ordinal] as DatarefMCDU
      }
    }

    fun cellAt(row: CellRow, color: CellColor, type: Int): DatarefMCDU? {
      // The slot number is 1-based, so type 1 reads index 0 and type 0 is out of range.
      return cells[row.ordinal][color.ordinal][type -1]
    }
  }
}
