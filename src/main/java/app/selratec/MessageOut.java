/*
 * Builds an outgoing message body in a byte stream. Each packet is a header of five little-endian
 * ints followed by a DataRef's name bytes. Every write needs the type to have been changed from
 * the default 20, so setType must be called before writing.
 */
package app.selratec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Outgoing message.
 * This stores a byte stream of little-endian headers and data.
 */
public final class MessageOut extends BaseMessage {
    /**
     * Copies the whole stream just to count its bytes, so the cost grows with the size of the
     * message.
     */
    public final int getSize() {
        byte[] bytearray = buffer.toByteArray();
        return bytearray.length;
    }

    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public MessageOut() {}

    /**
     * The type stays at 20 here, so setType is still needed before more is written. The given
     * stream's bytes at this moment are copied in once.
     */
    public MessageOut(ByteArrayOutputStream byteArrayOutputStream) {
        super();

        byte[] bytes = byteArrayOutputStream.toByteArray();
        buffer.write(bytes, 0, bytes.length);
    }

    public final void writePacket(DataRef dref, int polarity, int offset, int count, int size) {
        // A null DataRef sends keyId -1 and writes only the header, with no name bytes after it.
        int id = -1;
        if (dref != null) {
            id = dref.slot;
        }
        writeHeader(
                id,
                polarity,
                offset,
                count,
                size
        );
        writeBytes(dref);
    }

    /*
    * Writing requires the message type to have been set (20 is the unset default).
    */
    public final void writeBytes(DataRef data) {
        if (data != null) {
            byte[] bytearray = data.nameBytes;
            if (type == 20) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            buffer.write(bytearray, 0, bytearray.length);
        }
    }

    public final void writeHeader(int keyId, int polarity, int offset, int count, int size) {
        if (type == 20) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        writeInt(keyId);
        writeInt(polarity);
        writeInt(offset);
        writeInt(count);
        writeInt(size);
    }

    public final void writeInt(int value) {
        if (type == 20) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        /* Four bytes, little-endian. */
        final ByteBuffer intval = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        intval.putInt(value);

        buffer.write(intval.array(), 0, 4);
    }
}
