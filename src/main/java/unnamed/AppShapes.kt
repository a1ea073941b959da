/*
 * Two shapes for Compose code, offered through a static composition local whose fallback is
 * DEFAULT.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The app's card and large shapes, with Material's corner sizes.
 */
class AppShapes(@JvmField val card: Shape, @JvmField val large: RoundedCornerShape) {
    companion object {
        /**
         * card is Material's default medium shape; the 0 dp radius gives large square corners.
         */
        @JvmField
        val DEFAULT: AppShapes = AppShapes(Shapes().medium, RoundedCornerShape(0.dp))
    }
}

object AppShapeLocals {
    @JvmField
    val LOCAL_SHAPES: ProvidableCompositionLocal<AppShapes> = staticCompositionLocalOf { AppShapes.DEFAULT }
}
