/*
 * Builds a fragment violation whose message names the fragment and the container it is being added
 * to through a <fragment> tag.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentTagException extends FragmentViolation {
    public FragmentTagException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
    }
}
