/*
 * Converts colors between packed ARGB integers and a color appearance model that stores hue,
 * chroma, lightness J and the uniform coordinates J*, a* and b*. fromArgb runs the model forward
 * under ViewingConditions.DEFAULT. fromJch builds a color from J, chroma and hue without
 * converting any pixel. toArgb inverts the model under whichever conditions it is given. Both
 * factories derive J*, a* and b* with the same formulas, so colors made either way can be compared
 * in those coordinates.
 */
package unnamed;

import android.graphics.Color;

public final class CamColor {
   public final float hue;
   public final float chroma;
   public final float j;
   public final float jstar;
   public final float astar;
   public final float bstar;

   public CamColor(float hue, float chroma, float j, float jstar, float astar, float bstar) {
      this.hue = hue;
      this.chroma = chroma;
      this.j = j;
      this.jstar = jstar;
      this.astar = astar;
      this.bstar = bstar;
   }

   /**
    * Runs the model forward: the channels pass through linearizeChannel, XYZ_MATRIX and
    * ALPHA_SRGB_MATRIX, are scaled by rgbFactors, then are compressed and combined into hue, J and
    * chroma. The alpha bits of argb are never read.
    */
   public static CamColor fromArgb(int argb) {
      ViewingConditions conditions = ViewingConditions.DEFAULT;
      float red = KeyboardUtils.linearizeChannel(Color.red(argb));
      float green = KeyboardUtils.linearizeChannel(Color.green(argb));
      float blue = KeyboardUtils.linearizeChannel(Color.blue(argb));

      float[][] toXyz = KeyboardUtils.XYZ_MATRIX;
      float x = toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue;
      float y = toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue;
      float z = toXyz[2][0] * red + toXyz[2][1] * green + toXyz[2][2] * blue;

      float[][] toCone = KeyboardUtils.ALPHA_SRGB_MATRIX;
      float rC = toCone[0][0] * x + toCone[0][1] * y + toCone[0][2] * z;
      float gC = toCone[1][0] * x + toCone[1][1] * y + toCone[1][2] * z;
      float bC = toCone[2][0] * x + toCone[2][1] * y + toCone[2][2] * z;

      float[] rgbFactors = conditions.rgbFactors;
      float rD = rgbFactors[0] * rC;
      float gD = rgbFactors[1] * gC;
      float bD = rgbFactors[2] * bC;

      float luminanceFactor = conditions.luminanceFactor;
      // Each scaled response is raised to 0.42 and mapped through 400x/(x+27.13), and the sign is
      // put back afterwards so negative responses stay negative; toArgb undoes this with the
      // exponent 1/0.42.
      float rAF = (float) Math.pow(Math.abs(rD) * luminanceFactor / 100.0, 0.42);
      float gAF = (float) Math.pow(Math.abs(gD) * luminanceFactor / 100.0, 0.42);
      float bAF = (float) Math.pow(Math.abs(bD) * luminanceFactor / 100.0, 0.42);
      float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
      float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
      float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);

      // Opponent color components
      float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
      float b = (float) (rA + gA - bA * 2.0) / 9.0F;
      float u = (21.0F * bA + (rA * 20.0F + gA * 20.0F)) / 20.0F;
      float p2 = (rA * 40.0F + gA * 20.0F + bA) / 20.0F;

      // atan2 gives -180 to 180 degrees, so a negative result is wrapped: a = 0 and b = -1 give
      // -90, which is stored as 270.
      float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
      if (hue < 0.0F) {
         hue += 360.0F;
      } else if (hue >= 360.0F) {
         hue -= 360.0F;
      }

      float hueRadians = 3.1415927F * hue / 180.0F;
      float ac = p2 * conditions.brightnessInduction;
      float aw = conditions.achromaticResponse;
      float surround = conditions.surroundFactor;
      // J is 100 times (ac/aw) raised to z times surroundFactor, so ac equal to aw gives J = 100.
      float j = (float) Math.pow(ac / aw, conditions.z * surround) * 100.0F;
      Math.sqrt(j / 100.0F);
      float awPlusFour = aw + 4.0F;
      // Hues below 20.14 degrees are shifted up by 360 before the cosine is taken, which keeps
      // that angle in the range 20.14 to 380.14.
      float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
            * 0.25F * 3846.1538F * conditions.discountFactor * conditions.chromaticInduction
            * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
      float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.adaptingLuminance), 0.73) * (float) Math.pow(t, 0.9);
      // When J = 0, the square-root factor is 0, so chroma is 0 for any finite alpha.
      float chroma = alpha * (float) Math.sqrt(j / 100.0);
      float colorfulness = conditions.luminanceRoot * chroma;
      Math.sqrt(alpha * surround / awPlusFour);

      // M* = ln(1 + 0.0228 M) / 0.0228, written as a multiplication by 43.85965; a* and b* project
      // M* onto the hue angle.
      float mstar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
      double hueAngle = hueRadians;
      float astar = mstar * (float) Math.cos(hueAngle);
      float bstar = mstar * (float) Math.sin(hueAngle);
      // J* = 1.7 J / (1 + 0.007 J); for J = 50 this is 85 / 1.35, about 62.96.
      return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
   }

   /**
    * Stores J, chroma and hue as given under ViewingConditions.DEFAULT and derives only J*, a* and
    * b* from them.
    */
   public static CamColor fromJch(float j, float chroma, float hue) {
      ViewingConditions conditions = ViewingConditions.DEFAULT;
      float surround = conditions.surroundFactor;
      double jRatio = j / 100.0;
      Math.sqrt(jRatio);
      float awPlusFour = conditions.achromaticResponse + 4.0F;
      float colorfulness = conditions.luminanceRoot * chroma;
      Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.surroundFactor / awPlusFour);

      float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
      double hueRadians = 3.1415927F * hue / 180.0F;
      float astar = mstar * (float) Math.cos(hueRadians);
      float bstar = mstar * (float) Math.sin(hueRadians);
      return new CamColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
   }

   /**
    * Reverses the steps of fromArgb in the opposite order: chroma and J give t, J gives the
    * achromatic response, and gamma recovers a and b. These are then taken back through the
    * compression and scaling to x, y and z for xyzToArgb.
    */
   public final int toArgb(ViewingConditions conditions) {
      float chroma = this.chroma;
      float j = this.j;
      double jValue;
      float alpha;
      // Zero chroma or zero J sets alpha to 0, which makes t, gamma, a and b all zero, so the
      // result is achromatic and sqrt(0) is never used as a divisor.
      if (chroma != 0.0 && (jValue = j) != 0.0) {
         alpha = chroma / (float) Math.sqrt(jValue / 100.0);
      } else {
         alpha = 0.0F;
      }

      float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.adaptingLuminance), 0.73), 1.1111111111111112);
      double hueRadians = hue * 3.1415927F / 180.0F;
      float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
      // Inverts the J formula of fromArgb; for J = 100 the root is 1 and ac equals
      // achromaticResponse.
      float jRoot = (float) Math.pow(j / 100.0, 1.0 / conditions.surroundFactor / conditions.z);
      float ac = conditions.achromaticResponse * jRoot;
      float p1 = eHue * 3846.1538F * conditions.discountFactor * conditions.chromaticInduction;
      float p2 = ac / conditions.brightnessInduction;
      float hSin = (float) Math.sin(hueRadians);
      float hCos = (float) Math.cos(hueRadians);
      float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
      float a = hCos * gamma;
      float b = gamma * hSin;

      float p2Scaled = p2 * 460.0F;
      float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
      float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
      float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;

      // Undo the nonlinear response compression
      float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
      float rSign = Math.signum(rA);
      float scale = 100.0F / conditions.luminanceFactor;
      // 2.380952 is 1/0.42, the inverse of the forward exponent. The max with 0 clamps the base
      // once |rA| exceeds 400, where the denominator turns negative.
      float rC = rSign * scale * (float) Math.pow(rCBase, 2.380952380952381);
      float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
      float gC = Math.signum(gA) * scale * (float) Math.pow(gCBase, 2.380952380952381);
      float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
      float bC = Math.signum(bA) * scale * (float) Math.pow(bCBase, 2.380952380952381);

      float[] rgbFactors = conditions.rgbFactors;
      float rF = rC / rgbFactors[0];
      float gF = gC / rgbFactors[1];
      float bF = bC / rgbFactors[2];

      float[][] toXyz = KeyboardUtils.INVERSE_SRGB_MATRIX;
      float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
      float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
      float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;

      return ColorChannelDelegate.xyzToArgb(x, y, z);
   }
}
