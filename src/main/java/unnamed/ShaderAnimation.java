/*
 * Passes context2 twice and mode 1 to the superclass; transform packs r, g, b and a with the
 * inherited source through ShaderMath.pack.
 */
package unnamed;

public final class ShaderAnimation extends ColorConnector {

    public ShaderAnimation(Context2 context2) {
        super(context2, context2, 1);
    }

    @Override
    public long transform(float r, float g, float b, float a) {
        long shader = ShaderMath.pack(r, g, b, a, source);
        return shader;
    }
}
