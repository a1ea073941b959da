/*
 * An abstract protobuf-style encoder. It declares write methods for tagged fields and for bare
 * values, and offers static helpers that count encoded bytes for varints, int32 values,
 * length-prefixed strings and groups. Subclasses supply the writing; the size helpers need no
 * instance and follow the 7-bits-per-byte varint layout.
 */
package unnamed;

import java.util.logging.Logger;
import kotlin.text.Charsets;

public abstract class CodedOutputStream extends HtmlSpanHelper {
    /**
     * One logger shared by all encoder subclasses.
     */
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
    /**
     * Read once at class load, so every subclass sees a fixed answer on whether unsafe memory
     * access is available.
     */
    public static final boolean unsafeEnabled = UnsafeAccess.supported;
    public ProtoWriter output;

    public abstract void writeBool(int n, boolean z);

    public abstract void writeByte(byte by);

    public abstract void writeFixed32(int n, int n2);

    public abstract void writeFixed32NoTag(int n);

    public abstract void writeFixed64(int n, long l);

    public abstract void writeFixed64NoTag(long l);

    public abstract void writeInt32(int n, int n2);

    public abstract void writeInt32NoTag(int n);

    public abstract void writeMessage(int n, ByteString byteString);

    public abstract void writeString(int n, String string);

    public abstract void writeTag(int n, int n2);

    public abstract void writeUInt32(int n, int n2);

    public abstract void writeUInt32NoTag(int n);

    public abstract void writeUInt64(int n, long l);

    public abstract void writeUInt64NoTag(long l);

    public CodedOutputStream() {
    }

    public CodedOutputStream(int n) {
    }

    /**
     * Sizes a group field. The tag is counted twice, once for the start marker and once for the
     * end marker, plus the message body measured with the given schema. The tag is the field
     * number shifted left by 3, so field 1 gives tag 8 (one byte), and a 20-byte body totals 22.
     */
    @Deprecated
    public static int computeGroupSize(int n, ScreenDataSource messageLite, MessageSchema2 schema) {
        int n2 = ((AbstractMessageLite) messageLite).getSerializedSize(schema);
        int n3 = CodedOutputStream.computeVarintSize(n << 3);
        return n3 + n3 + n2;
    }

    public static int computeInt32Size(int n) {
        // Non-negative values take the plain varint size.
        if (n >= 0) {
            return CodedOutputStream.computeVarintSize(n);
        }
        // Negative values are sign-extended to 64 bits on the wire, which always takes the full 10
        // varint bytes.
        return 10;
    }

    /**
     * Returns the length-prefix size plus the UTF-8 byte count, without any tag.
     */
    public static int computeStringSize(String string) {
        int n;
        try {
            n = Utf8.encodedLength(string);
        } catch (UnpairedSurrogateException unpairedSurrogateException) {
            // When an unpaired surrogate is rejected, the count comes from the JDK encoder, which
            // substitutes replacement bytes instead of failing.
            n = string.getBytes(Charsets.UTF_8).length;
        }
        int n2 = n;
        int n3 = CodedOutputStream.computeVarintSize(n2);
        return n3 + n2;
    }

    /**
     * Each varint byte carries 7 bits, so the result is the number of 7-bit groups up to the
     * highest set bit, from 1 to 5. For example, 127 takes one byte. 300 fails the first mask but
     * passes the second, so it takes 2. Any negative int has its top bit set and takes 5.
     */
    public static int computeVarintSize(int n) {
        if ((n & 0xFFFFFF80) == 0) {
            return 1;
        }
        if ((n & 0xFFFFC000) == 0) {
            return 2;
        }
        // -2097152 masks bits 21 and above, so this passes for values below 2^21.
        if ((-2097152 & n) == 0) {
            return 3;
        }
        if ((n & 0xF0000000) == 0) {
            return 4;
        }
        return 5;
    }

    /**
     * Applies the same 7-bit grouping to 64-bit values. Negatives always take 10 bytes; otherwise
     * the count starts at 2 and grows as known-full groups are shifted out. For example, 2^35 has
     * a bit at 35 or above, so it is shifted right by 28 to 128 with n = 6. Neither later mask
     * matches, giving 6 bytes for its 36 bits.
     */
    public static int computeVarint64Size(long l) {
        if ((-128L & l) == 0L) {
            return 1;
        }
        if (l < 0L) {
            return 10;
        }
        int n = 2;
        // A bit at 35 or above means at least 6 bytes; shifting out 28 bits (four groups) lets the
        // smaller checks below finish the count.
        if ((-34359738368L & l) != 0L) {
            l >>>= 28;
            n = 6;
        }
        // A bit at 21 or above in what remains adds two more groups.
        if ((l & -2097152L) != 0L) {
            l >>>= 14;
            n += 2;
        }
        // A bit at 14 or above adds the last group.
        if ((l & -16384L) != 0L) {
            n += 1;
        }
        return n;
    }
}
