/*
 * Defines a style value with a shader, an alpha and a packed long, plus two ways to combine it
 * with another: merge takes the other spec directly and mergeLazy takes a Producer. UnsetStyle is
 * the shared empty case, with both merges handed to ViewFinder.
 */
package unnamed;

public interface StyleSpec {
    ShaderValue getShader();

    float getAlpha();

    long packedValue();

    StyleSpec merge(StyleSpec other);

    StyleSpec mergeLazy(Producer<? extends StyleSpec> producer);

    final class UnsetStyle implements StyleSpec {
        public static final UnsetStyle INSTANCE = new UnsetStyle();

        @Override
        public final float getAlpha() {
            // Any comparison with NaN is false, so callers must test this with Float.isNaN rather
            // than ==.
            return Float.NaN;
        }

        @Override
        public final ShaderValue getShader() {
            return null;
        }

        @Override
        public final long packedValue() {
            int flags = Color2.FLAGS;
            return Color2.UNSET;
        }

        @Override
        public final StyleSpec merge(StyleSpec other) {
            return ViewFinder.merge(this, other);
        }

        @Override
        public final StyleSpec mergeLazy(Producer producer) {
            return ViewFinder.mergeLazy(this, producer);
        }
    }
}
