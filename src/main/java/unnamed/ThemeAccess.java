package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Reads the app theme's colours and typography provided to the current composition.
 */
public final class ThemeAccess {

    public static AppColors colors(Composer composer) {
        return composer.consume(AppColorLocals.LOCAL_COLORS);
    }

    public static AppTypography typography(Composer composer) {
        return composer.consume(AppTypographyLocals.LOCAL_TYPOGRAPHY);
    }
}
