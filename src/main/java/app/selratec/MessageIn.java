/*
 * Decodes one received datagram after BaseMessage has read its four-character type and moved past
 * the five header bytes. The type's ordinal chooses how the body is read. Ordinal 1 updates the
 * shared language settings in ConnectionSettings. Ordinal 15 fills an AircraftProfile from
 * little-endian fields. Ordinals 11, 13, 14 and 19 read no body. Every other type is read as a
 * chain of IncomingMessage items, which toString lists as text.
 */
package app.selratec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.text.Charsets;
import util.IndexUtil;

/**
 * A received message: its items or, depending on the type, the language or the aircraft profile.
 */
public final class MessageIn extends BaseMessage {

    /**
     * Stays null unless the message was read as a chain of items; toString checks for null before
     * listing them.
     */
    public ArrayList<IncomingMessage> items;
    /**
     * Stays null unless the type ordinal was 15.
     */
    public AircraftProfile config;

    public MessageIn() {}

    public MessageIn(ByteBuffer byteBuffer) throws CloneNotSupportedException {
        super(byteBuffer);

        int ordinal = IndexUtil.ordinal(type);
        // The first int is skipped, and the second is an index into getLanguageIndices. A negative
        // index, or one at or beyond that array's length, falls back to code 2, which codeOf maps
        // to en.
        if (ordinal == 1) {
            /* Language selected by the sim. */
            byteBuffer.getInt();
            int index = byteBuffer.getInt();
            int languageId;
            if (index >= 0 && index < LanguageCodes.getLanguageIndices().length) {
                languageId = LanguageCodes.getLanguageIndices()[index];
            } else {
                languageId = 2;
            }
            // The settings are written, and languageChanged is set, only when the code differs.
            // Receiving the current language again leaves the flag as it was; nothing here clears
            // it.
            if (ConnectionSettings.languageId != languageId) {
                ConnectionSettings.languageId = languageId;
                ConnectionSettings.language = LanguageCodes.codeOf(languageId);
                ConnectionSettings.languageChanged = true;
            }
        } else if (ordinal != 11 && ordinal != 19) {
            switch (ordinal) {
                case 13:
                case 14:
                    break;
                case 15: {
                    /* Aircraft profile, little-endian. */
                    config = new AircraftProfile();
                    // Only this branch switches the buffer to little-endian. As in the language
                    // branch, the first int is skipped before the fields are read.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    byteBuffer.getInt();

                    int vendorIndex = byteBuffer.getInt();
                    // Each of the four fields below is read as an index, with a fallback when it
                    // is out of range: vendor 5 (UNSUPPORTED in AddonVendorNames), variant
                    // UNSUPPORTED, category 4, and aircraft type 17 (UNSUPPORTED in
                    // AircraftTypes).
                    int vendor = 5;
                    if (vendorIndex >= 0 && vendorIndex < IndexUtil.values(5).length) {
                        vendor = IndexUtil.values(5)[vendorIndex];
                    }
                    config.vendor = vendor;

                    int variantIndex = byteBuffer.getInt();
                    AircraftProfile.AircraftType variant;
                    if (variantIndex >= 0 && variantIndex < AircraftProfile.AircraftType.values().length) {
                        variant = AircraftProfile.AircraftType.values()[variantIndex];
                    } else {
                        variant = AircraftProfile.AircraftType.UNSUPPORTED;
                    }
                    config.variant = variant;

                    int categoryIndex = byteBuffer.getInt();
                    int category = 4;
                    if (categoryIndex >= 0 && categoryIndex < IndexUtil.values(4).length) {
                        category = IndexUtil.values(4)[categoryIndex];
                    }
                    config.category = category;

                    int typeIndex = byteBuffer.getInt();
                    int aircraftType;
                    if (typeIndex >= 0 && typeIndex < AircraftTypes.getTypeValues().length) {
                        aircraftType = AircraftTypes.getTypeValues()[typeIndex];
                    } else {
                        aircraftType = 17;
                    }
                    config.aircraftType = aircraftType;

                    // Three fixed-width string fields of 260, 256 and 512 bytes follow. Only the
                    // first is kept, as the path; the other two are read just to move the position
                    // past them.
                    config.path = readString(byteBuffer, 260);
                    readString(byteBuffer, 256);
                    readString(byteBuffer, 512);
                    break;
                }
                default: {
                    /* Read items until one says no more follow. */
                    items = new ArrayList<>();
                    IncomingMessage msg;
                    // The do-while always reads at least one item. Items that are not valid are
                    // dropped, but their hasMore flag still decides whether another item is read.
                    do {
                        msg = new IncomingMessage(byteBuffer, type);
                        if (msg.valid) {
                            items.add(msg);
                        }
                    } while (msg.hasMore);
                    break;
                }
            }
        }
    }

    /**
     * Reads a fixed-width field of count bytes straight from the backing array, starting at the
     * buffer's current position. The field's bytes are decoded as UTF-8, and the position always
     * moves forward by count, however long the text is.
     */
    public final String readString(ByteBuffer byteBuffer, int count) throws CloneNotSupportedException {
        byte[] array = byteBuffer.array();
        int start = byteBuffer.position();
        int end = byteBuffer.position() + count;

        /* Copy the field's bytes; an empty range gives an empty string. */
        byte[] stringBytes;
        if (end <= start) {
            stringBytes = new byte[0];
        } else {
            // A field that runs past the end of the array throws instead of being cut short.
            if (end > array.length) {
                throw new IndexOutOfBoundsException();
            }
            stringBytes = Arrays.copyOfRange(array, start, end);
        }
        String string = new String(stringBytes, Charsets.UTF_8);

        /* Cut after the last NUL character, then drop the trailing NULs. */
        int startLimit = 0;
        int index = string.length() - 1;
        int endIndex = -1;
        // Walks back from the last character to find the last NUL. For example, "ab\0cd" keeps
        // "ab\0" and then becomes "ab", so text after the last NUL is dropped. A field with no NUL
        // at all leaves startLimit at 0 and yields an empty string.
        for (; endIndex < index; index += endIndex) {
            boolean isNul = string.charAt(index) == 0;
            if (isNul) {
                startLimit = index + 1;
                break;
            }
        }
        string = string.substring(0, startLimit);
        String result = "";
        index = string.length() - 1;
        // If every remaining character is NUL, the loop finds none that is not, and result stays
        // empty.
        for (; index > -1; --index) {
            boolean isNul = string.charAt(index) == 0;
            if (!isNul) {
                result = string.substring(0, index + 1);
                break;
            }
        }

        // The position moves past the whole field, so the next read starts at the following field
        // wherever the text ended.
        byteBuffer.position(byteBuffer.position() + count);
        return result;
    }

    @Override
    public final String toString() {
        // The type is shown by the name MessageTypes gives it, followed by each item in list
        // order.
        String text = "MessageIn: type = " + MessageTypes.nameOf(type) + ", content: { ";
        if (items != null) {
            int index = 0;
            for (IncomingMessage item : items) {
                if (index > 0) {
                    text = text + ", ";
                }
                text += "(" + index + ") " +
                        "keyId=" + item.header.keyId;
                // Polarity, offset, count, size and payload bytes are added only for type ordinals
                // 3, 5 and 7; items of other types show just their keyId.
                int ordinal = IndexUtil.ordinal(type);
                if (ordinal == 3 || ordinal == 5 || ordinal == 7) {
                    text += " pol=" + item.header.polarity;
                    text += " off=" + item.header.offset;
                    text += " cou=" + item.header.count;
                    text += " siz=" + item.header.size;
                    text = text + " dat=";
                    int e = 0;
                    // At most 27 payload values are listed, and "..." shows that size had more.
                    // The mask prints bytes as unsigned, so -1 shows as 255.
                    while (e < 27) {
                        if (e >= item.header.size) break;
                        int p = e++;
                        text += (item.payload.get(p) & 0xFF) + " ";
                    }
                    if (e < item.header.size) {
                        text = text + "...";
                    }
                }
                index++;
                text = text + ")";
            }
        }

        return text + "}";
    }
}
