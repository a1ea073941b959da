/*
 * Runs one text-editing command, chosen by commandId, against the TextFieldValueState passed to
 * invoke. Cursor and selection commands act on that state directly. Undo, redo, deactivation and
 * text edits go through the shared EditorState's controller, history, applyEdits and
 * onValueChange. Cases 28 to 41 repeat cases 2 to 15 in a different order, and the cut and copy
 * cases also call notifySelectionChanged. Only the read-only newline and tab commands write
 * flagHolder, and they only clear it to false.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the editing command selected by commandId on the text field state.
 */
public final class CommandExecutor extends Lambda implements Function1 {
    /**
     * Selects the command. It goes through Helpers.decrementChecked, so the case labels match that
     * helper's result, not commandId directly.
     */
    public final int commandId;
    /**
     * Supplies the controller, history, readOnly flag, applyEdits and onValueChange used by the
     * commands that do more than move the cursor.
     */
    public final EditorState editorState;
    /**
     * Set to false only when a newline or tab insertion is refused because the editor is
     * read-only. No case sets it to true.
     */
    public final Flag flagHolder;

    public CommandExecutor(int commandId, EditorState editorState, Flag flagHolder) {
        // Arity 1, because invoke takes the state as its single argument.
        super(1);
        this.commandId = commandId;
        this.editorState = editorState;
        this.flagHolder = flagHolder;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a TextFieldValueState. Any other type fails the cast with
        // ClassCastException, and the check below fails fast on null.
        TextFieldValueState state = (TextFieldValueState) object;
        Intrinsics.checkNotNullParameter(state, "$this$commandExecutionContext");
        // Any result outside 0 to 46 falls to default and leaves the state untouched. Every path
        // returns Unit.INSTANCE.
        switch (Helpers.decrementChecked(this.commandId)) {
            case 0:
                CollapseOrMoveLeft collapseOrMoveKey = CollapseOrMoveLeft.INSTANCE;
                Intrinsics.checkNotNullParameter(collapseOrMoveKey, "or");
                // holder.floatValue is cleared first, even when the text is empty and nothing else
                // changes.
                state.holder.floatValue = null;
                if (state.textHolder.content.length() > 0) {
                    // A collapsed selection is handed to CollapseOrMoveLeft. A real selection only
                    // collapses in place: to TextRange.min in right-to-left text, otherwise to
                    // TextRange.max.
                    if (TextRange.isCollapsed(state.range)) {
                        collapseOrMoveKey.invoke(state);
                    } else if (state.isRtl()) {
                        int min = TextRange.min(state.range);
                        state.setSelection(min, min);
                    } else {
                        int max = TextRange.max(state.range);
                        state.setSelection(max, max);
                    }
                }
                break;
            case 1:
                CollapseOrMoveRight collapseOrMoveKey2 = CollapseOrMoveRight.INSTANCE;
                Intrinsics.checkNotNullParameter(collapseOrMoveKey2, "or");
                state.holder.floatValue = null;
                if (state.textHolder.content.length() > 0) {
                    // Mirror of the previous case. The collapsed case goes to CollapseOrMoveRight,
                    // and the ends chosen for right-to-left and left-to-right text are swapped.
                    if (TextRange.isCollapsed(state.range)) {
                        collapseOrMoveKey2.invoke(state);
                    } else if (state.isRtl()) {
                        int max2 = TextRange.max(state.range);
                        state.setSelection(max2, max2);
                    } else {
                        int min2 = TextRange.min(state.range);
                        state.setSelection(min2, min2);
                    }
                }
                break;
            case 2:
                state.moveToStart();
                break;
            case 3:
                state.moveToEnd();
                break;
            case 4:
                state.moveUpLine();
                break;
            case 5:
                state.moveDownLine();
                break;
            case 6:
                state.moveWordLeft();
                break;
            case 7:
                state.moveWordRight();
                break;
            case 8:
                state.moveToParagraphStart();
                break;
            case 9:
                state.moveToParagraphEnd();
                break;
            case 10:
                // Scope moves need both non-empty text and a non-null scope. findOffset gets
                // direction -1 here and +1 in the next case, and its result becomes a collapsed
                // cursor.
                if (state.textHolder.content.length() > 0) {
                    ScopeItem scopeItem = state.scope;
                    if (scopeItem != null) {
                        int findOffset = state.findOffset(scopeItem, -1);
                        state.setSelection(findOffset, findOffset);
                    }
                }
                break;
            case 11:
                if (state.textHolder.content.length() > 0) {
                    ScopeItem scopeItem2 = state.scope;
                    if (scopeItem2 != null) {
                        int findOffset2 = state.findOffset(scopeItem2, 1);
                        state.setSelection(findOffset2, findOffset2);
                    }
                }
                break;
            case 12:
                if (state.textHolder.content.length() > 0) {
                    SelectionSpan selectionSpan = state.selection;
                    if (selectionSpan != null) {
                        // Same pattern with mapCursor on the selection span. A null span, or empty
                        // text, leaves the cursor where it was.
                        int mapCursor = state.mapCursor(selectionSpan, -1);
                        state.setSelection(mapCursor, mapCursor);
                    }
                }
                break;
            case 13:
                if (state.textHolder.content.length() > 0) {
                    SelectionSpan selectionSpan2 = state.selection;
                    if (selectionSpan2 != null) {
                        int mapCursor2 = state.mapCursor(selectionSpan2, 1);
                        state.setSelection(mapCursor2, mapCursor2);
                    }
                }
                break;
            case 14:
                state.holder.floatValue = null;
                if (state.textHolder.content.length() > 0) {
                    // Puts a collapsed cursor at offset 0, but only when there is any text.
                    state.setSelection(0, 0);
                }
                break;
            case 15:
                state.selectAll();
                break;
            case 16:
                // Deactivates the controller instead of changing the text or selection.
                this.editorState.controller.setActive(false);
                break;
            case 17:
                this.editorState.controller.undoAction();
                break;
            case 18:
                this.editorState.controller.redoAction();
                break;
            case 19:
                // A null list from getSegments skips the edit entirely. Otherwise the whole list
                // is passed to applyEdits. Cases 20 to 24 follow the same pattern with other
                // filters.
                List<EditCommand> segments = state.getSegments(WordStartFilter.INSTANCE);
                if (segments != null) {
                    this.editorState.applyEdits(segments);
                    break;
                }
                break;
            case 20:
                List<EditCommand> segments2 = state.getSegments(WordEndFilter.INSTANCE);
                if (segments2 != null) {
                    this.editorState.applyEdits(segments2);
                    break;
                }
                break;
            case 21:
                List<EditCommand> segments3 = state.getSegments(LineStartFilter.INSTANCE);
                if (segments3 != null) {
                    this.editorState.applyEdits(segments3);
                    break;
                }
                break;
            case 22:
                List<EditCommand> segments4 = state.getSegments(DeleteSelectionFilter.INSTANCE);
                if (segments4 != null) {
                    this.editorState.applyEdits(segments4);
                    break;
                }
                break;
            case 23:
                List<EditCommand> segments5 = state.getSegments(LineEndFilter.INSTANCE);
                if (segments5 != null) {
                    this.editorState.applyEdits(segments5);
                    break;
                }
                break;
            case 24:
                List<EditCommand> segments6 = state.getSegments(ParagraphFilter.INSTANCE);
                if (segments6 != null) {
                    this.editorState.applyEdits(segments6);
                    break;
                }
                break;
            case 25:
                state.holder.floatValue = null;
                if (state.textHolder.content.length() > 0) {
                    // Selects from 0 to the content length, so "hello" gives 0..5. Empty text
                    // keeps the old selection.
                    state.setSelection(0, state.textHolder.content.length());
                    break;
                }
                break;
            case 26:
                // Each clipboard action is followed by notifySelectionChanged, as are the repeated
                // movement cases after it.
                state.cutSelection();
                state.notifySelectionChanged();
                break;
            case 27:
                state.copySelection();
                state.notifySelectionChanged();
                break;
            case 28:
                if (state.textHolder.content.length() > 0) {
                    ScopeItem scopeItem3 = state.scope;
                    if (scopeItem3 != null) {
                        int findOffset3 = state.findOffset(scopeItem3, -1);
                        state.setSelection(findOffset3, findOffset3);
                    }
                }
                state.notifySelectionChanged();
                break;
            case 29:
                if (state.textHolder.content.length() > 0) {
                    ScopeItem scopeItem4 = state.scope;
                    if (scopeItem4 != null) {
                        int findOffset4 = state.findOffset(scopeItem4, 1);
                        state.setSelection(findOffset4, findOffset4);
                    }
                }
                state.notifySelectionChanged();
                break;
            case 30:
                if (state.textHolder.content.length() > 0) {
                    SelectionSpan selectionSpan3 = state.selection;
                    if (selectionSpan3 != null) {
                        int mapCursor3 = state.mapCursor(selectionSpan3, -1);
                        state.setSelection(mapCursor3, mapCursor3);
                    }
                }
                state.notifySelectionChanged();
                break;
            case 31:
                if (state.textHolder.content.length() > 0) {
                    SelectionSpan selectionSpan4 = state.selection;
                    if (selectionSpan4 != null) {
                        int mapCursor4 = state.mapCursor(selectionSpan4, 1);
                        state.setSelection(mapCursor4, mapCursor4);
                    }
                }
                state.notifySelectionChanged();
                break;
            case 32:
                state.holder.floatValue = null;
                if (state.textHolder.content.length() > 0) {
                    state.setSelection(0, 0);
                }
                state.notifySelectionChanged();
                break;
            case 33:
                state.selectAll();
                state.notifySelectionChanged();
                break;
            case 34:
                state.moveToEnd();
                state.notifySelectionChanged();
                break;
            case 35:
                state.moveToStart();
                state.notifySelectionChanged();
                break;
            case 36:
                state.moveUpLine();
                state.notifySelectionChanged();
                break;
            case 37:
                state.moveDownLine();
                state.notifySelectionChanged();
                break;
            case 38:
                state.moveWordLeft();
                state.notifySelectionChanged();
                break;
            case 39:
                state.moveWordRight();
                state.notifySelectionChanged();
                break;
            case 40:
                state.moveToParagraphStart();
                state.notifySelectionChanged();
                break;
            case 41:
                state.moveToParagraphEnd();
                state.notifySelectionChanged();
                break;
            case 42:
                state.holder.floatValue = null;
                if (state.textHolder.content.length() > 0) {
                    long selectionRange = state.range;
                    // Collapses the selection to TextRange.start of the current range, after
                    // clearing holder.floatValue, and only when there is text.
                    int position = TextRange.start(selectionRange);
                    state.setSelection(position, position);
                    break;
                }
                break;
            case 43:
                // The newline, and the tab in the next case, are inserted through applyEdits as a
                // single TextInsertion. In read-only mode nothing is inserted, and
                // flagHolder.value becomes false instead.
                if (!this.editorState.readOnly) {
                    this.editorState.applyEdits(ListHelpers.listOf(new TextInsertion("\n", 1)));
                    break;
                } else {
                    this.flagHolder.value = false;
                    break;
                }
            case 44:
                if (!this.editorState.readOnly) {
                    this.editorState.applyEdits(ListHelpers.listOf(new TextInsertion("\t", 1)));
                    break;
                } else {
                    this.flagHolder.value = false;
                    break;
                }
            case 45:
                TextHistory textHistory = this.editorState.history;
                if (textHistory != null) {
                    long selectionRange2 = state.range;
                    // Records a value built from the current value, text holder and range before
                    // stepping back through the history.
                    textHistory.record(TextFieldValue.create(state.currentValue, state.textHolder, selectionRange2, 4));
                }
                TextHistory textHistory2 = this.editorState.history;
                TextFieldValue textFieldValue = null;
                if (textHistory2 != null) {
                    TextHistory.HistoryEntry historyEntry = textHistory2.undoHead;
                    // Steps back only if the undo head has a predecessor, so the last remaining
                    // entry is never popped. The popped entry is pushed onto the redo stack,
                    // totalLength drops by its text length, and the predecessor's value is
                    // emitted. For example, with entries A then B (head B, 4 characters), undo
                    // leaves head A and redo head B, lowers totalLength by 4, and passes A to
                    // onValueChange.
                    if (historyEntry != null) {
                        TextHistory.HistoryEntry historyEntry2 = historyEntry.previous;
                        if (historyEntry2 != null) {
                            textHistory2.undoHead = historyEntry2;
                            textHistory2.totalLength -= historyEntry.value.annotated.text.length();
                            textHistory2.redoHead = new TextHistory.HistoryEntry(textHistory2.redoHead, historyEntry.value);
                            textFieldValue = historyEntry2.value;
                        }
                    }
                    // With no history, or nothing to step back to, onValueChange is not called.
                    if (textFieldValue != null) {
                        this.editorState.onValueChange.invoke(textFieldValue);
                        break;
                    }
                }
                break;
            case 46:
                TextHistory textHistory3 = this.editorState.history;
                if (textHistory3 != null) {
                    // Redo pops the redo head, pushes its value back onto the undo stack, adds its
                    // text length to totalLength, then emits that value. Unlike undo, it records
                    // nothing first, and an empty redo stack or null history does nothing.
                    TextHistory.HistoryEntry historyEntry3 = textHistory3.redoHead;
                    TextFieldValue textFieldValue2 = null;
                    if (historyEntry3 != null) {
                        textHistory3.redoHead = historyEntry3.previous;
                        textHistory3.undoHead = new TextHistory.HistoryEntry(textHistory3.undoHead, historyEntry3.value);
                        textHistory3.totalLength = textHistory3.totalLength + historyEntry3.value.annotated.text.length();
                        textFieldValue2 = historyEntry3.value;
                    }
                    if (textFieldValue2 != null) {
                        this.editorState.onValueChange.invoke(textFieldValue2);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
