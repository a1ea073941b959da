/*
 * Keeps protobuf fields in parallel arrays. tags[i] packs a field number in its upper bits and a
 * wire type in its low three bits, values[i] holds the matching value, and count says how many
 * slots are in use. writeTo and getSerializedSize walk the same slots and dispatch on wire type
 * the same way, and the size is computed once and cached. addField appends only on a mutable set,
 * growing both arrays together. equals and hashCode look only at the first count slots.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet2 {
    /**
     * Shared empty set. It is immutable, so addField on it throws UnsupportedOperationException.
     */
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet2(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    /**
     * Mutable set with room for eight fields before the first growth.
     */
    public UnknownFieldSet2() {
        this(0, new int[8], new Object[8], true);
    }

    /**
     * Wire type 0 writes a varint, 1 eight fixed bytes, 2 length-delimited bytes and 5 four fixed
     * bytes. Type 3 writes a group: a start tag, the nested set written recursively, and an end
     * tag of type 4. Any other type, 4 included, throws a RuntimeException wrapping
     * InvalidWireType. An empty set writes nothing.
     */
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int i2 = this.tags[i];
                Object obj = this.values[i];
                // Example: tag 26 splits into field 26 >>> 3 = 3 and wire type 26 & 7 = 2, so its
                // value is written as bytes.
                int i3 = i2 >>> 3;
                int i4 = i2 & 7;
                if (i4 == 0) {
                    codedOutput.writeUInt64(i3, (Long) obj);
                } else if (i4 == 1) {
                    codedOutput.writeFixed64(i3, (Long) obj);
                } else if (i4 == 2) {
                    codedOutput.writeBytes(i3, (ByteString) obj);
                } else if (i4 == 3) {
                    CodedOutputStream codedOutputStream = codedOutput.output;
                    codedOutputStream.writeTag(i3, 3);
                    ((UnknownFieldSet2) obj).writeTo(codedOutput);
                    codedOutputStream.writeTag(i3, 4);
                } else if (i4 != 5) {
                    int code = ProtocolException2.DEFAULT_CODE;
                    ProtocolException2.InvalidWireType invalidWireType = new ProtocolException2.InvalidWireType();
                    throw new RuntimeException(invalidWireType);
                } else {
                    codedOutput.writeFixed32(i3, (Integer) obj);
                }
            }
        }
    }

    /**
     * Same dispatch as writeTo, summing each field's encoded length. Type 4 and unknown types
     * throw IllegalStateException. A count of 0 gives 0.
     */
    public final int getSerializedSize() {
        int i;
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.count; i4++) {
            int i5 = this.tags[i4];
            Object obj = this.values[i4];
            int i6 = i5 >>> 3;
            int i7 = i5 & 7;
            if (i7 == 0) {
                i = CodedOutputStream.computeUInt64Size(i6, (Long) obj);
            } else if (i7 == 1) {
                ((Long) obj).longValue();
                i = CodedOutputStream.fixed64Size(i6);
            } else if (i7 == 2) {
                i = CodedOutputStream.computeBytesSize(i6, (ByteString) obj);
            } else if (i7 != 3) {
                if (i7 != 5) {
                    int code = ProtocolException2.DEFAULT_CODE;
                    ProtocolException2.InvalidWireType invalidWireType = new ProtocolException2.InvalidWireType();
                    throw new IllegalStateException(invalidWireType);
                }
                ((Integer) obj).intValue();
                i = CodedOutputStream.fixed32Size(i6);
            } else {
                // a group is framed by a start tag and an end tag
                i = ((UnknownFieldSet2) obj).getSerializedSize() + (CodedOutputStream.computeTagSize(i6) * 2);
            }
            i3 += i;
        }
        // Cached, so later calls return at once without walking the fields.
        this.memoizedSize = i3;
        return i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet2)) {
            return false;
        }
        UnknownFieldSet2 unknownFieldSet2 = (UnknownFieldSet2) obj;
        int i = this.count;
        boolean z = false;
        // Sets are equal only with the same count, the same tags in the same order, and values
        // equal slot by slot. Capacity beyond count is ignored, so a fresh set and EMPTY are
        // equal.
        if (i == unknownFieldSet2.count) {
            int[] iArr = this.tags;
            int[] iArr2 = unknownFieldSet2.tags;
            int i2 = 0;
            while (true) {
                if (i2 >= i) {
                    z = true;
                    break;
                } else if (iArr[i2] != iArr2[i2]) {
                    break;
                } else {
                    i2++;
                }
            }
            if (z) {
                Object[] objArr = this.values;
                Object[] objArr2 = unknownFieldSet2.values;
                int i3 = this.count;
                int i4 = 0;
                z = false;
                while (true) {
                    if (i4 >= i3) {
                        z = true;
                        break;
                    } else if (!objArr[i4].equals(objArr2[i4])) {
                        break;
                    } else {
                        i4++;
                    }
                }
                if (!z) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds count, then the used tags, then the used values, each sequence seeded with 17 and
        // multiplied by 31, matching what equals compares. An empty set gives (527 * 31 + 17) * 31
        // + 17 = 506991.
        int i = (527 + this.count) * 31;
        int[] iArr = this.tags;
        int i2 = 17;
        int i3 = 0;
        int i4 = 17;
        int i5 = 0;
        while (i5 < this.count) {
            i4 = iArr[i5] + (i4 * 31);
            i5++;
        }
        int i6 = (i + i4) * 31;
        Object[] objArr = this.values;
        int i7 = this.count;
        while (i3 < i7) {
            i2 = objArr[i3].hashCode() + (i2 * 31);
            i3++;
        }
        return i6 + i2;
    }

    /**
     * The tag must be packed as the field number shifted left by 3 plus the wire type, since
     * writeTo and getSerializedSize decode it that way.
     */
    public final void addField(int i, Object obj) {
        if (this.mutable) {
            int i2 = this.count;
            int[] iArr = this.tags;
            if (i2 == iArr.length) {
                // Full arrays grow by 8 while holding fewer than 4 fields, otherwise by half. So 0
                // becomes 8, 8 becomes 12, and 12 becomes 18.
                int length = iArr.length + (i2 < 4 ? 8 : i2 >> 1);
                this.tags = Arrays.copyOf(iArr, length);
                // Both arrays are resized to the same length, so tags[i] and values[i] stay
                // paired.
                this.values = Arrays.copyOf(this.values, length);
            }
            int[] iArr2 = this.tags;
            int i3 = this.count;
            iArr2[i3] = i;
            this.values[i3] = obj;
            this.count = i3 + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }
}
