/*
 * Fragment strict-mode violation raised when code reads a fragment's target request code; the
 * message names that fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class TargetRequestCodeException extends FragmentViolation {
    public TargetRequestCodeException(Fragment fragment) {
        // Arguments evaluate left to right, so checkFragment rejects a null fragment before the
        // message is built or FragmentViolation runs.
        super(1, checkFragment(fragment), "Attempting to get target request code from fragment " + fragment);
    }

    private static Fragment checkFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
    }
}
