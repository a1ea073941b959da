/*
 * Keeps selection listeners for a Fragment subclass in a LinkedHashSet, so they stay in insertion
 * order and are held only once.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.d$c;

import java.util.LinkedHashSet;

public abstract class SelectorFragment<S> extends Fragment {
    public final LinkedHashSet onSelectionListeners = new LinkedHashSet();

    public boolean addOnSelectionListener(d$c listener) {
        // Returns false when the same listener is already in the set.
        return this.onSelectionListeners.add(listener);
    }
}
