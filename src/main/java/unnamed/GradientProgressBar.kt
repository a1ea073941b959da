/*
 * Draws a pill-shaped track with a second pill over it, filled with a left-to-right gradient and
 * as wide as the progress share of the track. Colours arrive as Long values and are used as
 * Compose packed colour values.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientProgressBar {
    @Composable
    @JvmStatic
    fun show(progress: Float, modifier: Modifier, trackColor: Long, colors: LongArray) {
        Box(modifier.clip(CircleShape).background(Color(trackColor.toULong()))) {
            // Progress is clamped, so a value below 0 shows nothing and a value above 1 fills the
            // track; 0.25 covers the left quarter.
            Box(
                Modifier.fillMaxHeight().fillMaxWidth(progress.coerceIn(0f, 1f)).clip(CircleShape)
                    .background(Brush.horizontalGradient(colors.map { Color(it.toULong()) }))
            )
        }
    }
}
