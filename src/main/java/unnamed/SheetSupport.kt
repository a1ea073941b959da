/*
 * Gives Java callers static entry points to Compose Material pieces: surfaces, the modal bottom
 * sheet, text field colors, text styles, gradients, corner sizes and a fade-in. Colors arrive as a
 * Long holding the raw packed value of a Compose Color, and Color(value.toULong()) rebuilds them.
 * This is the Color's own representation, not an ARGB int. Each wrapper passes through only the
 * arguments it names, and the rest keep the library's defaults.
 */
package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SheetSupport {
    /**
     * Takes the color as its packed Long and leaves content color, border and elevation at
     * Surface's defaults.
     */
    @Composable
    @JvmStatic
    fun surface(modifier: Modifier, shape: Shape, color: Long, content: @Composable () -> Unit) =
        Surface(modifier, shape, Color(color.toULong()), content = content)

    /**
     * JvmName removes the name mangling Kotlin applies to functions with Color value-class
     * parameters, so Java can call this overload plainly as surface.
     */
    @Composable
    @JvmStatic
    @JvmName("surface")
    fun surface(
        modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = MaterialTheme.colors.surface,
        contentColor: Color = contentColorFor(color), border: BorderStroke? = null, elevation: Dp = 0.dp, content: @Composable () -> Unit
    ) = Surface(modifier, shape, color, contentColor, border, elevation, content)

    /**
     * Passes only the sheet content, modifier, state and screen content; every other sheet setting
     * keeps ModalBottomSheetLayout's default.
     */
    @Composable
    @JvmStatic
    fun modalBottomSheetLayout(sheetContent: @Composable ColumnScope.() -> Unit, modifier: Modifier, sheetState: ModalBottomSheetState, content: @Composable () -> Unit) =
        ModalBottomSheetLayout(sheetContent, modifier, sheetState, content = content)

    /**
     * Builds TextFieldColors from six packed Color longs; text, label, icon and other colors stay
     * at textFieldColors' defaults.
     */
    @Composable
    @JvmStatic
    fun fieldColors(background: Long, cursor: Long, focusedIndicator: Long, unfocusedIndicator: Long, disabledIndicator: Long, errorIndicator: Long): TextFieldColors =
        TextFieldDefaults.textFieldColors(
            backgroundColor = Color(background.toULong()), cursorColor = Color(cursor.toULong()),
            focusedIndicatorColor = Color(focusedIndicator.toULong()), unfocusedIndicatorColor = Color(unfocusedIndicator.toULong()),
            disabledIndicatorColor = Color(disabledIndicator.toULong()), errorIndicatorColor = Color(errorIndicator.toULong())
        )

    /**
     * Returns a copy of style with only its color replaced.
     */
    @JvmStatic
    fun withColor(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))

    /**
     * Two-stop gradient, with top at the top edge and bottom at the bottom edge.
     */
    @JvmStatic
    fun verticalGradient(top: Long, bottom: Long): Brush = Brush.verticalGradient(listOf(Color(top.toULong()), Color(bottom.toULong())))

    /**
     * size is read as dp, so 8f gives an 8.dp corner.
     */
    @JvmStatic
    fun cornerDp(size: Float): CornerSize = CornerSize(size.dp)

    /**
     * Exposes Compose's default fadeIn transition as a static method.
     */
    @JvmStatic
    fun fadeIn(): EnterTransition = androidx.compose.animation.fadeIn()
}
