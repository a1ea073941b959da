/*
 * Interface with one method that returns a Kotlin Function of any type.
 */
package unnamed;

import kotlin.Function;

public interface FunctionAdapter {
    Function<?> a();
}
