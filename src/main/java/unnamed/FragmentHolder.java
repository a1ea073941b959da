/*
 * Wraps a fragment host callback. commit marks the host's fragment manager state as not saved.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHolder {
    public final HostCallback<?> fragment;

    public FragmentHolder(FragmentActivity.HostCallbacks hostCallbacks) {
        this.fragment = hostCallbacks;
    }

    public final void commit() {
        this.fragment.fragmentManager.noteStateNotSaved();
    }
}
