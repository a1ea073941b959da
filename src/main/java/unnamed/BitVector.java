/*
 * Growable sequence of bits packed 32 per int, with bit n stored in words[n / 32] at position n &
 * 31, counting from the low end. Bits are added only at the end, either singly or as the low bits
 * of an int, and are read back by index. Equality, hashing and the text form all use the size
 * together with the whole word array.
 */
package unnamed;

import java.util.Arrays;

public final class BitVector implements Cloneable {
    public int size = 0;
    public int[] words = new int[1];

    public BitVector() {
    }

    /**
     * Adopts the given array as storage; size is taken as given and is not checked against
     * words.length * 32.
     */
    public BitVector(int size, int[] words) {
        this.words = words;
        this.size = size;
    }

    /**
     * Grows the storage first, then sets the bit only when true, because new words start as zero.
     * For example, at size 33 a true bit sets bit 1 of words[1].
     */
    public final void append(boolean z) {
        ensureCapacity(this.size + 1);
        if (z) {
            int[] iArr = this.words;
            int i = this.size;
            int i2 = i / 32;
            iArr[i2] = (1 << (i & 31)) | iArr[i2];
        }
        this.size++;
    }

    /**
     * Appends the low i2 bits of i, highest first, so appendBits(5, 3) appends true, false, true.
     * Capacity is reserved once before the loop.
     */
    public final void appendBits(int i, int i2) {
        if (i2 < 0 || i2 > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + i2);
        for (int i3 = i2; i3 > 0; i3--) {
            append(((i >> (i3 - 1)) & 1) == 1);
        }
    }

    /**
     * Capacity is words.length * 32 bits. Past that, the array becomes exactly (i + 31) / 32
     * words, keeping the old bits, so 33 bits need 2 words.
     */
    public final void ensureCapacity(int i) {
        if (i > (this.words.length << 5)) {
            int[] iArr = new int[(i + 31) / 32];
            System.arraycopy(this.words, 0, iArr, 0, this.words.length);
            this.words = iArr;
        }
    }

    @Override // java.lang.Object
    public final Object clone() {
        return new BitVector(this.size, this.words.clone());
    }

    public final boolean get(int i) {
        return ((1 << (i & 31)) & this.words[i / 32]) != 0;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BitVector)) {
            return false;
        }
        BitVector bitVector = (BitVector) obj;
        return this.size == bitVector.size && Arrays.equals(this.words, bitVector.words);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.words) + (this.size * 31);
    }

    /**
     * Prints X for a set bit and . for a clear one, with a space before each group of eight, the
     * first group included.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.size / 8) + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(i) ? 'X' : '.');
        }
        return sb.toString();
    }
}
