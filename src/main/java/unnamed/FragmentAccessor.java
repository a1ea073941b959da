/*
 * Abstract base whose constructor hands the fragment and text to its parent, then rejects a null
 * fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentAccessor extends ew5 {
    public FragmentAccessor(int type, Fragment fragment, String text) {
        super(fragment, text);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
