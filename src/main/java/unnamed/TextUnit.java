/*
 * Reads and compares a text size packed into one long. The low 32 bits hold the float value's
 * bits, and bits 32 to 39 hold an index into TYPES, whose entries 0, 1<<32 and 2<<32 describe as
 * Unspecified, sp and em. Equality, hashing and toString all work on this raw long, so two
 * instances are equal only when every bit matches.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitType;

public final class TextUnit {
    public static final TextUnitType[] TYPES;
    public static final long UNSPECIFIED;
    public final long packedValue;

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static String describe(long j) {
        long jTypeOf = typeOf(j);
        // For example, 0x1_41400000 has type index 1 and value bits 0x41400000, which is 12.0f, so
        // it prints "12.0.sp".
        return TextUnitType.equalsRaw(jTypeOf, 0L) ? "Unspecified" : TextUnitType.equalsRaw(jTypeOf, 4294967296L) ? valueOf(j) + ".sp" : TextUnitType.equalsRaw(jTypeOf, 8589934592L) ? valueOf(j) + ".em" : "Invalid";
    }

    public static final boolean equalsRaw(long j, long j2) {
        return j == j2;
    }

    public static int hashOf(long j) {
        // Folds the high word into the low word, so both the type and the value bits affect the
        // hash.
        return (int) ((j >>> 32) ^ j);
    }

    public static final long typeOf(long j) {
        TextUnitType[] textUnitTypeArr = TYPES;
        // The mask keeps the 8 bits above the value. The index picks a TYPES entry, which is
        // returned as its packed type value.
        return textUnitTypeArr[(int) ((j & 0xff00000000L) >>> 32)].packedValue;
    }

    public static final float valueOf(long j) {
        // The low word is read back as IEEE float bits, so a NaN value stays NaN.
        return Float.intBitsToFloat((int) (j & 0xffffffffL));
    }

    public final boolean equals(Object obj) {
        if (obj instanceof TextUnit) {
            // Compares the packed bits rather than the float values, so NaN values with the same
            // bits are equal, which float comparison would not allow.
            return equalsRaw(this.packedValue, ((TextUnit) obj).packedValue);
        }
        return false;
    }

    public final int hashCode() {
        return hashOf(this.packedValue);
    }

    public final String toString() {
        return describe(this.packedValue);
    }

    static {
        // The position of each entry in the array must equal its type value shifted right by 32,
        // because typeOf uses those bits as the index.
        TextUnitType[] textUnitTypeArr = {new TextUnitType(0L), new TextUnitType(4294967296L), new TextUnitType(8589934592L)};
        TYPES = textUnitTypeArr;
        // Type 0 with a NaN value marks an unspecified size.
        UNSPECIFIED = Packing.packLongFloat(0L, Float.NaN);
    }
}
