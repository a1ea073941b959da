/*
 * Function type whose single invoke takes four objects and one Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface FiveArgFunction<P1, P2, P3, P4, P5, R> extends TypedFunction<R> {
   Object invoke(Object p0, Object p1, Object p2, Object p3, Serializable p4);
}
