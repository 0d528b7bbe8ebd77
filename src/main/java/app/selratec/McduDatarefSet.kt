/*
 * This singleton drives the MCDU side of the link by overriding LegacyMessage callbacks, turning
 * them into McduListener events, and by sending brightness and subscription packets. Received
 * frames flow through processFrames, which fills each cell's text, applies text fixups, and then
 * commits every pending registry dataref in one pass. Most callbacks dereference listener with !!,
 * so it must be set before any of them fire. Only onAircraftChange, clearAircraftChange and
 * onUnsupportedAircraft use ?. and tolerate a null listener.
 */
package app.selratec

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

object McduDatarefSet : LegacyMessage() {

	var listener: McduListener? = null

	var hostname: String = ""

	/**
	 * Written by setBrightness and by incoming A319/A321 brightness frames, but read-only outside
	 * this object.
	 */
	var brightness: Float = 1.0f
		private set

	interface McduListener {
		fun onAircraftChange(profile: AircraftProfile)
		fun onAircraftChangeCleared(profile: AircraftProfile)
		fun onLostConnection()
		fun onHostnameSet(hostname: String)
		fun onHostResolved(hostname: String)
		fun onHostFailure(hostname: String, silent: Boolean)

		fun onBrightness(brightness: Float)

		fun onByeBye()
		fun onSimulatorStopped()
		fun onMessageReceived()
		fun onUnsupportedAircraft(profile: AircraftProfile)
		fun onPendingLostConnection()
		fun onConnectionResumed()
	}

	override fun onStop() {
		Logger.instance.log(Log.DEBUG, "DatarefSet::onXPStop:")
		aircraft = null
		listener!!.onSimulatorStopped()
	}

	fun setBrightness(value: Float) {
		brightness = value
		var coeffs = floatArrayOf(value)

		val dataref = DatarefMCDUSet.Lookup.cellFor(McduDatarefRegistry.McduDatarefId.MCDU_BRIGHTNESS)
		dataref!!.type = 5
		// The header declares coeffs.size * 4 payload bytes, so a value such as 0.5f yields one
		// 4-byte little-endian float body. flushBatch then sends the batch.
		startMessage(9)
		outBuffer.writePacket(
			dataref,
			-1,
			6,
			1,
			coeffs.size * 4
		)

		outBuffer.run {
			// require throws IllegalArgumentException when the outgoing buffer's type is 20,
			// before any payload byte is written.
			require(type != 20)

			for (i in coeffs.indices) {
				val coeff = coeffs[i]

				require(type != 20)

				buffer.write(
					ByteBuffer
						.allocate(4)
						.order(ByteOrder.LITTLE_ENDIAN).putFloat(coeff)
						.array(),
					0,
					4
				)
			}
		}

		flushBatch()
	}

	fun subscribe() {
		Logger.instance.log(Log.DEBUG, "MCDU::subscribe: Connected! Subscribing to MCDU...")
		// Subscribing sends a bare header with a null dataref and a zero-length payload.
		sendMessage(17)

		outBuffer.writePacket(null, -128, 0, 0, 0)
		flushBatch()
	}

	override fun onHostResolved(hostname: String) {
		host = hostname
		handleEvent(8)
		listener!!.onHostResolved(hostname)
	}

	override fun onHostFailure(hostname: String, silent: Boolean) {
		// A silent failure maps to event 4 and any other failure to 5. The listener receives the
		// same silent flag.
		handleEvent(if (silent) 4 else 5)
		listener!!.onHostFailure(hostname, silent)
	}

	override fun onAircraftChange(aircraft: AircraftProfile) {
		super.onAircraftChange(aircraft)
		// Category 4 takes the unsupported path instead of subscribing, but the listener hears
		// about the change in both cases.
		when (aircraft.category) {
			4 -> onUnsupportedAircraft(aircraft)
			else -> subscribe()
		}

		listener?.onAircraftChange(aircraft)
	}

	override fun clearAircraftChange(aircraft: AircraftProfile) {
		aircraftPending = false
		listener?.onAircraftChangeCleared(aircraft)
	}

	override fun onUnsupportedAircraft(aircraft: AircraftProfile) {
		XpPinger.counter = 41
		XpPinger.ready = true
		listener?.onUnsupportedAircraft(aircraft)
	}

	override fun processFrames(datarefList: ArrayList<McduDatarefRegistry.McduDataref>?) {
		super.processFrames(datarefList)

		// An UNSUPPORTED config stops here, after the superclass pass, so no cell text is
		// rewritten and no pending update is committed.
		if (config == AircraftConfig.UNSUPPORTED) {
			return
		}

		for (dataref in datarefList!!) {
			val cell = dataref as DatarefMCDUSet.DatarefMCDU
			cell.displayed = ""
			var buffer: ByteBuffer = dataref.dataBuffer

			val offset: Int = dataref.offset
			val len: Int = dataref.end
			val MAX_LEN = 27

			buffer.rewind()

			// Destination offset and byte count are capped at MAX_LEN
			val end = (offset.toLong() + len).coerceIn(0L, buffer.capacity().toLong()).toInt()
			val start = offset.coerceIn(0, minOf(MAX_LEN, end))
			val count = minOf(end, MAX_LEN, end - start, buffer.remaining()).coerceAtLeast(0)

			if (cell.isScratchFormat()) {
				// Reads a little-endian int id. Ids 1, 2 and 3 each pick their own suffix, and any
				// other id falls to the last one.
				val id: Int = buffer
					.order(ByteOrder.LITTLE_ENDIAN)
					.getInt()

				if (!(cell.isScratchFormat())) {
					throw(Exception("Trying to set scratch format on non-scratch dataref"))
				}
				cell.setText(when (id) {
					1 -> "                      " + 0x4e
					2 -> "                      " + 0x62
					3 -> "                      " + 0x4f
					else -> "                      " + 0x63
				}, true)
			} else if (cell.datarefId == McduDatarefRegistry.McduDatarefId.MCDU_BRIGHTNESS
				&& aircraft is AircraftProfile
				&& (aircraft!!.variant == AircraftProfile.AircraftType.TOLISS_A319
					|| aircraft!!.variant == AircraftProfile.AircraftType.TOLISS_A321)
			) {
				val coeffs = FloatArray (8)

				// Eight floats are read by absolute index, which leaves the buffer position
				// unchanged. Element 6 becomes the new brightness.
				for (i in 0..coeffs.size -1) {
					val buf = buffer
						.order(ByteOrder.LITTLE_ENDIAN)
						.asFloatBuffer()
					coeffs [i] = buf.get(i)
				}
				brightness = coeffs[6]
				listener!!.onBrightness(brightness)
			} else {
				val bytes = ByteArray(end)

				// The count bytes from the buffer's start land at index start of bytes, so the
				// decoded string keeps leading zero bytes before them.
				buffer.get(bytes, start, count)
				cell.setText(String(bytes, StandardCharsets.UTF_8), true)
			}

			buffer.limit(end)
		}

		for (dataref in datarefList) {
			dataref as DatarefMCDUSet.DatarefMCDU
			// Any text containing "xx" has every x, of either case, replaced by @.
			if (dataref.displayed.indexOf("xx") >= 0) {
				val text = dataref.displayed.replace(
					"x",
					"@",
					true
				)
				dataref.setText(text, true)
			}
		}

		val lookup = DatarefMCDUSet.Lookup
		val label6 = lookup.cellFor(McduDatarefRegistry.McduDatarefId.LABEL_6)
		val row6green = lookup.cellFor(McduDatarefRegistry.McduDatarefId.ROW_6_GREEN)
		// When label 6 ends with " IDLE/PERF", row 6 green shows "+0.0/+0.0". Otherwise that exact
		// text is cleared if it is still shown.
		if (label6!!.displayed.trimEnd().endsWith(" IDLE/PERF")) {
			row6green!!.setText("+0.0/+0.0", true)
		} else if (row6green!!.displayed.trimEnd().endsWith("+0.0/+0.0")) {
			row6green.setText("", true)
		}

		Logger.instance.log(1, "MCDU::onChange: commiting changes:")

		// Commits run only after every cell and fixup, so each pending dataref updates once with
		// its final text.
		for (dataref in McduDatarefRegistry.datarefs) {
			if (dataref!!.pending) {
				dataref.onUpdate(true)
			}
		}
	}

	override fun clearAircraft() {
		aircraft = null
		listener!!.onLostConnection()
	}

	override fun onReady() {
		listener!!.onConnectionResumed()
	}

	override fun onStandby() {
		subscribe()
	}

	override fun onSuspend() {
		listener!!.onPendingLostConnection()
	}

	override fun onDisconnected() {
		listener!!.onByeBye()
	}

	override fun updateTimestamp() {
		super.updateTimestamp()
		listener!!.onMessageReceived()
	}

	override fun connectToHost(hostname: String) {
		super.connectToHost(hostname)
		this.hostname = hostname
		listener!!.onHostnameSet(this.hostname)
	}
}
