/*
 * Turns a key event into either committed text or an editing command for a text field's input
 * handler, and returns whether the event was consumed. A key-down with a Unicode character goes
 * through dead-key composition, and the composed code point is committed when the handler is
 * editable. Otherwise the key is mapped to a command, which runs against a PreparedSelection built
 * from the current value, offset mapping, layout and shared selectionState holder. Any change in
 * text or selection is reported through onValueChange.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyEventProcessorRef extends FunctionReferenceImpl implements Function1 {
    public KeyEventProcessorRef(KeyInputHandler handler) {
        // Binds this function object to the handler's process method, with the handler as receiver
        // and one argument.
        super(1, handler, KeyInputHandler.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent p0 = ((KeyEventWrapper) obj).nativeEvent;
        Intrinsics.checkNotNullParameter(p0, "p0");
        KeyInputHandler handler = (KeyInputHandler) this.receiver;
        handler.getClass();
        CommitText textInput = null;
        boolean z = true;
        // Action 0 is KeyEvent.ACTION_DOWN, so key-ups and keys without a character skip text
        // entry and go straight to command mapping.
        if ((p0.getAction() == 0) && p0.getUnicodeChar() != 0) {
            DeadKeyBuffer deadKeys = handler.keyCombiner;
            deadKeys.getClass();
            Integer compose = null;
            int unicodeCharWithMeta = p0.getUnicodeChar();
            // The top bit is the platform's combining-accent flag; such a key leaves compose null,
            // so no text is committed and the event falls through to command handling.
            if ((-2147483648 & unicodeCharWithMeta) != 0) {
                // a dead key: remember it and combine it with the next character
                deadKeys.deadChar = Integer.valueOf(unicodeCharWithMeta & Integer.MAX_VALUE);
            } else if (deadKeys.deadChar != null) {
                Integer deadChar = deadKeys.deadChar;
                deadKeys.deadChar = null;
                // getDeadChar returns 0 when the accent and character have no combined form; the
                // typed character is then committed alone and the stored accent is dropped.
                int combined = KeyCharacterMap.getDeadChar(deadChar, unicodeCharWithMeta);
                if (!(combined == 0)) {
                    compose = combined;
                }
                if (compose == null) {
                    compose = unicodeCharWithMeta;
                }
            } else {
                compose = unicodeCharWithMeta;
            }
            if (compose != null) {
                StringBuilder sb = new StringBuilder();
                sb.appendCodePoint(compose.intValue());
                Intrinsics.checkNotNullExpressionValue(sb, "appendCodePointX");
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().appendCo\u2026ntX(codePoint).toString()");
                textInput = new CommitText(sb2, 1);
            }
        }

        FloatHolder floatHolder = handler.selectionState;
        if (textInput != null) {
            // On a read-only handler the text is not applied and false is returned, leaving the
            // event unconsumed.
            if (handler.editable) {
                handler.apply(LazyFactory.listOf(textInput));
                floatHolder.value = null;
                z = true;
            } else {
                z = false;
            }
            return z;
        }

        boolean consumed = false;
        // Only events whose getType is 2 are mapped; a mapped command of 0 means the key has no
        // command.
        if (KeyEventKt.getType(p0) == 2) {
            int command = handler.keyMapping.map(p0);
            // Commands for which Curves.editsText is true run only on an editable handler; others,
            // such as those Curves marks as not editing, run either way.
            if (command != 0 && (!Curves.editsText(command) || handler.editable)) {
                BooleanHolder result = new BooleanHolder();
                result.value = true;
                KeyCommandAction action = new KeyCommandAction(command, handler, result);
                TextLayoutProxy layoutResult = handler.state.getLayoutResult();
                TextValue value = handler.value;
                OffsetMap offsetMapping = handler.offsetMapping;
                PreparedSelection selection = new PreparedSelection(value, offsetMapping, layoutResult, floatHolder);
                action.invoke(selection);
                boolean sameSelection = TextRanges.rangesEqual(selection.selection, value.selection);
                StyledText text = selection.text;
                // onValueChange fires only when the selection range or the text differs from the
                // value held before the command.
                if (!sameSelection || !Intrinsics.areEqual(text, value.text)) {
                    long newSelection = selection.selection;
                    TextValue newValue = TextValue.copy(selection.value, text, newSelection, 4);
                    handler.onValueChange.invoke(newValue);
                }
                UndoHistory undoManager = handler.undoManager;
                if (undoManager != null) {
                    // Set whenever a command ran, even if nothing changed.
                    undoManager.forceNextSnapshot = true;
                }
                // The action can clear the result holder to report the key as not consumed.
                consumed = result.value;
            }
        }
        return consumed;
    }
}
