package app.selratec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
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
        Charset charset = Charsets.UTF_8;
        byte[] bytes = paddedName.getBytes(charset);
        this.nameBytes = bytes;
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

    public final void ensureCapacity(int i) {
        if (this.buffer != null && this.buffer.capacity() >= i) {
            return;
        }
        this.buffer = ByteBuffer.allocate(i).order(ByteOrder.LITTLE_ENDIAN);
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
        if (this.type != 7 || buffer == null || buffer.limit() != limit + 0) {
            valid =  false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        ensureCapacity(limit + 0 );
        if (this.buffer == null) {
            result = ByteBuffer.allocate(0);
        } else {
            this.buffer.rewind();
            java.util.List<Byte> byteList = kotlin.collections.ArraysKt.asList(this.buffer.array());
            java.util.List<Byte> range = byteList.subList(0 , limit + 0);
            byte[] byteArray = new byte[range.size()];
            Iterator  it = range.iterator();
            int i2 = 0 ;
            while (it.hasNext()) {
                int i3 = i2 + 1;
                byteArray[i2] = ((Number) it.next()).byteValue();
                i2 = i3;
            }
            result = ByteBuffer.wrap(byteArray);
        }
        return result;
    }

    @Override
    public final String toString() {
        String str = "dataref: '" + this.datarefName + "'";
        if (this.buffer == null) {
            return str + ", data = <NULL_DATA>";
        }
        int position = this.buffer.position();
        this.buffer.rewind();
        if (!this.initialized) {
            return str + "<NOT INITIALIZED>";
        }
        switch (IndexUtil.ordinal(this.type)) {
        case 0:
            StringBuilder builder = new StringBuilder("xplmType_Unknown (");
            builder.append(DataTypeNames.nameOf(1));
            builder.append(')');
            str = str + builder.toString();
            break;
        case 1:
            String str2 = str + "xplmType_Int (1)";
            if (this.initialized) {
                if (this.type != 2 || this.buffer == null || this.buffer.limit() < 4 ) {
                    throw new IllegalArgumentException(("Failed requirement.".toString()));
                }
                this.buffer.rewind();
                int i = this.buffer.getInt();
                StringBuilder intBuilder = new StringBuilder(str2);
                intBuilder.append(", value = ");
                intBuilder.append(i);
                str = intBuilder.toString();
                break;
            }
            str = str2;
            break;
        case 2:
            str = str + "xplmType_Float (" + DataTypeNames.nameOf(3) + ')';
            if (this.initialized) {
                if (this.type != 3 || this.buffer == null || this.buffer.limit() < 4) {
                    throw new IllegalArgumentException(("Failed requirement.".toString()));
                }
                this.buffer.rewind();
                str = str + ", value = " + this.buffer.getFloat();
                break;
            }
            break;
        case 3:
            str = str + "xplmType_Double (" + DataTypeNames.nameOf(4) + ')';
            if (this.initialized) {
                if (this.type != 4 || this.buffer == null || this.buffer.limit() < 8) {
                    throw new IllegalArgumentException(("Failed requirement.".toString()));
                }
                this.buffer.rewind();
                str = str + ", value = " + this.buffer.getDouble();
                break;
            }
            break;
        case 4:
            str = str + "xplmType_FloatArray (" + DataTypeNames.nameOf(5) + ')';
            if (this.initialized) {
                String str5 = str + ", value = {";
                for (int i = 0; i < getCount(); i++) {
                    str5 = str5 + (i > 0 ? ", " : "") + "(" + i + ") " + this.buffer.asFloatBuffer().get(i);
                }
                if (getCount() < getLength()) {
                    str5 = str5 + "...";
                }
                StringBuilder floatBuilder = new StringBuilder(str5);
                floatBuilder.append('}');
                str = floatBuilder.toString();
                break;
            } else {
                break;
            }
        case 5:
            str = str + "xplmType_IntArray (" + DataTypeNames.nameOf(6) + ')';
            if (this.initialized) {
                String str6 = str + ", value = {";
                for (int i = 0; i < getCount(); i++) {
                    str6 = str6 + (i > 0 ? ", " : "") + "(" + i + ") " + this.buffer.asIntBuffer().get(i);
                }
                if (getCount() < getLength()) {
                    str6 = str6 + "...";
                }
                StringBuilder intArrayBuilder = new StringBuilder(str6);
                intArrayBuilder.append('}');
                str = intArrayBuilder.toString();
                break;
            } else {
                break;
            }
        case 6:
            str = str + "xplmType_Data (" + DataTypeNames.nameOf(7) + ')';
            if (this.initialized) {
                String str7 = str + ", value = {";
                ByteBuffer dataBuffer = getDataBuffer();
                int count = getCount();
                for (int i3 = 0 ; i3 < count; i3++) {
                    if (i3 != 0 ) {
                        str7 = str7 + ", ";
                    }
                    str7 = str7 + String.valueOf(dataBuffer.get(i3) & 0xff);
                }
                StringBuilder dataBuilder = new StringBuilder(str7);
                dataBuilder.append('}');
                str = dataBuilder.toString();
                break;
            } else {
                break;
            }
        }
        this.buffer.position(position);
        return str;
    }
}
