/*
 * Wraps content in MaterialTheme and the app's colour, typography and shape locals.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object AppTheme {
    @JvmStatic
    @Composable
    fun content(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        // One colour set, picked by darkTheme (the system setting unless given), feeds both
        // MaterialTheme and AppColors.of, so they agree; typography and shapes stay the defaults.
        val colors = if (darkTheme) darkColors() else lightColors()
        MaterialTheme(colors = colors) {
            CompositionLocalProvider(
                AppColorLocals.LOCAL_COLORS provides AppColors.of(colors),
                AppTypographyLocals.LOCAL_TYPOGRAPHY provides AppTypography.DEFAULT,
                AppShapeLocals.LOCAL_SHAPES provides AppShapes.DEFAULT,
                content = content
            )
        }
    }
}
