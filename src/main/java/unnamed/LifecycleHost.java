package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Deprecated alias of LifecycleOwner that adds nothing.
 */
@Deprecated
public interface LifecycleHost extends LifecycleOwner {
    Lifecycle getLifecycle();
}
