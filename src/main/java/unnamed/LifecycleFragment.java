/*
 * A platform Fragment typed as a LifecycleListener, adding no members.
 */
package unnamed;

import android.app.Fragment;

public final class LifecycleFragment extends Fragment implements LifecycleListener
{
}
