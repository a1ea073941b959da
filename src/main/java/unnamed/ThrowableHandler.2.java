/*
 * A completion node that is also a Throwable-to-Unit function; subclasses supply handle.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableHandler extends CompletionNode implements Function1<Throwable, Unit> {

    public abstract void handle(Throwable error);
}
