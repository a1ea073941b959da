/*
 * Handle on a subcomposition. It can be given composable content, be disposed, and report whether
 * it is disposed or active.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public interface SubcomposeHandle {
    void dispose();
    boolean isDisposed();
    boolean isActive();
    void setContent(Function2<? super Composer, ? super Integer, Unit> function2);
}
