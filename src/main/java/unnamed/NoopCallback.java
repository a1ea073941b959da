/*
 * A shared one-argument lambda that accepts a TextFieldValue and does nothing. TextFieldController
 * uses it as the default value-change callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopCallback extends Lambda implements Function1 {
    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // The cast lets null through, so the not-null check is what rejects a missing value. A
        // non-TextFieldValue argument fails at the cast.
        Intrinsics.checkNotNullParameter((TextFieldValue) value, "it");
        return Unit.INSTANCE;
    }
}
