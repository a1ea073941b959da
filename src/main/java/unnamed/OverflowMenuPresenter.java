/*
 * Menu presenter whose p(z) runs the inherited handling, then passes the same flag to p on the
 * inherited z.
 */
package unnamed;

import android.content.Context;

public final class OverflowMenuPresenter extends androidx.appcompat.view.menu.m {

    public OverflowMenuPresenter(Context context, OverflowSubMenu subMenu, androidx.appcompat.view.menu.h menuHost) {
        super(context, subMenu, menuHost);
    }

    @Override
    public final void p(boolean z) {
        super.p(z);
        this.z.p(z);
    }
}
