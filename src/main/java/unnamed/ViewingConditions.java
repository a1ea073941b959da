/*
 * Precomputes one DEFAULT set of colour appearance viewing conditions in a static block, from the
 * white point and conversion matrix in KeyboardUtils. The white point is multiplied by the matrix
 * into three channel values. A degree of adaptation turns these into per-channel scaling factors.
 * A luminance level factor, induction factors and an achromatic response of the white are then
 * derived from them. The constructor only stores the ten values in order.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float discountFactor;
    public final float luminanceFactor;
    public final float luminanceRoot;
    public final float[] rgbFactors;
    public final float surroundFactor;
    public final float zFactor;

    static {
        float[] whitePoint = KeyboardUtils.choosePalette;
        float luminance = (float) (KeyboardUtils.whitePointLstar() * 63.66197723675813d / 100.0d);
        float[][] matrix = KeyboardUtils.conversionMatrix;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        float redWhite = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float greenWhite = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float blueWhite = row2[0] * whiteX + row2[1] * whiteY + row2[2] * whiteZ;
        float surroundOffset;
        float surroundBase;
        // The condition compares two constants and is always true, so surround is always
        // 0.100000046 + 0.59, about 0.69.
        if (1.0f >= 0.9d) {
            surroundOffset = 0.100000046f;
            surroundBase = 0.59f;
        } else {
            surroundOffset = 0.12999998f;
            surroundBase = 0.525f;
        }
        float surround = surroundOffset + surroundBase;
        // Degree of adaptation: with luminance 50, exp(-92/92) is about 0.368, giving 1 - 0.102,
        // about 0.898; the clamp below keeps the value within 0 to 1.
        float degree = (1.0f - (float) Math.exp((-luminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        double degreeValue = degree;
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        // Each factor blends full scaling towards 100 with no scaling: with degree 1 the red
        // factor is 100/redWhite, and with degree 0 it is 1.
        float[] factors = {
                100.0f / redWhite * degree + 1.0f - degree,
                100.0f / greenWhite * degree + 1.0f - degree,
                100.0f / blueWhite * degree + 1.0f - degree};
        // Level factor from k = 1/(5L + 1): 0.1(1 - k^4)^2 cbrt(5L) + k^4 L, which is also stored
        // later through its fourth root.
        float kFactor = 1.0f / (5.0f * luminance + 1.0f);
        float kFactor4 = kFactor * kFactor * kFactor * kFactor;
        float kFactor4Complement = 1.0f - kFactor4;
        float levelFactor = 0.1f * kFactor4Complement * kFactor4Complement * (float) Math.cbrt(luminance * 5.0d) + kFactor4 * luminance;
        // This ratio drives z = 1.48 + sqrt(ratio) and induction = 0.725 / ratio^0.2; for a ratio
        // of 0.25 these are 1.98 and about 0.957.
        float backgroundRatio = KeyboardUtils.whitePointLstar() / whitePoint[1];
        double ratio = backgroundRatio;
        float z = (float) Math.sqrt(ratio) + 1.48f;
        float induction = 0.725f / (float) Math.pow(ratio, 0.2d);
        float[] adapted = new float[3];
        // Each scaled white channel is raised to the power 0.42 before the saturating 400x/(x +
        // 27.13) step below.
        adapted[0] = (float) Math.pow(factors[0] * levelFactor * redWhite / 100.0d, 0.42d);
        adapted[1] = (float) Math.pow(factors[1] * levelFactor * greenWhite / 100.0d, 0.42d);
        float adaptedBlue = (float) Math.pow(factors[2] * levelFactor * blueWhite / 100.0d, 0.42d);
        adapted[2] = adaptedBlue;
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        // The argument order stores the ratio in adaptingLuminance, (2 red + green + 0.05 blue
        // responses) times induction in achromaticResponse, the same induction in both induction
        // fields, 1 in discountFactor, and the level factor's fourth root in luminanceRoot.
        DEFAULT = new ViewingConditions(backgroundRatio,
                (400.0f * adaptedBlue / (adaptedBlue + 27.13f) * 0.05f
                + (adaptedRed * 400.0f / (adaptedRed + 27.13f) * 2.0f + adaptedGreen * 400.0f / (adaptedGreen + 27.13f))) * induction,
                induction, induction, surround, 1.0f, factors, levelFactor, (float) Math.pow(levelFactor, 0.25d), z);
    }

    public ViewingConditions(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.adaptingLuminance = f;
        this.achromaticResponse = f2;
        this.brightnessInduction = f3;
        this.chromaticInduction = f4;
        this.surroundFactor = f5;
        this.discountFactor = f6;
        this.rgbFactors = fArr;
        this.luminanceFactor = f7;
        this.luminanceRoot = f8;
        this.zFactor = f9;
    }
}
