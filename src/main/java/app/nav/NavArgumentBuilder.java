/*
 * Argument configurator that NavGraphSetup runs by hand on a new androidx NavArgumentBuilder to
 * describe the touid argument of kroom_membership_user/{touid}. It sets only the type, so the
 * other settings keep the builder's defaults.
 */
package app.nav;

import app.common.ReadTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavType;

public final class NavArgumentBuilder extends Lambda implements Function1 {

    public static final NavArgumentBuilder INSTANCE = new NavArgumentBuilder();

    public NavArgumentBuilder() {
        super(1);
    }

    @Override
    public final Object invoke(final Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final androidx.navigation.NavArgumentBuilder navArgumentBuilderHolder = (androidx.navigation.NavArgumentBuilder) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(navArgumentBuilderHolder, "$this$navArgument");
        final NavType stringType = NavType.StringType;
        // With the string type, touid reaches the screen as text even when it looks numeric; for
        // example, kroom_membership_user/42 yields "42".
        navArgumentBuilderHolder.setType(stringType);
        return Unit.INSTANCE;
    }
}
