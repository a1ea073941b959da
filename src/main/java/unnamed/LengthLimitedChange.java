/*
 * A Kotlin one-argument function object that casts each argument to String and forwards it to the
 * wrapped callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * InputField's change callback: passes the typed text on, cut to the character limit.
 */
public final class LengthLimitedChange extends Lambda implements Function1 {
    private final int limit;
    private final Function1<? super String, Unit> onValueChange;

    public LengthLimitedChange(int limit, Function1<? super String, Unit> onValueChange) {
        // Arity 1, which Kotlin's Lambda base requires.
        super(1);
        this.limit = limit;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object textObj) {
        String text = (String) textObj;
        // With limit 5, "abcdefg" is forwarded as "abcde", while text of five or fewer characters
        // goes through unchanged.
        onValueChange.invoke(text.length() > limit ? text.substring(0, limit) : text);
        return Unit.INSTANCE;
    }
}
