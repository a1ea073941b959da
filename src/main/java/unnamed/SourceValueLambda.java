/*
 * A zero-argument Producer that returns the controller's layout coordinates as they are at each
 * call, rather than a value captured at construction.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class SourceValueLambda extends Lambda implements Producer {
    public final TextFieldController source;

    public SourceValueLambda(TextFieldController controller) {
        super(0);
        this.source = controller;
    }

    @Override
    public final Object invoke() {
        return this.source.getLayoutCoordinates();
    }
}
