/*
 * Callback that gets a view with its insets and returns the insets to pass on, possibly changed.
 */
package unnamed;

import android.view.View;

public interface ViewInsetsListener {
    public ViewInsets onApplyInsets(View view, ViewInsets insets);
}
