/*
 * Singleton that converts an integer blend mode through BlendModeConverter and sets the result on
 * a non-null Paint.
 */
package unnamed;

import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;

public final class PaintBlendHelper {

    public static final PaintBlendHelper INSTANCE = new PaintBlendHelper();

    public final void setBlendMode(Paint paint, int blendMode) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setBlendMode(BlendModeConverter.convert(blendMode));
    }
}
