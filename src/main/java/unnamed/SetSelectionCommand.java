/*
 * An editing command that sets the text selection in an EditingBuffer from a stored start and end.
 * onResult clamps both values to 0..length and passes the smaller one first: start=8 and end=3 on
 * a 5-character buffer become setSelection(3, 5). Equality and hashing use both values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.input.EditingBuffer;

public final class SetSelectionCommand implements EditCommand
{
    public final int end;
    public final int start;

    public SetSelectionCommand(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onResult(EditingBuffer editingBuffer)
    {
        Intrinsics.checkNotNullParameter(editingBuffer, "buffer");
        int coerceInt = RangeUtils.coerceInt(this.start, 0, editingBuffer.getLength());
        int coerceInt2 = RangeUtils.coerceInt(this.end, 0, editingBuffer.getLength());
        // Equal clamped values take the else branch and give a collapsed selection at that offset.
        if (coerceInt < coerceInt2) {
            editingBuffer.setSelection(coerceInt, coerceInt2);
        } else {
            editingBuffer.setSelection(coerceInt2, coerceInt);
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode()
    {
        // 31*start+end, so (1, 2) hashes to 33.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringBuilder = new StringBuilder("SetSelectionCommand(start=");
        stringBuilder.append(this.start);
        stringBuilder.append(", end=");
        return ConstantFormats.appendIntChar(stringBuilder, this.end, ')');
    }
}
