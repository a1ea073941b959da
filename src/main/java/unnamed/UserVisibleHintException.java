/*
 * Exception for setting a fragment's user visible hint, with a message naming the hint value and
 * the fragment, built through ew5.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends ew5 {
  public UserVisibleHintException(Fragment fragment, boolean isVisibleToUser) {
    super(
        fragment,
        "Attempting to set user visible hint to "
            + isVisibleToUser
            + " for fragment "
            + fragment);
  }
}
