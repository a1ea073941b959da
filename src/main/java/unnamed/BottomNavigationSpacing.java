/*
 * Supplies two fixed resource ids to gp3: b() returns hc4.design_bottom_navigation_margin and d()
 * returns gd4.design_bottom_navigation_item.
 */
package unnamed;

import android.content.Context;

public final class BottomNavigationSpacing extends gp3 {
    public BottomNavigationSpacing(Context context) {
        super(context);
    }

    @Override
    public final int b() {
        return hc4.design_bottom_navigation_margin;
    }

    @Override
    public final int d() {
        return gd4.design_bottom_navigation_item;
    }
}
