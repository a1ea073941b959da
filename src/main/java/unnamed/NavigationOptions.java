/*
 * Immutable set of navigation options: launch-mode flags, a route identity, pop-up-to settings,
 * and enter, exit and pop-enter animation ids. A route can be given either as a precomputed hash
 * or as a string. With a string, the hash is derived from the string plus a fixed prefix, and the
 * string itself is also kept. Equality and hashing cover every field, including the route string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationOptions {
    public final boolean restoreState;
    public final boolean singleTop;
    public final int routeHash;
    public String route;
    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popUpToId;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;

    public NavigationOptions(boolean singleTop, boolean restoreState, int routeHash, boolean popUpToInclusive, boolean popUpToSaveState, int popUpToId, int enterAnim, int exitAnim, int popEnterAnim) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.routeHash = routeHash;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
        this.popUpToId = popUpToId;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(NavigationOptions.class, obj.getClass())) {
            return false;
        }
        NavigationOptions other = (NavigationOptions) obj;
        // Both the route hash and the route string are compared, so options whose hashes match but
        // whose strings differ are still unequal.
        if (this.singleTop != other.singleTop || this.restoreState != other.restoreState || this.routeHash != other.routeHash || !Intrinsics.areEqual(this.route, other.route) || this.popUpToInclusive != other.popUpToInclusive || this.popUpToSaveState != other.popUpToSaveState || this.popUpToId != other.popUpToId || this.enterAnim != other.enterAnim || this.exitAnim != other.exitAnim || this.popEnterAnim != other.popEnterAnim) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines fields in the same order that equals checks them, multiplying the running total
        // by 31 before each addition; booleans count as 1 or 0, and a null route as 0. For
        // example, singleTop true and restoreState false give (1*31+0)*31 = 961 before the route
        // hash is added.
        int i = ((((this.singleTop ? 1 : 0) * 31) + (this.restoreState ? 1 : 0)) * 31 + this.routeHash) * 31;
        String str = this.route;
        return (((((((((((i + (str != null ? str.hashCode() : 0)) * 31) + (this.popUpToInclusive ? 1 : 0)) * 31) + (this.popUpToSaveState ? 1 : 0)) * 31) + this.popUpToId) * 31) + this.enterAnim) * 31) + this.exitAnim) * 31 + this.popEnterAnim;
    }

    public NavigationOptions(boolean singleTop, boolean restoreState, String route, boolean popUpToInclusive, boolean popUpToSaveState, int popUpToId, int enterAnim, int exitAnim, int popEnterAnim) {
        // When a route is given, the hash is taken of the prefixed string; a null route hashes an
        // empty string instead, and route stays null.
        this(singleTop, restoreState, (route != null ? "android-app://androidx.navigation/".concat(route) : "").hashCode(), popUpToInclusive, popUpToSaveState, popUpToId, enterAnim, exitAnim, popEnterAnim);
        int currentId = Destination.nextId;
        this.route = route;
    }

    /**
     * Builder fields mirror the options, with the animation ids and popUpToId starting at -1; it
     * also carries a popExitAnim that the options class has no field for.
     */
    public static final class Builder {
        public int enterAnim = -1;
        public int exitAnim = -1;
        public int popEnterAnim = -1;
        public int popExitAnim = -1;
        public int popUpToId = -1;
        public boolean restoreState;
        public String route;
        public boolean singleTop;
    }
}
