/*
 * Static wrappers that let Java callers reach Compose APIs written as extension functions, value
 * classes or calls with default arguments: Updater.set, the sp unit, background and clickable
 * modifiers, TextStyle, Typography and Text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object UiSupport {
    @JvmStatic
    fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) =
        Updater<T>(composer).set(value, block)

    @JvmStatic
    @JvmName("sp")
    fun sp(value: Int): TextUnit = value.sp

    /**
     * The colour arrives as a Long holding Color's packed bits; toULong reinterprets it without
     * changing any bit, so a value taken from Color.value comes back as the same colour.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    @JvmName("textStyle")
    fun textStyle(fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, letterSpacing: TextUnit, lineHeight: TextUnit): TextStyle =
        TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)

    /**
     * h1 is not a parameter, so Typography keeps its own default for it.
     */
    @JvmStatic
    fun typography(
        h2: TextStyle, h3: TextStyle, h4: TextStyle, h5: TextStyle, h6: TextStyle, subtitle1: TextStyle,
        subtitle2: TextStyle, body1: TextStyle, body2: TextStyle, button: TextStyle, caption: TextStyle, overline: TextStyle
    ): Typography = Typography(
        h2 = h2, h3 = h3, h4 = h4, h5 = h5, h6 = h6, subtitle1 = subtitle1, subtitle2 = subtitle2,
        body1 = body1, body2 = body2, button = button, caption = caption, overline = overline
    )

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /**
     * Defaults is a bit mask, and each set bit discards its argument in favour of a default: 4
     * colour (Unspecified), 8 font size (Unspecified), 0x800 overflow (Clip), 0x2000 maxLines (no
     * limit) and 0x10000 style (the current LocalTextStyle). For example, 0x804 ignores colour and
     * overflow. A null style or modifier also falls back to the default.
     */
    @Composable
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        overflow: TextOverflow, maxLines: Int, style: TextStyle?, defaults: Int
    ) = Text(
        text,
        modifier ?: Modifier,
        color = if (defaults and 4 != 0) Color.Unspecified else color,
        fontSize = if (defaults and 8 != 0) TextUnit.Unspecified else fontSize,
        fontWeight = fontWeight,
        overflow = if (defaults and 0x800 != 0) TextOverflow.Clip else overflow,
        maxLines = if (defaults and 0x2000 != 0) Int.MAX_VALUE else maxLines,
        style = if (defaults and 0x10000 != 0 || style == null) LocalTextStyle.current else style
    )
}
