/*
 * Callback contract notified when a view is attached or detached, and when state is reset.
 */
package unnamed;

import android.view.View;

public interface AnimationListener {
    public void onAttach(View view);

    public void onDetach(View view);

    public void onReset();
}
