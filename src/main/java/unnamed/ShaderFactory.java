/*
 * Supplies one fixed shader, returned for every requested size.
 */
package unnamed;

import android.graphics.Shader;

public final class ShaderFactory extends ShaderPainter {
    public final Shader shader2;

    public ShaderFactory(Shader brush) {
        this.shader2 = brush;
    }

    @Override
    public final Shader createShader(long size) {
        return shader2;
    }
}
