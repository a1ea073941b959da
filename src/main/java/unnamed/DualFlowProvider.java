/*
 * Extends StateProvider with getters for two Compose State objects, a primary and a secondary one.
 */
package unnamed;

import androidx.compose.runtime.State;

public interface DualFlowProvider extends StateProvider {
    State getPrimaryFlow();

    State getSecondaryFlow();
}
