/*
 * Callable reference type whose invokeSix takes four plain arguments, a Composer and an Integer.
 */
package unnamed;

import kotlin.reflect.KFunction;
import androidx.compose.runtime.Composer;

public interface SixArgFunction<P1, P2, P3, P4, P5, P6,  R> extends KFunction<R> {

    public abstract Object invokeSix(Object arg1, Object arg2, Object arg3, Object arg4, Composer arg5, Integer arg6);
}
