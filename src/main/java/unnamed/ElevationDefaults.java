/*
 * Supplies a default elevation constant, and a disabled content color made from the theme's
 * onSurface color at 32% alpha.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ElevationDefaults {
    public static final float DefaultElevation = 16;

    public static long getDisabledContentColor(Composer $composer) {
        // The replaceable group marks this read for the composer. It has to be ended on the same
        // path before returning, as it is below.
        $composer.startReplaceableGroup(-112572414);
        ComposerConstants.Companion companion = ComposerConstants.COMPANION;
        long onSurface = ((ThemeColors) $composer.consume(ThemeLocals.LOCAL_COLORS)).getOnSurface();
        float alpha = 0.32F;
        long color = ColorOps.withAlpha(onSurface, alpha);
        $composer.endReplaceableGroup();
        return color;
    }
}
