/*
 * Holds the mutable state of one Data Matrix encoding run. It stores the input as one char per
 * ISO-8859-1 byte, a read position with a tail to skip, the growing codeword buffer and the chosen
 * ZXing SymbolInfo. Encoders read characters through getCurrentChar and hasMoreCharacters and
 * write through appendCodeword. They call updateSymbolInfo with the codeword count they need so
 * the symbol grows to fit.
 */
package unnamed;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
    public Dimension lowerBound;
    public Dimension upperBound;
    public int pos;
    public SymbolInfo symbolInfo;
    public int skipAtEnd;
    public final String msg;
    public SymbolShapeHint shape;
    public final StringBuilder codewords;
    public int newEncoding;

    /**
     * String.getBytes replaces each character ISO-8859-1 cannot hold with '?', and that encoding
     * uses one byte per char. So a '?' byte at index i whose source char is not '?' marks input
     * that cannot be encoded, and the constructor rejects it. Masking with 255 turns signed bytes
     * into chars 0 to 255, so byte -23 becomes char 233.
     */
    public EncoderContext(String str) {
        byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            char c = (char) (bytes[i] & 255);
            if (c == '?' && str.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.msg = sb.toString();
        this.shape = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(str.length());
        // Starts at -1 until an encoder sets it.
        this.newEncoding = -1;
    }

    public final int getCodewordCount() {
        return this.codewords.length();
    }

    public final char getCurrentChar() {
        return this.msg.charAt(this.pos);
    }

    /**
     * The last skipAtEnd characters count as already consumed. With a message of length 10 and
     * skipAtEnd 2, this turns false once pos reaches 8.
     */
    public final boolean hasMoreCharacters() {
        return this.pos < this.msg.length() - this.skipAtEnd;
    }

    /**
     * The symbol is looked up again only when none is chosen yet or the requested count exceeds
     * the current data capacity, so the chosen symbol never shrinks. The final true makes lookup
     * fail instead of returning null when no symbol in the shape and size bounds fits.
     */
    public final void updateSymbolInfo(int i) {
        if (this.symbolInfo == null || i > this.symbolInfo.getDataCapacity()) {
            this.symbolInfo = SymbolInfo.lookup(i, this.shape, this.lowerBound, this.upperBound, true);
        }
    }

    public final void appendCodeword(char c) {
        this.codewords.append(c);
    }
}
