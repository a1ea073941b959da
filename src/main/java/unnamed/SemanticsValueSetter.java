/*
 * A one-argument lambda, run on a semantics receiver, that records the given annotated text and a
 * text-layout action. The text is stored as a single-item list under the text key. The action
 * wraps the layout handler in a TextLayoutSetter with a null label, and the lambda returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsProperties;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SemanticsValueSetter extends Lambda implements Function1 {
    public final AnnotatedText text;
    public final TextLayoutHandler textLayoutHandler;

    public SemanticsValueSetter(AnnotatedText annotatedString, TextLayoutHandler textLayoutResult) {
        super(1);
        this.text = annotatedString;
        this.textLayoutHandler = textLayoutResult;
    }

    @Override
    public final Object invoke(Object obj) {
        ValueSetter2 semantics = (ValueSetter2) obj;
        // Both the receiver and the text are checked for null first, so a null stops the lambda
        // before any property is written.
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        Marker2<Object>[] markers = SemanticsProperties.properties;
        AnnotatedText text = this.text;
        Intrinsics.checkNotNullParameter(text, "value");
        // The text key holds a list; here it has just this one entry.
        semantics.set(TextKeys.text, ComposeFunctions.singleList(text));
        semantics.set(ActionKeys.textLayout, new SemanticsAction<>(null,
                new TextLayoutSetter(this.textLayoutHandler)));
        return Unit.INSTANCE;
    }
}
