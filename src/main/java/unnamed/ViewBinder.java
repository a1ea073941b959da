package unnamed;

import android.view.View;

/**
 * Marker interface typed by the View subclass it binds.
 */
public interface ViewBinder<T extends View> {
}
