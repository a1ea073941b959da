/*
 * Static wrappers that let Java build Compose size modifiers from raw Float sizes, each converted
 * to dp. Where an Int defaults argument appears, it works as a mask: a set bit replaces the
 * matching argument with the value the wrapped call would use by default.
 */
package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    @JvmStatic
    fun fillMaxHeight(modifier: Modifier): Modifier = modifier.fillMaxHeight()

    @JvmStatic
    fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /**
     * Starts from the empty Modifier instead of extending one.
     */
    @JvmStatic
    fun width(width: Float): Modifier = Modifier.width(width.dp)

    /**
     * Sets only a lower bound; the maximum height stays unspecified.
     */
    @JvmStatic
    fun minHeight(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

    /**
     * defaultMinSize applies these minimums only where the incoming constraints give no minimum of
     * their own.
     */
    @JvmStatic
    fun minSize(modifier: Modifier, width: Float, height: Float): Modifier = modifier.defaultMinSize(width.dp, height.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /**
     * For example, 40f and 20f give a 40.dp by 20.dp box.
     */
    @JvmStatic
    fun widthAndHeight(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    /**
     * Bit 2 of defaults drops the maximum: widthIn(m, 10f, 99f, 2) gives a 10.dp minimum and no
     * maximum, while defaults 0 keeps the 99.dp maximum.
     */
    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.widthIn(min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)

    /**
     * Bit 1 of defaults or a null align both fall back to vertical centering; defaults 0 with
     * Alignment.Top aligns to the top.
     */
    @JvmStatic
    fun wrapContentHeight(modifier: Modifier, align: Alignment.Vertical?, defaults: Int): Modifier =
        modifier.wrapContentHeight(if (defaults and 1 != 0 || align == null) Alignment.CenterVertically else align)

    /**
     * Same rule as wrapContentHeight, applied horizontally with horizontal centering as the
     * fallback.
     */
    @JvmStatic
    fun wrapContentWidth(modifier: Modifier, align: Alignment.Horizontal?, defaults: Int): Modifier =
        modifier.wrapContentWidth(if (defaults and 1 != 0 || align == null) Alignment.CenterHorizontally else align)
}
