/*
 * A no-argument function that returns a value of type R.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Producer<R> extends Function0<R> {
    R invoke();
}
