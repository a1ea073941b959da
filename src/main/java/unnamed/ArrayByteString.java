/*
 * A byte sequence backed directly by one byte array, answering index lookups, size, hashing,
 * decoding, UTF-8 checks and sink writes from that array. Equality first compares sizes and cached
 * hashes. When the other object is a different ByteSequence kind, it is asked to compare itself.
 * Otherwise the bytes are compared one by one.
 */
package unnamed;

import app.bottle.StringUtils;

import java.nio.charset.Charset;

public class ArrayByteString extends LeafByteSequence {
    /**
     * The constructor stores the caller's array as is, so later writes to that array show up in
     * this sequence.
     */
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // getClass() forces a NullPointerException for a null array before anything is stored.
        bytes.getClass();
        this.bytes = bytes;
    }

    public void prepareForCompare() {
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteSequence)) {
            return false;
        }
        if (this.size() != ((ByteSequence) other).size()) {
            return false;
        }
        // Sizes already match here, so two empty sequences are equal without any byte comparison.
        if (this.size() == 0) {
            return true;
        }
        // A different ByteSequence implementation is asked to compare itself, so the byte loop
        // below only ever sees two arrays.
        if (!(other instanceof ArrayByteString)) {
            return other.equals(this);
        }
        ArrayByteString otherBytes = (ArrayByteString) other;
        int thisHash = this.hash;
        int otherHash = otherBytes.hash;
        // Cached hashes are only used when both are nonzero; two differing nonzero hashes prove
        // the contents differ.
        if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
            return false;
        }
        int length = this.size();
        if (length > otherBytes.size()) {
            throw new IllegalArgumentException(("Length too large: " + length + this.size()));
        }
        if (length > otherBytes.size()) {
            throw new IllegalArgumentException(StringUtils.concat("Ran off end of other: 0, ", length, ", ", otherBytes.size()));
        }
        otherBytes.prepareForCompare();
        int i = 0;
        int j = 0;
        while (i < length) {
            if (this.bytes[i] != otherBytes.bytes[j]) {
                return false;
            }
            i++;
            j++;
        }
        return true;
    }

    @Override
    public byte byteAtUnchecked(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final int partialHash(int h, int length) {
        Charset charset = TextEncoding.DEFAULT;
        // Folds the first length bytes into h as 31*h + byte, since (h << 5) - h equals 31*h; e.g.
        // h=1 and byte 2 give 32-1+2 = 33.
        for (int i = 0; i < length; i++) {
            h = (h << 5) - h + this.bytes[i];
        }

        return h;
    }

    @Override
    public final ArrayByteString trimmed() {
        int end = ByteSequence.checkRange(0, 47, this.size());
        if (end == 0) {
            return ByteSequence.EMPTY;
        } else {
            return new ByteSlice(this.bytes, end);
        }
    }

    @Override
    public final String decodeString(Charset charset) {
        return new String(this.bytes, 0, this.size(), charset);
    }

    @Override
    public final void writeTo(ByteSink sink) {
        ((CodedByteSink) sink).writeBytes(this.size(), this.bytes);
    }

    @Override
    public final boolean isValidUtf8() {
        // Checks the whole array, from 0 to size, for well-formed UTF-8.
        return Utf8Checker.isValid(0, this.size(), this.bytes);
    }
}
