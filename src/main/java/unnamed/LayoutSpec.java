/*
 * Layout values as a small class hierarchy: the Unspecified singleton, or a Fixed, Minimum or
 * Maximum value, each of which wraps one final long.
 */
package unnamed;

public abstract class LayoutSpec {

    public static final class Unspecified extends LayoutSpec {
        public static final Unspecified INSTANCE = new Unspecified();
    }

    public static final class Fixed extends LayoutSpec {

        public final long value;

        public Fixed(long value) {
            this.value = value;
        }
    }

    public static final class Minimum extends LayoutSpec {

        public final long value;

        public Minimum(long value) {
            this.value = value;
        }
    }

    public static final class Maximum extends LayoutSpec {
        public final long value;

        public Maximum(long value) {
            this.value = value;
        }
    }
}
