/*
 * Callbacks a menu host drives: create the menu with an inflater, prepare it, report a selected
 * item and get back a boolean, and report the menu closing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks 
{
    boolean onMenuItemSelected(MenuItem item);

    void onMenuClosed(Menu menu);

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    void onPrepareMenu(Menu menu);
}
