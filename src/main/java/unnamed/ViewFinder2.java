/*
 * An abstract view lookup: subclasses find a View by id and report whether a view is present.
 */
package unnamed;

import android.view.View;

public abstract class ViewFinder2 {

    public abstract View findViewById(int id);

    public abstract boolean hasView();
}
