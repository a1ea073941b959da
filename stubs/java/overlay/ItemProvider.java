package overlay;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stands in for the highlight-guide library's component (not served), under the names HintPopup calls: the view shown
 * over the target, where it sits (gravity, width in the library's units), its order among items and its animation.
 */
public interface ItemProvider {
    int getGravity();

    int getPriority();

    int getWidth();

    View createView(LayoutInflater inflater);

    int getAnimation();
}
