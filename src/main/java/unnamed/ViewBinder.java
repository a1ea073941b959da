package unnamed;

import android.view.View;

/**
 * Marker interface typed by the View subclass it binds.
 */
public interface ViewBinder<T extends View> {
    /** The program's ViewFinder step: the string into the text view, then the view of that id in the root. */
    static View labelAndFind(int textRes, View textView, View root, int id) {
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }
}
