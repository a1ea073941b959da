/*
 * A byte string that exposes only the first end bytes of its array, with a bounds-checked byteAt
 * and an unchecked variant for callers that have already validated the index.
 */
package unnamed;

public final class ByteSlice extends ArrayByteString {
    public final int end;

    public ByteSlice(byte[] bArr, int i) {
        super(bArr);
        ByteSequence.checkRange(0, i, bArr.length);
        this.end = i;
    }

    @Override
    public final int size() {
        return this.end;
    }

    @Override
    public final byte byteAt(int i) {
        // negative when i < 0 or i >= end
        if (((this.end - (i + 1)) | i) >= 0) {
            return this.bytes[i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(IntConcat.concat("Index < 0: ", i));
        }
        throw new ArrayIndexOutOfBoundsException(MessageConcat.concat("Index > length: ", i, ", ", this.end));
    }

    @Override
    public final void prepareForCompare() {
    }

    @Override
    public final byte byteAtUnchecked(int i) {
        return this.bytes[i];
    }
}
