/*
 * A Jetpack Navigation navigator, registered under the name animatedComposable, whose destinations
 * each carry a four-argument content function. navigate pushes every given back-stack entry
 * through the navigator state with a transition, in list order, and then sets isAnimating to
 * false. popBackStack pops with a transition and then sets isAnimating to true. Since isAnimating
 * is Compose snapshot state, composables that read it recompose when either call changes it.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

@Navigator.Name("animatedComposable")
public final class AnimatedNavigator extends Navigator {

    /**
     * Structural equality means writing the Boolean it already holds is not a change, so only a
     * flip between false and true invalidates its readers.
     */
    public final MutableState isAnimating = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public final NavDestination createDestination() {
        return new ContentState(this, ComposableDefaults.defaultContent);
    }

    @Override
    @SuppressLint("NewApi")
    public final void navigate(List entries, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        Iterator iterator = ((Iterable) entries).iterator();
        while (iterator.hasNext()) {
            getState().pushWithTransition((NavBackStackEntry) iterator.next());
        }
        isAnimating.setValue(Boolean.FALSE);
    }

    @Override
    public final void popBackStack(NavBackStackEntry popUpTo, boolean savedState) {
        Intrinsics.checkNotNullParameter(popUpTo, "popUpTo");
        getState().popWithTransition(popUpTo, savedState);
        isAnimating.setValue(Boolean.TRUE);
    }

    public static final class ContentState extends NavDestination {
        public final Function4 content;

        public ContentState(AnimatedNavigator navigator, Function4 content) {
            super(navigator);
            Intrinsics.checkNotNullParameter(navigator, "navigator");
            Intrinsics.checkNotNullParameter(content, "content");
            this.content = content;
        }
    }
}
