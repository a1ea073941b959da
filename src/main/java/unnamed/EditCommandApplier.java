/*
 * Applies batches of edit commands in order to one EditingBuffer and publishes the result as a new
 * EditorValue holding the text, selection and composition. The buffer is kept between batches, so
 * each batch starts from the previous batch's state. If any command throws, the rest of the batch
 * is skipped. A RuntimeException is then raised whose message describes the buffer and lists the
 * batch, with the original exception as its cause.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.text.input.EditingBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class EditCommandApplier {
    /**
     * The last value published by a successful batch; a failing batch leaves it unchanged.
     */
    public EditorValue state;
    public EditingBuffer buffer;

    public EditCommandApplier() {
        RichText initialText = RichTexts.EMPTY;
        long cursor = TextSpan.ZERO;
        this.state = new EditorValue(initialText, cursor, null);
        buffer = new EditingBuffer(initialText, state.selection);
    }

    public final EditorValue applyEditCommands(List<? extends EditCommand> editCommands) {
        Intrinsics.checkNotNullParameter(editCommands, "editCommands");
        Exception exception = null;
        // Holds the command being applied, so the error message can point at the one that failed.
        EditCommand command = null;
        try {
            int size = editCommands.size();
            for (int i = 0; i < size; i++) {
                command = editCommands.get(i);
                command.onResult(buffer);
            }
        } catch (Exception e) {
            exception = e;
        }
        if (exception == null) {
            String finalText = buffer.toString();
            RichText annotatedString = new RichText(finalText, null, 6);
            long cursorRange = TextSpans.pack(buffer.b, buffer.c);
            TextSpan composition = buffer.c();
            this.state = new EditorValue(annotatedString, cursorRange, composition);
            return state;
        }
        StringBuilder detailedMessage = new StringBuilder();
        int bufferLength = buffer.d();
        String compositionText = String.valueOf(buffer.c());
        long selectionRange = TextSpans.pack(buffer.b, buffer.c);
        detailedMessage.append("Error while applying EditCommand batch to buffer (" +
                "length=" + bufferLength + ", composition=" + compositionText +
                ", selection=" + TextSpan.format(selectionRange) + "):\n");

        ListOps.joinTo(editCommands, detailedMessage, new CommandDescriber(command, this), 60);
        throw new RuntimeException(detailedMessage.toString(), exception);
    }
}
