/*
 * Turns a Material colour set into the app's named colours, stored as raw Compose colour longs,
 * and offers them through a static composition local that falls back to the light set.
 */
package unnamed

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's text, button and sheet colours, taken from a Material colour set; colours are packed longs.
 */
class AppColors(
    val textPrimary: Long,
    val textSecondary: Long,
    val textColor: Long,
    val buttonColor: Long,
    val inactive: Long,
    val statusText: Long,
    val hintColor: Long,
    val sheetBackground: Long
) {
    companion object {
        /**
         * inactive and textPrimary are the same onSurface value, and the two 60% copies change
         * alpha only.
         */
        @JvmStatic
        fun of(colors: Colors): AppColors = AppColors(
            textPrimary = colors.onSurface.packed(),
            textSecondary = colors.onSurface.copy(alpha = 0.6f).packed(),
            textColor = colors.onBackground.packed(),
            buttonColor = colors.primary.packed(),
            inactive = colors.onSurface.packed(),
            statusText = colors.onPrimary.packed(),
            hintColor = colors.onPrimary.copy(alpha = 0.6f).packed(),
            sheetBackground = colors.surface.packed()
        )

        @JvmField
        val DEFAULT: AppColors = of(lightColors())

        /**
         * Color.value packs colour space and components into an unsigned long; toLong keeps the
         * bits, so Color(x.toULong()) rebuilds the colour.
         */
        private fun Color.packed(): Long = value.toLong()
    }
}

object AppColorLocals {
    @JvmField
    val LOCAL_COLORS: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors.DEFAULT }
}
