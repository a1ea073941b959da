/*
 * Callback that gets a view with its window insets and returns the insets to pass on, possibly
 * changed.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
