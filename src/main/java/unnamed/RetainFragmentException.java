/*
 * Exception for a retain-instance request on a fragment. It passes 0, the fragment and a message
 * containing the fragment's string form to FragmentAccessor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class RetainFragmentException extends FragmentAccessor
{
    public RetainFragmentException(Fragment fragment) 
    {
        super(0, fragment, "Attempting to get retain instance for fragment " + fragment);
    }
}
