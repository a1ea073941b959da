/*
 * Keeps protobuf-style fields that were not recognised, as parallel arrays of tags and values,
 * each tag packing a field number (tag >>> 3) and a wire type (tag & 7). getSerializedSize
 * computes and caches the encoded length, and writeTo writes each entry through the writer call
 * for its wire type. A group entry (type 3) holds a nested UnknownFields, and both methods recurse
 * into it. Equality and hash code look only at the first count entries. DEFAULT_INSTANCE is empty
 * and not mutable; the no-argument constructor makes a mutable instance with room for 8 entries.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFields {
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(0, new int[0], new Object[0], false);
    /**
     * Number of slots in use; every method ignores array slots at or past count.
     */
    public int count;
    /**
     * -1 until getSerializedSize caches a computed length.
     */
    public int memoizedSize;
    public boolean mutable;
    /**
     * tags[i] and values[i] describe the same entry; ensureCapacity grows both arrays together to
     * keep their lengths equal.
     */
    public int[] tags;
    public Object[] values;

    public UnknownFields() {
        this(0, new int[8], new Object[8], true);
    }

    /**
     * Grows only when minCapacity exceeds the current length. The new size is count plus half of
     * count, raised to minCapacity and then to at least 8. With count 8 and minCapacity 9 the size
     * is 8 + 4 = 12. With count 2 and minCapacity 3 it is 3, raised to 8.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > this.tags.length) {
            int count = this.count;
            int newCapacity = (count / 2) + count;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            if (newCapacity < 8) {
                newCapacity = 8;
            }
            this.tags = Arrays.copyOf(this.tags, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
    }

    /**
     * Returns the cached length after the first call. Wire type 0 is a varint holding a Long, 1 a
     * fixed64 Long, 2 length-delimited ByteData, 3 a group holding a nested instance, and 5 a
     * fixed32 Integer; any other type throws IllegalStateException.
     */
    public final int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int totalSize = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType == 2) {
                        totalSize += CodedOutput.computeBytesSize(fieldNumber, (ByteData) this.values[i]);
                    } else if (wireType == 3) {
                        // A group counts two tags, start and end, plus the nested size. For field
                        // 4 with a nested size of 10, the total is 2 times the tag size of field
                        // 4, plus 10.
                        totalSize += (CodedOutput.computeTagSize(fieldNumber) * 2) + ((UnknownFields) this.values[i]).getSerializedSize();
                    } else if (wireType != 5) {
                        int code = InvalidDataException.code;
                        throw new IllegalStateException(new InvalidDataException.InvalidWireTypeException());
                    } else {
                        ((Integer) this.values[i]).intValue();
                        // A fixed32 length depends only on the field number; the cast above still
                        // makes a value of the wrong type fail.
                        totalSize += CodedOutput.computeFixed32Size(fieldNumber);
                    }
                } else {
                    ((Long) this.values[i]).longValue();
                    totalSize += CodedOutput.computeFixed64Size(fieldNumber);
                }
            } else {
                totalSize += CodedOutput.computeUInt64Size(fieldNumber, (Long) this.values[i]);
            }
        }
        this.memoizedSize = totalSize;
        return totalSize;
    }

    /**
     * Writes the same entries in the same order that getSerializedSize measures. A group is
     * written as a type-3 start tag, its nested fields written recursively, then a type-4 end tag,
     * matching the two tags counted for it. An unknown wire type throws RuntimeException.
     */
    public final void writeTo(CodedWriter output) throws IOException {
        if (this.count == 0) {
            return;
        }
        // Makes a null writer fail with NullPointerException; this is reached only when there is
        // at least one entry.
        output.getClass();
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType == 2) {
                        output.writeBytes(fieldNumber, (ByteData) value);
                    } else if (wireType == 3) {
                        // Group tags are written straight to the writer's underlying CodedOutput,
                        // while the nested entries go through the writer itself.
                        CodedOutput codedOutput = output.output;
                        codedOutput.writeTag(fieldNumber, 3);
                        ((UnknownFields) value).writeTo(output);
                        codedOutput.writeTag(fieldNumber, 4);
                    } else if (wireType != 5) {
                        int code = InvalidDataException.code;
                        throw new RuntimeException(new InvalidDataException.InvalidWireTypeException());
                    } else {
                        output.writeFixed32(fieldNumber, (Integer) value);
                    }
                } else {
                    output.writeFixed64(fieldNumber, (Long) value);
                }
            } else {
                output.writeUInt64(fieldNumber, (Long) value);
            }
        }
    }

    /**
     * Compares count, then tags, then values in slot order, only within count; spare capacity, the
     * mutable flag and the cached size do not affect the result.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) obj;
        int count = this.count;
        if (count != other.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] otherTags = other.tags;
        boolean tagsEqual = true;
        for (int i = 0; i < count; i++) {
            if (tags[i] != otherTags[i]) {
                tagsEqual = false;
                break;
            }
        }
        if (!tagsEqual) {
            return false;
        }
        Object[] values = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        int i = 0;
        while (true) {
            if (i >= valueCount) {
                return true;
            }
            // A slot within count is expected to hold a non-null value; a nested group is compared
            // by calling this same method on it.
            if (!values[i].equals(otherValues[i])) {
                return false;
            }
            i++;
        }
    }

    /**
     * Hashes count, the tags and the values, with the tag and value hashes each starting at 17,
     * over the same entries that equals compares. For an empty instance: 527 times 31 is 16337,
     * plus 17 is 16354, times 31 is 506974, plus 17 is 506991.
     */
    @Override
    public final int hashCode() {
        int count = this.count;
        int result = (527 + count) * 31;
        int[] tags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = (tagsHash * 31) + tags[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] values = this.values;
        int valuesHash = 17;
        for (int i = 0; i < this.count; i++) {
            valuesHash = (valuesHash * 31) + values[i].hashCode();
        }
        return combined + valuesHash;
    }

    /**
     * The arrays are stored as given, not copied, and their length becomes the starting capacity;
     * memoizedSize starts at -1 so that the first getSerializedSize computes the length.
     */
    public UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }
}
