/*
 * Names three Material text styles for app code and offers them through a static composition local
 * that defaults to Material's stock typography.
 */
package unnamed

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * The app's named text styles over a Material typography.
 */
class AppTypography(@JvmField val typography: Typography) {
    /**
     * Read once at construction, so header, emphasis and caption follow the typography passed in,
     * not any later theme.
     */
    @JvmField
    val header: TextStyle = typography.h6

    @JvmField
    val emphasis: TextStyle = typography.subtitle2

    @JvmField
    val caption: TextStyle = typography.caption

    companion object {
        @JvmField
        val DEFAULT: AppTypography = AppTypography(Typography())
    }
}

object AppTypographyLocals {
    @JvmField
    val LOCAL_TYPOGRAPHY: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography.DEFAULT }
}
