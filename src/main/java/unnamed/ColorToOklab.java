/*
 * Converts a packed color into a four-component vector. The color is first moved into CIE XYZ.
 * Each of the first three rows of OklabMath.matrix is multiplied by its components and the result
 * cube-rooted. Alpha leads the vector, followed by the three roots.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import kotlin.jvm.internal.Lambda;

public final class ColorToOklab extends Lambda implements Function1
{
    public static final ColorToOklab INSTANCE = new ColorToOklab();

    public ColorToOklab()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object p1)
    {
        long color = ((Color2) p1).value;
        long converted = Color2.convert(color, ColorSpaces.cieXyz);
        float red = Color2.red(converted);
        float green = Color2.green(converted);
        float blue = Color2.blue(converted);
        float[] matrix = OklabMath.matrix;
        double firstRow = OklabMath.multiplyRow(0, red, green, blue, matrix);
        // The float literal widens to double, so the exponent is close to but not exactly one
        // third; a negative row product makes Math.pow return NaN.
        double exponent = 0.33333334F;
        float first = (float) Math.pow(firstRow, exponent);
        float second = (float) Math.pow(OklabMath.multiplyRow(1, red, green, blue, matrix), exponent);
        float third = (float) Math.pow(OklabMath.multiplyRow(2, red, green, blue, matrix), exponent);
        // Alpha is read from the original color, not the XYZ-converted one.
        float alpha = Color2.alpha(color);
        return new Vector4D(alpha, first, second, third);
    }
}
