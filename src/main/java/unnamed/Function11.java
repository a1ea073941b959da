/*
 * Marks a Kotlin reflective function type that takes eleven parameters and returns R.
 */
package unnamed;

import kotlin.reflect.KFunction;

public interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends KFunction<R> {
}
