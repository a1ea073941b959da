/*
 * Abstract callback that takes a Throwable and can be used as a Kotlin function from Throwable to
 * Unit, with handle left to subclasses.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableHandler implements Function1<Throwable, Unit> {
    public abstract void handle(Throwable throwable);
}
