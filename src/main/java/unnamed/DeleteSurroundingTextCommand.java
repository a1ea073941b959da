/*
 * An edit command that deletes text on both sides of a position in a Compose EditingBuffer. Both
 * lengths are fixed and checked at construction. equals, hashCode and toString make it a value
 * type over those two lengths.
 */
package unnamed;

import androidx.compose.ui.text.input.EditingBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        boolean z = true;
        // Zero is allowed for either length; a negative value such as (-1, 2) makes the
        // constructor throw IllegalArgumentException naming both values.
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            z = false;
        }
        if (z) {
            return;
        }
        throw new IllegalArgumentException(("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.").toString());
    }

    @Override // unnamed.EditCommand
    public final void applyTo(EditingBuffer editingBuffer) {
        Intrinsics.checkNotNullParameter(editingBuffer, "buffer");
        // The span after c goes to a first, with its end clamped by d(): c=5, lengthAfterCursor=3,
        // d()=6 gives a(5, 6).
        int i = editingBuffer.c;
        editingBuffer.a(i, Math.min(this.lengthAfterCursor + i, editingBuffer.d()));
        // b is read only after the first call, and the start is clamped at 0: b=2,
        // lengthBeforeCursor=4 gives a(0, 2).
        editingBuffer.a(Math.max(0, editingBuffer.b - this.lengthBeforeCursor), editingBuffer.b);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) obj;
        return this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Combines both lengths so equal commands hash equally, e.g. (2, 3) gives 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        m.append(this.lengthBeforeCursor);
        m.append(", lengthAfterCursor=");
        return ConstantFormats.appendIntChar(m, this.lengthAfterCursor, ')');
    }
}
