package unnamed;

import android.content.Context;

public final class NavigatorHolder {

    /**
     * Only checks that both arguments are non-null; neither value is stored.
     */
    public NavigatorHolder(Context context, vp3 navigatorProvider) {
        ku2.f(context, "context");
        ku2.f(navigatorProvider, "navigatorProvider");
    }

    static {
        // The ThreadLocal is created and immediately discarded.
        new ThreadLocal<>();
    }
}
