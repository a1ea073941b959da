package unnamed;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.unit.Density;

/**
 * Suspending check that yields a boolean result.
 */
public interface BooleanSuspendSource extends Density {

    /**
     * @param continuation continuation that receives the result
     * @return the result, or a suspension marker
     */
    Object checkEnabled(Continuation<? super Boolean> continuation);
}
