package app.selratec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.selratec.McduDatarefRegistry.McduDataref;
import app.selratec.McduDatarefRegistry.McduDatarefId;

/**
 * Reads one record from a little-endian buffer: a 20-byte header, then for some types a payload of
 * header.size bytes. The caller's buffer position moves past what was read.
 */
public final class IncomingMessage {
	// Header size: five 32-bit fields
	private static final int LENGTH = 20;

	public final BaseMessage.DataHeader header;
	public @NotNull ByteBuffer payload;
	public boolean valid;
	public @Nullable
	McduDataref dataref;
	public boolean hasMore;
	
	public IncomingMessage(@NotNull ByteBuffer buffer, @NotNull int type) throws CloneNotSupportedException {
		header = new BaseMessage.DataHeader();
		payload = ByteBuffer.allocate(0);
		valid = true;

		dataref = McduDatarefRegistry.datarefs[0];

		// The byte order is set on the caller's buffer, so the caller's later reads are
		// little-endian as well.
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		if (hasFullHeader(buffer)) {
			header.keyId = buffer.getInt();
			// Search the registered datarefs for the one whose id matches keyId
			McduDatarefId datarefWithId = Arrays.stream(McduDatarefRegistry.datarefs)
					.filter(Objects::nonNull)
					.filter(x -> x.datarefId.index == header.keyId)
					.findFirst()
					.map(x -> x.datarefId)
					.orElse(null);

			// Null when no registered dataref has keyId as its index, which makes the integrity
			// check below fail.
			dataref = (datarefWithId != null) ? McduDatarefRegistry.datarefs[datarefWithId.ordinal()] : null;

			header.polarity = buffer.getInt();
			header.offset = buffer.getInt();
			header.count = buffer.getInt();
			header.size = buffer.getInt();

			// Integrity checks
			final int remainingData = buffer.remaining();

			boolean integrityChecks = true;

			// Each bound is checked against the bytes left after the header. For example, offset 3
			// with element size 4 needs at least 12 bytes.
			if (dataref == null ||
					header.offset * dataref.getElementSize() > remainingData ||
					(header.count * dataref.getElementSize()) > remainingData ||
					header.size > remainingData) {
				integrityChecks = false;

				Logger.instance.log(5, "MessageIn::Item::integrityChecks: malformed incoming data");
			}

			if (integrityChecks &&
					MessageTypes.hasItems(type)) {
				// Something is wrong incoming data amount
				if (buffer.remaining() < header.size) {
					valid = false;
					hasMore = false;
					return;
				} else {
					// endOffset is exclusive, so the range below ends one byte earlier.
					final int endOffset = buffer.position() + header.size;
					final kotlin.ranges.IntRange range = endOffset <= Integer.MIN_VALUE ? kotlin.ranges.IntRange.Companion.getEMPTY()
							: new kotlin.ranges.IntRange(buffer.position(), endOffset - 1);

					payload = ByteBuffer.wrap(kotlin.collections.ArraysKt.sliceArray(buffer.array(), range).clone());
					// Moving past the payload leaves the buffer at the next header.
					buffer.position(buffer.position() + header.size);
				}
			} else if (MessageTypes.hasItems(type)) {
				// A record that fails the checks is dropped. Its payload is skipped so that the next
				// header is read where it starts; a payload that runs past the data ends the reading.
				valid = false;
				if (header.size < 0 || header.size > remainingData) {
					hasMore = false;
					return;
				}
				buffer.position(buffer.position() + header.size);
			} else {
				// Something is wrong incoming data amount
				valid = !(buffer.remaining() != 0 && buffer.remaining() < LENGTH);
			}

			// True when another header can be read from the same buffer.
			hasMore = hasFullHeader(buffer);
		} else {
			valid = false;
			hasMore = false;
		}
	}

	public final boolean hasFullHeader(@NotNull ByteBuffer buffer) {
		return buffer.remaining() >= LENGTH;
	}
}
