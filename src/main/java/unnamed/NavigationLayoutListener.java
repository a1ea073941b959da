/*
 * Runs on every global layout of a NavigationView. It checks whether the view's top edge is at
 * screen y 0 and uses that to set the menu's top padding and whether the top scrim is drawn. The
 * presenter padding changes only when that top state flips. When an Activity can be found, it also
 * decides whether the bottom scrim is drawn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public final class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navView;

    public NavigationLayoutListener(NavigationView navigationView) {
        navView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        // Fills the view's own tmpLocation array; index 1 holds the screen y coordinate.
        navView.getLocationOnScreen(navView.tmpLocation);
        final boolean top = navView.tmpLocation[1] == 0;
        NavigationMenuPresenter presenter = navView.presenter;
        if (presenter.isBehindStatusBar != top) {
            presenter.isBehindStatusBar = top;
            // The default padding applies only when the header has no children and the view sits
            // at the top. For example, a header with one child gives 0.
            int paddingTop = presenter.headerLayout.getChildCount() == 0 && presenter.isBehindStatusBar ? presenter.paddingTopDefault : 0;
            View menuView = presenter.menuView;
            menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
        }

        // The top scrim is drawn only when the view is at the top and the scrim is enabled.
        boolean currentBars = top && navView.topInsetScrimEnabled;
        navView.drawTopInsetForeground = currentBars;
        Activity act = null;
        Context curContext = navView.getContext();
        // Unwraps the ContextWrapper chain until an Activity is found. If the chain ends at a
        // context that is not a wrapper, act stays null.
        while (curContext instanceof ContextWrapper) {
            if (curContext instanceof Activity) {
                act = (Activity) curContext;
                break;
            }
            curContext = ((ContextWrapper) curContext).getBaseContext();
        }

        // With no Activity, drawBottomInsetForeground keeps its previous value.
        if (act != null) {
            final boolean opaque;
            // True when the content root is exactly as tall as the navigation view, meaning the
            // view fills the window's content height.
            final boolean contentHeight = act.findViewById(android.R.id.content).getHeight() == navView.getHeight();
            // 获取 nav 栏 透明度
            if (Color.alpha(act.getWindow().getNavigationBarColor()) != 0) {
                opaque = true;
            } else {
                opaque = false;
            }
            // The bottom scrim needs all three conditions: full content height, a navigation bar
            // that is not fully transparent, and the scrim enabled.
            navView.drawBottomInsetForeground = contentHeight && opaque && navView.bottomInsetScrimEnabled;
        }
    }
}
