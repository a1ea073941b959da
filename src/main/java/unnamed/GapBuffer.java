/*
 * Edits a string by keeping the original text and overlaying one editable window of it in a
 * CharGap array that has a free gap. Here gapStart and gapEnd mark the span of text the window
 * replaces, while the CharGap's own gapStart, gapEnd and capacity describe its free gap. replace
 * moves the gap to each edit and grows the array when needed. An edit outside the window flattens
 * everything to a string and opens a new window; length and toString join the window with the text
 * around it.
 */
package unnamed;

public final class GapBuffer {
    public CharGap gap;
    public int gapEnd;
    public int gapStart;
    public String text;

    public GapBuffer(String text) {
        this.text = text;
        this.gapStart = -1;
        this.gapEnd = -1;
    }

    /**
     * Stored window chars plus text outside the window, e.g. capacity 255 with a 124-char gap and
     * a 138-char window over 1000 chars gives 131 + 862 = 993.
     */
    public final int length() {
        CharGap buffer = this.gap;
        if (buffer != null) {
            int capacity = buffer.capacity;
            int bufferGapStart = buffer.gapStart;
            return capacity - (buffer.gapEnd - bufferGapStart) + (this.text.length() - (this.gapEnd - this.gapStart));
        }
        return this.text.length();
    }

    public final void replace(int start, int end, String text) {
        if (!(start <= end)) {
            throw new IllegalArgumentException(Concat.of("start index must be less than or equal to end index: ", start, " > ", end).toString());
        }
        if (!(start >= 0)) {
            throw new IllegalArgumentException(ConcatInt.of("start must be non-negative, but was ", start).toString());
        }
        CharGap buffer = this.gap;
        // First edit, e.g. replace(500, 510, "abc") on 1000 chars: before = after = 64, slots 0–66
        // hold prefix and "abc", 191–254 the suffix, the gap is 67–191 and the window spans text
        // 436–574.
        if (buffer == null) {
            int size = Math.max(255, text.length() + 128);
            char[] chars = new char[size];
            int before = Math.min(start, 64);
            int after = Math.min(this.text.length() - end, 64);
            StringChars.getCharsInto(this.text, chars, 0, start - before, start);
            StringChars.getCharsInto(this.text, chars, size - after, end, after + end);
            StringChars.getCharsInto(text, chars, before, 0, text.length());
            this.gap = new CharGap(chars, before + text.length(), size - after);
            this.gapStart = start - before;
            this.gapEnd = end + after;
            return;
        }
        int relativeStart = start - this.gapStart;
        int relativeEnd = end - this.gapStart;
        if (!(relativeStart < 0 || relativeEnd > buffer.capacity - (buffer.gapEnd - buffer.gapStart))) {
            int growth = text.length() - (relativeEnd - relativeStart);
            int gapLength = buffer.gapEnd - buffer.gapStart;
            // Capacity doubles until the added room covers the shortfall, e.g. capacity 255, gap
            // 10, growth 300 needs 290 more, so 510 fails and 1020 is used.
            if (growth > gapLength) {
                int needed = growth - gapLength;
                int newCapacity = buffer.capacity;
                do {
                    newCapacity *= 2;
                } while (newCapacity - buffer.capacity < needed);
                char[] grown = new char[newCapacity];
                ArrayCopy.copyInto(buffer.chars, grown, 0, 0, buffer.gapStart);
                int oldCapacity = buffer.capacity;
                int oldGapEnd = buffer.gapEnd;
                int tailLength = oldCapacity - oldGapEnd;
                int newGapEnd = newCapacity - tailLength;
                ArrayCopy.copyInto(buffer.chars, grown, newGapEnd, oldGapEnd, tailLength + oldGapEnd);
                buffer.chars = grown;
                buffer.capacity = newCapacity;
                buffer.gapEnd = newGapEnd;
            }
            int currentGapStart = buffer.gapStart;
            // The gap is moved onto the replaced range by shifting the chars between them across
            // it, so the replaced chars fall inside the gap and are dropped.
            if (relativeStart < currentGapStart && relativeEnd <= currentGapStart) {
                char[] chars = buffer.chars;
                ArrayCopy.copyInto(chars, chars, buffer.gapEnd - (currentGapStart - relativeEnd), relativeEnd, currentGapStart);
                buffer.gapStart = relativeStart;
                buffer.gapEnd -= currentGapStart - relativeEnd;
            } else if (relativeStart >= currentGapStart || relativeEnd < currentGapStart) {
                int moveEnd = (buffer.gapEnd - currentGapStart) + relativeStart;
                char[] chars = buffer.chars;
                ArrayCopy.copyInto(chars, chars, currentGapStart, buffer.gapEnd, moveEnd);
                buffer.gapStart += moveEnd - buffer.gapEnd;
                buffer.gapEnd = (buffer.gapEnd - currentGapStart) + relativeEnd;
            } else {
                buffer.gapEnd = (buffer.gapEnd - currentGapStart) + relativeEnd;
                buffer.gapStart = relativeStart;
            }
            StringChars.getCharsInto(text, buffer.chars, buffer.gapStart, 0, text.length());
            buffer.gapStart += text.length();
            return;
        }
        // Clearing the window makes the recursive call take the first-edit path, so it recurses
        // only once.
        this.text = toString();
        this.gap = null;
        this.gapStart = -1;
        this.gapEnd = -1;
        replace(start, end, text);
    }

    @Override
    public final String toString() {
        CharGap buffer = this.gap;
        if (buffer == null) {
            return this.text;
        }
        StringBuilder builder = new StringBuilder().append(this.text, 0, this.gapStart).append(buffer.chars, 0, buffer.gapStart).append(buffer.chars, buffer.gapEnd, buffer.capacity - buffer.gapEnd).append(this.text, this.gapEnd, this.text.length());
        return builder.toString();
    }
}
