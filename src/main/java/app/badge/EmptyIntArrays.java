/*
 * Holds one shared zero-length int array, reachable statically or through the LOOKUP instance.
 */
package app.badge;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyIntArrays {

    public static final Lookup LOOKUP = new Lookup(null);

    public static final int[] emptyArray = new int[0];

    public final static int[] getEmptyArray() {
        return emptyArray;
    }

    public final static class Lookup {

        /**
         * The marker argument is ignored; this only lets LOOKUP be built with null.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }

        private Lookup() {
        }

        public final int[] getEmptyArray() {
            return EmptyIntArrays.getEmptyArray();
        }

        /**
         * Always false, since the searched array has no elements.
         */
        public final boolean contains(int toFind) {
            return ArraysKt.contains(getEmptyArray(), toFind);
        }
    }
}
