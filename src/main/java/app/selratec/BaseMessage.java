package app.selratec;

import java.nio.ByteBuffer;

import kotlin.text.Charsets;

/**
 * Base network message; its type is read from the four-character header of a received buffer.
 */
public class BaseMessage {
    /** Header fields of a message item. */
    public static final class DataHeader {
        public int keyId;
        public int polarity;
        public int offset;
        public int count;
        public int size;
    }

    public int type;

    /**
     * Type 20 marks an unset type, and MessageOut refuses writes while it holds.
     */
    public BaseMessage() {
        this.type = 20;
    }

    public BaseMessage(ByteBuffer byteBuffer) {
        // Fewer than five bytes cannot hold the header, so the type stays unset.
        if (byteBuffer.limit() < 5) {
            this.type = 20;
            return;
        }
        byte[] byteArray = byteBuffer.array();

        // array() is read from index 0 whatever the position, so the header must begin the backing
        // array.
        String header = new String(byteArray, 0, 4, Charsets.UTF_8);

        /* Continue reading after the five header bytes. */
        byteBuffer.position(5);

        type = MessageTypes.typeOf(header);
    }

    public final void setType(int receiveMessage) {
        type = receiveMessage;
    }
}
