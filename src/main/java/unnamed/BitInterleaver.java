package unnamed;

public final class BitInterleaver {

    /**
     * Example: 0x4 gives 0x2, and 0x6 keeps both bits, giving 0x6.
     */
    public static final int interleaveBits(int input) {
        // For each pair of adjacent bits picked by the masks, the lower bit
        // becomes their OR and the upper bit their AND; other bits are kept.
        int lowBits = input & 0x12492492;
        int highBits = input & 0x24924924;

        return (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits) | (input & 0xC9249249);
    }
}
