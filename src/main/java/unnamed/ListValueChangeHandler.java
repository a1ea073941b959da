/*
 * A one-argument Kotlin function that takes a list of edit commands and applies it through the
 * EditProcessor to get a new TextFieldValue. It pushes that value to the current text input
 * session, if there is one, and then reports it to onValueChange. The session is read from a
 * shared ValueRef on every call, so a session set or cleared after construction is picked up.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListValueChangeHandler extends Lambda implements Function1 {
    public final EditProcessor editProcessor;
    public final Function1<TextFieldValue, Unit> onValueChange;
    public final ValueRef<TextInputSession> stateHolder;

    public ListValueChangeHandler(EditProcessor processor, TextFieldController.ValueChangeHandler valueChangeHandler, ValueRef valueRef) {
        super(1);
        editProcessor = processor;
        onValueChange = valueChangeHandler;
        stateHolder = valueRef;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        // The session is read here, at call time, rather than captured in the constructor.
        TextInputSession session = this.stateHolder.value;
        EditProcessor processor = this.editProcessor;
        Intrinsics.checkNotNullParameter(processor, "editProcessor");
        Function1<TextFieldValue, Unit> onValueChange = this.onValueChange;
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        TextFieldValue x = processor.apply(list);
        // With no active session, only the input session update is skipped; onValueChange still
        // receives the new value.
        if (session != null) {
            session.updateState(null, x);
        }
        onValueChange.invoke(x);
        return Unit.INSTANCE;
    }
}
