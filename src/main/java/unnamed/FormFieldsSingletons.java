/*
 * Defines the composable preview content for InputField. One lambda draws InputField with empty
 * arguments and a text callback that does nothing. A second lambda, which takes a scope, ignores
 * it and calls the first, so both previews render the same field.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The composable lambdas FormFieldsKt's previews show: an InputField with its default texts and
 * actions.
 */
public final class FormFieldsSingletons {
    public static final Function2 sharedContent = (Function2) ComposableLambdaKt.composableLambdaInstance(-1178352813, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // Compose's usual skip check: the field is redrawn only when the changed flags or the
        // composer require it.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Typing in the preview calls a callback that returns Unit and changes no state, so
            // the field's text never updates.
            FormFieldsKt.InputField(null, null, null, null, 0, null, null, text -> Unit.INSTANCE, null, composer, 0x0c00000, 0x17f);
        }
        return Unit.INSTANCE;
    });
    /**
     * The same lambda instance, not a copy, so changing sharedContent changes this preview as
     * well.
     */
    public static final Function2 inputFieldPreviewContent = sharedContent;
    public static final Function3 switchPreviewContent = (Function3) ComposableLambdaKt.composableLambdaInstance(1467091316, false, (Function3<Object, Composer, Integer, Unit>) (scope, composer, changed) -> {
        // It passes 0 as the changed flags, so inside sharedContent (0 & 0xb) is 0, not 2, and the
        // skip branch is never taken from here.
        sharedContent.invoke(composer, 0);
        return Unit.INSTANCE;
    });
}
