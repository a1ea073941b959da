/*
 * A Kotlin Function type taking four arguments and returning R through apply.
 */
package unnamed;

import kotlin.Function;

public interface QuadFunction<P1, P2, P3, P4, R> extends Function<R> {
    R apply(P1 p1, P2 p2, P3 p3, P4 p4);
}
