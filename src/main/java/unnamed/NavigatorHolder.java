/*
 * The constructor throws through Kotlin's Intrinsics null checks when context or navigatorProvider
 * is null; the static block creates a ThreadLocal on class load.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class NavigatorHolder {

    public NavigatorHolder(Context context, vp3 navigatorProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigatorProvider, "navigatorProvider");
    }

    static {
        new ThreadLocal<>();
    }
}
