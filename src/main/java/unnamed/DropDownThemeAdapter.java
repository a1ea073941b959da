/*
 * Spinner adapter contract adding calls to apply and read a drop-down theme.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface DropDownThemeAdapter extends SpinnerAdapter
{
    void applyDropDownViewTheme();

    Resources.Theme getDropDownViewTheme();
}
