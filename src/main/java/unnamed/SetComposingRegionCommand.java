/*
 * A text-editing command that sets the composing region of a buffer. It keeps the two ends it was
 * given, and apply clamps them and puts them in order. Commands with the same start and end are
 * equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SetComposingRegionCommand implements TextEditCommand {

    /**
     * start may be past end or outside the buffer; apply handles both cases.
     */
    public final int start;

    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(TextEditBuffer editingBuffer) {
        Intrinsics.checkNotNullParameter(editingBuffer, "buffer");
        // Any composition already there is cleared first, so if the new range is empty the buffer
        // is left with no composition.
        if (editingBuffer.compositionStart != -1) {
            editingBuffer.compositionStart = -1;
            editingBuffer.compositionEnd = -1;
        }
        // Both ends are clamped to the range 0 to the buffer length. For example, with length 5,
        // start 7 becomes 5 and start -2 becomes 0.
        int iCoerceIn = RangeUtils.coerceIn(this.start, 0, editingBuffer.length());
        int iCoerceIn2 = RangeUtils.coerceIn(this.end, 0, editingBuffer.length());
        // If both ends are equal after clamping, no composition is set.
        if (iCoerceIn != iCoerceIn2) {
            if (iCoerceIn < iCoerceIn2) {
                editingBuffer.setComposition(iCoerceIn, iCoerceIn2);
            } else {
                // Ends given in reverse order are swapped. For example, with length 5, start 7 and
                // end 2 become 5 and 2, so setComposition(2, 5) is called.
                editingBuffer.setComposition(iCoerceIn2, iCoerceIn);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        if (this.start != setComposingRegionCommand.start) {
            return false;
        }
        return this.end == setComposingRegionCommand.end;
    }

    @Override
    public final int hashCode() {
        // For example, start 2 and end 5 give 2 * 31 + 5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingRegionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return StringBuilders.appendClosing(sb, this.end, ')');
    }
}
