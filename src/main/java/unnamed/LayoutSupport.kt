/*
 * Padding helpers that take plain floats and treat them as dp.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LayoutSupport {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * Each bit of defaults sets one side to zero: 1 is start, 2 is top, 4 is end and 8 is bottom.
     * With defaults = 5, start and end are 0 dp, and top and bottom keep their given values.
     */
    @JvmStatic
    fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            if (defaults and 1 != 0) 0.dp else start.dp,
            if (defaults and 2 != 0) 0.dp else top.dp,
            if (defaults and 4 != 0) 0.dp else end.dp,
            if (defaults and 8 != 0) 0.dp else bottom.dp
        )
}
