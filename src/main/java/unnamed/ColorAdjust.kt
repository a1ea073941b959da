/*
 * Returns the packed Compose color with its alpha replaced and the other channels kept.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ColorAdjust {
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
