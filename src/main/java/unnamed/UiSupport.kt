package unnamed

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object UiSupport {
    @JvmStatic
    fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) =
        Updater<T>(composer).set(value, block)

    @JvmStatic
    @JvmName("sp")
    fun sp(value: Int): TextUnit = value.sp

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)
}
