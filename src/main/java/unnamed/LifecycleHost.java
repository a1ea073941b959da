/*
 * Deprecated LifecycleOwner that redeclares getLifecycle and adds no other members.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

@Deprecated
public interface LifecycleHost extends LifecycleOwner {
    Lifecycle getLifecycle();
}
