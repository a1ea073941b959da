/*
 * Runnable that assigns transition names to pairs of views: for each index below count, the view
 * in views gets the name at the same index in names, and the view in targetViews gets the name in
 * targetNames. All four lists are read by index and must hold at least count elements, or get
 * throws IndexOutOfBoundsException.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameSetter implements Runnable {
    public final ArrayList targetNames;
    public final int count;
    public final ArrayList names;
    public final ArrayList targetViews;
    public final ArrayList views;

    public TransitionNameSetter(int count, ArrayList views, ArrayList names, ArrayList targetViews, ArrayList targetNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public final void run() {
        // With count 0 or less the loop does not run and no names change.
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.views.get(i);
            String name = (String) this.names.get(i);
            ViewCompat.setTransitionName(view, name);
            ViewCompat.setTransitionName((View) this.targetViews.get(i), (String) this.targetNames.get(i));
        }
    }
}
