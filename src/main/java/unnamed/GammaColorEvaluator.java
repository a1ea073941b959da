/*
 * TypeEvaluator that animates between two ARGB colors for property animators. Each channel is
 * unpacked and scaled to 0..1. Red, green and blue are raised to the power 2.2, mixed by the
 * fraction, then raised to 1/2.2 and packed again. Alpha is mixed without the power step.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    // Interpolates two ARGB colors with the color channels blended in linear (gamma 2.2) space.
    public static Integer evaluateColor(float fraction, Integer startValue, Integer endValue) {
        // Both endpoints are unboxed here, so a null start or end throws NullPointerException.
        int startColor = startValue.intValue();
        // Each channel comes out by shift and mask: alpha bits 24-31, red 16-23, green 8-15, blue
        // 0-7, each divided by 255.
        float startAlpha = ((float) ((startColor >> 24) & 255)) / 255.0f;
        int endColor = endValue.intValue();
        float startRed = ((float) Math.pow((double) (((float) ((startColor >> 16) & 255)) / 255.0f), 2.2d));
        float startGreen = ((float) Math.pow((double) (((float) ((startColor >> 8) & 255)) / 255.0f), 2.2d));
        float startBlue = ((float) Math.pow((double) (((float) (startColor & 255)) / 255.0f), 2.2d));
        float endRed = ((float) Math.pow((double) (((float) ((endColor >> 16) & 255)) / 255.0f), 2.2d));
        float endGreen = ((float) Math.pow((double) (((float) ((endColor >> 8) & 255)) / 255.0f), 2.2d));
        float endBlue = ((float) Math.pow((double) (((float) (endColor & 255)) / 255.0f), 2.2d));
        float alpha = StateHelpers.scaleAndOffset(((float) ((endColor >> 24) & 255)) / 255.0f, startAlpha, fraction, startAlpha);
        float red = StateHelpers.scaleAndOffset(endRed, startRed, fraction, startRed);
        float green = StateHelpers.scaleAndOffset(endGreen, startGreen, fraction, startGreen);
        float blue = StateHelpers.scaleAndOffset(endBlue, startBlue, fraction, startBlue);
        // 0.4545... is 1/2.2 and undoes the power above; e.g. channel 128 gives (128/255)^2.2 ≈
        // 0.2195, and 0.2195^(1/2.2) ≈ 0.502, times 255 ≈ 128.
        float redOut = ((float) Math.pow((double) red, 0.45454545454545453d)) * 255.0f;
        float greenOut = ((float) Math.pow((double) green, 0.45454545454545453d)) * 255.0f;
        float blueOut = ((float) Math.pow((double) blue, 0.45454545454545453d)) * 255.0f;
        // Rounded alpha fills the top byte; the ORs assemble AARRGGBB from the rounded channel
        // values.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int argb = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Integer.valueOf(Math.round(blueOut) | argb);
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // The casts require both endpoints to be boxed Integer colors; any other type throws
        // ClassCastException.
        return evaluateColor(fraction, (Integer) startValue, (Integer) endValue);
    }
}
