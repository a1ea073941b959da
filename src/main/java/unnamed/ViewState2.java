/*
 * Three value cases whose equality and hash code depend only on the wrapped value, so they can
 * serve as map keys or in change checks. Segment also builds a path from its source when its four
 * corner values differ.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of three variants: Segment, Bounds and Empty. Segment and Bounds compare their wrapped
 * value through Intrinsics.areEqual.
 */
public abstract class ViewState2 {

    public static final class Segment extends ViewState2 {

        public final lm4 source;

        // Only set when the corner radii are not all the same; uniform corners need no path.
        public final m8 model;

        /**
         * The four longs h, g, f and e must agree under sd1.b and also under sd1.c. For example,
         * if only e differs under sd1.c, sameY is false and a path is built from qc.f() and the
         * source.
         */
        public Segment(lm4 source) {
            this.source = source;
            long h = source.h;
            float hx = sd1.b(h);
            long g = source.g;
            float gx = sd1.b(g);
            boolean firstPairEqual = hx == gx;
            long e = source.e;
            long f = source.f;
            boolean sameX = firstPairEqual && sd1.b(g) == sd1.b(f) && sd1.b(f) == sd1.b(e);
            boolean sameY = sd1.c(h) == sd1.c(g) && sd1.c(g) == sd1.c(f) && sd1.c(f) == sd1.c(e);
            m8 path;
            if (!(sameX && sameY)) {
                path = qc.f();
                path.j(source);
            } else {
                path = null;
            }
            model = path;
        }

        @Override
        public final boolean equals(Object o) {
            // model is left out of equality and hashCode because it is derived from source, so two
            // Segments with equal sources are equal.
            if (this == o) return true;
            if (!(o instanceof ViewState2.Segment)) return false;
            lm4 other = ((ViewState2.Segment) o).source;
            if (!Intrinsics.areEqual(source, other)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return source.hashCode();
        }
    }

    public static final class Bounds extends ViewState2 {

        public final Rect value;

        public Bounds(Rect value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ViewState2.Bounds)) return false;
            Rect other = ((ViewState2.Bounds) o).value;
            // Compose's Rect is a data class, so this compares the four edges, not identity.
            if (!Intrinsics.areEqual(value, other)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }
    }

    public static final class Empty extends ViewState2 {

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ViewState2.Empty)) return false;
            // areEqual(null, null) is true, so every Empty equals every other Empty, which matches
            // the constant hash code 0.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return 0;
        }
    }
}
