/*
 * Contract for adding a view into a given container and for setting a visibility value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewContainer {
    void addView(ViewGroup container, View view);

    void setVisibility(int i);
}
