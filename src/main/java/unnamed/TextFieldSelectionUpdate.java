/*
 * A three-argument lambda that applies a new selection range to a text field. It takes start and
 * end offsets plus a flag, maps the offsets when the flag is false, and compares them to the
 * current selection. A changed range that fits within the text is sent to the controller's
 * onValueChange with the same text; an out-of-range one resets the selection state instead. It
 * returns whether a new value was sent.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.internal.Lambda;

public final class TextFieldSelectionUpdate extends Lambda implements Function3 {
    public final TextFieldController callback;
    public final ExpandableManager state;
    public final OffsetMapping mapper;
    public final TextFieldValue textFieldValue;
    /**
     * Gates the whole update: when it is false, invoke does nothing and returns false.
     */
    public final boolean singleLine;

    public TextFieldSelectionUpdate(TextFieldController textFieldController,
                             ExpandableManager textDragObserver,
                             OffsetMapping offsetMapping,
                             TextFieldValue textFieldValue,
                             boolean z) {
        super(3);
        this.mapper = offsetMapping;
        this.singleLine = z;
        this.textFieldValue = textFieldValue;
        this.state = textDragObserver;
        this.callback = textFieldController;
    }

    @Override
    public final Object invoke(Object start, Object end, Object reversed) {
        int intValue = ((Number) start).intValue();
        int intValue2 = ((Number) end).intValue();
        // A true flag leaves the offsets unmapped and also clears the selection mode below.
        boolean booleanValue = ((Boolean) reversed).booleanValue();
        OffsetMapping offsetMapping = this.mapper;
        if (!booleanValue) {
            // Both ends are mapped the same way, and only when the flag is false.
            intValue = offsetMapping.mapOffset(intValue);
        }
        if (!booleanValue) {
            intValue2 = offsetMapping.mapOffset(intValue2);
        }
        boolean enabled = this.singleLine;
        boolean handled = false;
        if (enabled) {
            boolean changed;
            long selection = this.textFieldValue.selection;
            int marker = TextRange.marker;
            // the selection start is kept in the upper 32 bits
            if (intValue == (int) (selection >> 32) && intValue2 == TextRange.flattenBorder(selection)) {
                changed = false;
            } else {
                changed = true;
            }
            if (changed) {
                // Both ends must lie between 0 and the text length, with the length itself
                // allowed.
                if (Math.min(intValue, intValue2) >= 0 && Math.max(intValue, intValue2) <= this.textFieldValue.text.length()
                ) {
                    // When the flag is set or the range is collapsed (such as 3 to 3), the pending
                    // update is cleared and the selection mode is set to None; otherwise
                    // updateSelection runs.
                    if (booleanValue || intValue == intValue2) {
                        ExpandableManager expandableManager = this.state;
                        TextFieldController controller = expandableManager.controller;
                        if (controller != null) {
                            controller.hasPendingUpdate = false;
                        }
                        expandableManager.setSelectionMode(SelectionMode.None);
                    } else {
                        this.state.updateSelection();
                    }
                    // The new value keeps the current text and replaces only the selection. For
                    // example, with text hello and selection 0 to 0, a call of 1, 3, false with an
                    // identity mapping sends range 1 to 3 and returns true. A call of 2, 9, false
                    // fails the bounds check because 9 exceeds 5.
                    this.callback.onValueChange.invoke(
                            new TextFieldValue(
                                    this.textFieldValue.text,
                                    ComposeFunctions.textRange(intValue, intValue2),
                                    null));
                    handled = true;
                } else {
                    // Out-of-range offsets reset the selection state but send no value, so the
                    // result stays false.
                    ExpandableManager expandableManager = this.state;
                    TextFieldController controller = expandableManager.controller;
                    if (controller != null) {
                        controller.hasPendingUpdate = false;
                    }
                    expandableManager.setSelectionMode(SelectionMode.None);
                }
            }
        }
        return Boolean.valueOf(handled);
    }
}
