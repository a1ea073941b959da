/*
 * Holds protocol buffer fields a message did not recognize in two parallel arrays: tags[i] packs
 * the field number and wire type, and values[i] holds the payload. Only the first count entries
 * are live. Entries can be added only while mutable. getSerializedSize and writeTo walk the
 * entries in insertion order with the same wire-type dispatch, recursing into child sets for
 * groups. equals and hashCode read only the live entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public final class UnknownFieldSet3
{
    /**
     * Empty and immutable, so callers must replace it with newInstance before adding fields.
     */
    public static final UnknownFieldSet3 DEFAULT_INSTANCE = new UnknownFieldSet3(0, new int[0], new Object[0], false);
    /**
     * -1 means the size has not been computed yet; the first call to getSerializedSize stores it
     * and later calls reuse it.
     */
    public int memoizedSize = -1;
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet3(final int count, final int[] tags, final Object[] values, final boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet3 newInstance() {
        return new UnknownFieldSet3(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize == -1) {
            int size = 0;
            for (int i = 0; i < this.count; ++i) {
                // The wire type is kept in the low three bits of the tag
                final int tag = this.tags[i];
                // A tag of 0x08 splits into field 1 and wire type 0, a varint.
                final int fieldNumber = tag >>> 3;
                final int wireType = tag & 0x7;
                int fieldSize;
                int valueSize;
                int tagSize;
                if (wireType != 0) {
                    if (wireType == 1) {
                        ((Long) this.values[i]).longValue();
                        fieldSize = OutputEncoder.computeVarint32Size(fieldNumber << 3) + 8;
                    } else if (wireType == 2) {
                        ByteSequence bytes = (ByteSequence) this.values[i];
                        Logger logger = OutputEncoder.logger;
                        // Length-delimited: tag, varint length, then the bytes, so a 5-byte value
                        // in field 2 costs 1 + 1 + 5 = 7 bytes.
                        int length = bytes.size();
                        int lengthSize = OutputEncoder.computeVarint32Size(length) + length;
                        fieldSize = OutputEncoder.computeVarint32Size(fieldNumber << 3) + lengthSize;
                    } else if (wireType != 3) {
                        // Wire types other than 0, 1, 2, 3 and 5, including the end-group type 4,
                        // throw.
                        if (wireType != 5) {
                            int marker = InvalidProtocolException.marker;
                            InvalidWireTypeException exception = new InvalidWireTypeException();
                            throw new IllegalStateException(exception);
                        }
                        ((Integer) this.values[i]).intValue();
                        fieldSize = OutputEncoder.computeVarint32Size(fieldNumber << 3) + 4;
                    } else {
                        Logger logger = OutputEncoder.logger;
                        valueSize = ((UnknownFieldSet3) this.values[i]).getSerializedSize();
                        int groupTagSize = OutputEncoder.computeVarint32Size(fieldNumber << 3);
                        // A group is framed by start and end tags with the same field number; the
                        // wire-type bits do not change the varint length, so the start tag's size
                        // is counted twice.
                        tagSize = groupTagSize + groupTagSize;
                        fieldSize = tagSize + valueSize;
                    }
                } else {
                    // A varint field 1 holding 150 takes 1 tag byte plus 2 value bytes, 3 in
                    // total.
                    valueSize = OutputEncoder.computeVarint64Size((Long) this.values[i]);
                    tagSize = OutputEncoder.computeVarint32Size(fieldNumber << 3);
                    fieldSize = tagSize + valueSize;
                }
                size += fieldSize;
            }
            this.memoizedSize = size;
            return size;
        }
        return memoizedSize;
    }

    /**
     * n must already be a packed tag; on an immutable set, including DEFAULT_INSTANCE, this throws
     * UnsupportedOperationException.
     */
    public final void addField(final int n, final Object o) {
        if (this.mutable) {
            this.ensureCapacity(this.count + 1);
            this.tags[this.count] = n;
            this.values[this.count] = o;
            ++this.count;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public final void writeTo(final MessageWriter messageWriter) {
        if (this.count == 0) {
            return;
        }
        for (int i = 0; i < this.count; ++i) {
            final int n = this.tags[i];
            final Object value = this.values[i];
            final int n2 = n & 0x7;
            final int n3 = n >>> 3;
            if (n2 != 0) {
                if (n2 != 1) {
                    if (n2 != 2) {
                        if (n2 != 3) {
                            if (n2 != 5) {
                                int marker = InvalidProtocolException.marker;
                                InvalidWireTypeException exception = new InvalidWireTypeException();
                                throw new RuntimeException(exception);
                            }
                            messageWriter.writeFixed32(n3, (Integer) value);
                        }
                        else {
                            // A group is written as a start tag of wire type 3, then the child
                            // set's fields, then an end tag of wire type 4.
                            messageWriter.output.writeTag(n3, 3);
                            ((UnknownFieldSet3)value).writeTo(messageWriter);
                            messageWriter.output.writeTag(n3, 4);
                        }
                    }
                    else {
                        messageWriter.writeBytes(n3, (ByteSequence)value);
                    }
                }
                else {
                    messageWriter.writeFixed64(n3, (Long) value);
                }
            }
            else {
                messageWriter.writeVarint64(n3, (Long) value);
            }
        }
    }

    public final void ensureCapacity(final int n) {
        if (n > this.tags.length) {
            // Grows to 1.5 times count, or to n if that is larger, and never below 8: count 8 with
            // n 9 gives 12. Both arrays get the same length so they stay parallel.
            int n2 = this.count / 2 + this.count;
            if (n2 < n) {
                n2 = n;
            }
            int length;
            if ((length = n2) < 8) {
                length = 8;
            }
            this.tags = Arrays.copyOf(this.tags, length);
            this.values = Arrays.copyOf(this.values, length);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof UnknownFieldSet3)) {
            return false;
        }
        final UnknownFieldSet3 unknownFieldSet3 = (UnknownFieldSet3)o;
        final int count = this.count;
        if (count != unknownFieldSet3.count) {
            return false;
        }
        final int[] tags = this.tags;
        final int[] tags2 = unknownFieldSet3.tags;
        // Entries are compared in order, so the same fields in a different order are unequal;
        // spare capacity, memoizedSize and mutable are ignored.
        for (int i = 0; i < count; ++i) {
            if (tags[i] != tags2[i]) {
                return false;
            }
        }
        final Object[] values = this.values;
        final Object[] values2 = unknownFieldSet3.values;
        for (int count2 = this.count, j = 0; j < count2; ++j) {
            if (!values[j].equals(values2[j])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        // 527 is 17 * 31, so count is folded in as if starting from a seed of 17; like equals, the
        // hash reads only live entries.
        int result = count + 527;
        final int[] tags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < count; ++i) {
            tagsHash = tagsHash * 31 + tags[i];
        }
        result = result * 31 + tagsHash;
        final Object[] values = this.values;
        int valuesHash = 17;
        for (int n5 = this.count, j = 0; j < n5; ++j) {
            valuesHash = valuesHash * 31 + values[j].hashCode();
        }
        return result * 31 + valuesHash;
    }

    public UnknownFieldSet3() {
        this(0, new int[8], new Object[8], true);
    }
}
