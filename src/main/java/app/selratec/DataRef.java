package app.selratec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;
import util.IndexUtil;
import z2.gg;

public class DataRef extends DataRefBase {
    public int end;
    public final String datarefName;
    public boolean initialized;
    public final int slot;
    
    public gg store;
    public int offset;
    public int type;
    public byte[] nameBytes;
    public ByteBuffer buffer;

    public DataRef(int slot, String name, int type) {
        this.slot = slot;
        this.datarefName = name;
        String paddedName = kotlin.text.StringsKt.padEnd(name, 400, '\u0000');
        this.nameBytes = paddedName.getBytes(Charsets.UTF_8);
        this.type = 1; // xplmType_Unknown
        this.store = new gg();
    }

    public final int getElementSize() {
        switch (IndexUtil.ordinal(type)) {
        case 1:
            return 4;
        case 2:
            return 4;
        case 3:
            return 8;
        case 4:
            return 4;
        case 5:
            return 4;
        case 6:
            return 1;

        default:
            return 0;
        }
    }

    public final int getCount() {
        int intValue;
        switch (IndexUtil.ordinal(type)) {
        case 1:
            intValue = 1 ;
            break;
        case 2:
            intValue = 1 ;
            break;
        case 3:
            intValue = 1 ;
            break;
        case 4:
            intValue = buffer.limit() / 4;
            break;
        case 5:
            intValue = buffer.limit() / 4;
            break;
        case 6:
            intValue = buffer.limit();
            break;
        case 0:
            intValue = 0 ;
            break;
        default:
            throw new NoWhenBranchMatchedException();
        }
        return intValue;
    }

    public final int getLength() {
        return buffer.capacity() / getElementSize();
    }

    public final void ensureCapacity(int capacity) {
        if (this.buffer != null && this.buffer.capacity() >= capacity) {
            return;
        }
        this.buffer = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    public final void setData(ByteBuffer byteBuffer, int offset) {
        this.type = 7; // XPLM_TYPE_DATA
        this.initialized = true;
        ensureCapacity(byteBuffer.limit() + offset);
        this.buffer.rewind();
        this.buffer.limit(this.buffer.capacity());
        this.buffer.put(byteBuffer.array(), offset, byteBuffer.limit());
        this.buffer.limit(byteBuffer.limit());
        this.offset = offset;
        this.end = byteBuffer.limit() + offset;
    }

    public final ByteBuffer getDataBuffer() {
        ByteBuffer result;
        if (this.buffer == null) {
            result = ByteBuffer.allocate(0);
            return result;
        }
        int limit = this.buffer.limit();
        ByteBuffer buffer = this.buffer;
        boolean valid =  true;
        if (this.type != 7 || buffer == null || buffer.limit() != limit) {
            valid =  false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ensureCapacity(limit);
        if (this.buffer == null) {
            result = ByteBuffer.allocate(0);
        } else {
            this.buffer.rewind();
            java.util.List<Byte> byteList = kotlin.collections.ArraysKt.asList(this.buffer.array());
            java.util.List<Byte> range = byteList.subList(0, limit);
            byte[] byteArray = new byte[range.size()];
            Iterator<Byte> it = range.iterator();
            int index = 0;
            while (it.hasNext()) {
                byteArray[index++] = it.next();
            }
            result = ByteBuffer.wrap(byteArray);
        }
        return result;
    }

    @Override
    public final String toString() {
        String text = "dataref: '" + this.datarefName + "'";
        if (this.buffer == null) {
            return text + ", data = <NULL_DATA>";
        }
        int position = this.buffer.position();
        this.buffer.rewind();
        if (!this.initialized) {
            return text + "<NOT INITIALIZED>";
        }
        switch (IndexUtil.ordinal(this.type)) {
        case 0:
            StringBuilder builder = new StringBuilder("xplmType_Unknown (");
            builder.append(DataTypeNames.nameOf(1));
            builder.append(')');
            text = text + builder.toString();
            break;
        case 1:
            String intText = text + "xplmType_Int (1)";
            if (this.initialized) {
                if (this.type != 2 || this.buffer == null || this.buffer.limit() < 4 ) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                this.buffer.rewind();
                int value = this.buffer.getInt();
                StringBuilder intBuilder = new StringBuilder(intText);
                intBuilder.append(", value = ");
                intBuilder.append(value);
                text = intBuilder.toString();
                break;
            }
            text = intText;
            break;
        case 2:
            text = text + "xplmType_Float (" + DataTypeNames.nameOf(3) + ')';
            if (this.initialized) {
                if (this.type != 3 || this.buffer == null || this.buffer.limit() < 4) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                this.buffer.rewind();
                text = text + ", value = " + this.buffer.getFloat();
                break;
            }
            break;
        case 3:
            text = text + "xplmType_Double (" + DataTypeNames.nameOf(4) + ')';
            if (this.initialized) {
                if (this.type != 4 || this.buffer == null || this.buffer.limit() < 8) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                this.buffer.rewind();
                text = text + ", value = " + this.buffer.getDouble();
                break;
            }
            break;
        case 4:
            text = text + "xplmType_FloatArray (" + DataTypeNames.nameOf(5) + ')';
            if (this.initialized) {
                String floats = text + ", value = {";
                for (int i = 0; i < getCount(); i++) {
                    floats = floats + (i > 0 ? ", " : "") + "(" + i + ") " + this.buffer.asFloatBuffer().get(i);
                }
                if (getCount() < getLength()) {
                    floats = floats + "...";
                }
                StringBuilder floatBuilder = new StringBuilder(floats);
                floatBuilder.append('}');
                text = floatBuilder.toString();
                break;
            } else {
                break;
            }
        case 5:
            text = text + "xplmType_IntArray (" + DataTypeNames.nameOf(6) + ')';
            if (this.initialized) {
                String ints = text + ", value = {";
                for (int i = 0; i < getCount(); i++) {
                    ints = ints + (i > 0 ? ", " : "") + "(" + i + ") " + this.buffer.asIntBuffer().get(i);
                }
                if (getCount() < getLength()) {
                    ints = ints + "...";
                }
                StringBuilder intArrayBuilder = new StringBuilder(ints);
                intArrayBuilder.append('}');
                text = intArrayBuilder.toString();
                break;
            } else {
                break;
            }
        case 6:
            text = text + "xplmType_Data (" + DataTypeNames.nameOf(7) + ')';
            if (this.initialized) {
                String bytes = text + ", value = {";
                ByteBuffer dataBuffer = getDataBuffer();
                int count = getCount();
                for (int i = 0 ; i < count; i++) {
                    if (i != 0 ) {
                        bytes = bytes + ", ";
                    }
                    bytes = bytes + String.valueOf(dataBuffer.get(i) & 0xff);
                }
                StringBuilder dataBuilder = new StringBuilder(bytes);
                dataBuilder.append('}');
                text = dataBuilder.toString();
                break;
            } else {
                break;
            }
        }
        this.buffer.position(position);
        return text;
    }
}
