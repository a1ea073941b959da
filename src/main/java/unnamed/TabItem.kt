package unnamed

import android.graphics.Color

/**
 * One title of a TabStripView, with the text colour and size (dp) it takes when selected and when not.
 */
class TabItem @JvmOverloads constructor(
    val title: String,
    val selectedTextColor: Int,
    val normalTextColor: Int = Color.GRAY,
    val selectedTextSize: Float = 16f,
    val normalTextSize: Float = 14f
)
