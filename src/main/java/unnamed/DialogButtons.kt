/*
 * Two Material button styles for the dialogs, exposed under fixed static names so Java code can
 * call them. PrimaryButton is filled: its background and text colours come from the arguments.
 * SecondaryButton is outlined and tinted only through its content colour. Any colour or shape left
 * out falls back to the current MaterialTheme.
 */
package unnamed

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The dialogs' confirm (filled) and dismiss (outlined) buttons. */
object DialogButtons {
    /**
     * The background defaults to the theme's primary colour and the text to onPrimary. Both are
     * read at composition, so they follow the theme that encloses the call.
     */
    @Composable
    @JvmStatic
    @JvmName("PrimaryButton")
    fun PrimaryButton(
        text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.primary,
        shape: Shape = MaterialTheme.shapes.small, textColor: Color = MaterialTheme.colors.onPrimary, onClick: () -> Unit
    ) = Button(onClick, modifier, shape = shape, colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = textColor)) {
        Text(text)
    }

    /**
     * The colour goes to outlinedButtonColors as contentColor, so it tints the label rather than
     * filling the button.
     */
    @Composable
    @JvmStatic
    @JvmName("SecondaryButton")
    fun SecondaryButton(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.primary, shape: Shape = MaterialTheme.shapes.small, onClick: () -> Unit) =
        OutlinedButton(onClick, modifier, shape = shape, colors = ButtonDefaults.outlinedButtonColors(contentColor = color)) {
            Text(text)
        }
}
