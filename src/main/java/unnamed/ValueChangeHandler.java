/*
 * Handles a new text field value. It resets the controller's focus state when the text differs
 * from the stored selection, forwards the value to the controller's current onValueChange, and
 * invalidates the view.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueChangeHandler extends Lambda implements Function1 {
    public final TextFieldController textFieldController;
    public ValueChangeHandler(TextFieldController textFieldController) {
        super(1);
        this.textFieldController = textFieldController;
    }

    @Override
    public final Object invoke(Object value) {
        TextFieldValue newValue = (TextFieldValue) value;
        Intrinsics.checkNotNullParameter(newValue, "it");
        String str = newValue.a_10.a;
        TextFieldController textFieldController = this.textFieldController;
        uc text = textFieldController.selection;
        // A null selection counts as different from any non-null text. For example, a selection
        // "hi" and new text "hi!" also reset the focus state to None.
        if (!Intrinsics.areEqual(str, text != null ? text.a : null)) {
            textFieldController.focusStateHolder.setValue(zi2.None);
        }
        // The forward happens after the reset, so the callback already sees the reset focus state.
        // It is looked up on each call, so replacing onValueChange takes effect at once.
        textFieldController.onValueChange.invoke(newValue);
        textFieldController.view.invalidate();
        return Unit.INSTANCE;
    }
}
