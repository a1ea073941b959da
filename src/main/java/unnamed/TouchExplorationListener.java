/*
 * Listener that, on every touch exploration change and whatever the enabled value, queries the
 * enabled accessibility service list and stores it on the owner.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import kotlin.jvm.internal.Intrinsics;

public final class TouchExplorationListener
        implements AccessibilityManager.TouchExplorationStateChangeListener
{
    public final androidx.compose.ui.platform.a_2 owner;

    public TouchExplorationListener(androidx.compose.ui.platform.a_2 owner)
    {
        this.owner = owner;
    }

    public final void onTouchExplorationStateChanged(boolean enabled)
    {
        androidx.compose.ui.platform.a_2 delegate = this.owner;
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        delegate.i_2 = delegate.f.getEnabledAccessibilityServiceList(-1);
    }
}
