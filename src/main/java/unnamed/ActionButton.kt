/*
 * A Compose pill-shaped button. The text sits centred in a box that is clipped to a circle shape,
 * filled with color and clickable, with 8 dp of padding on each side of the text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

object ActionButton {
    @Composable
    @JvmStatic
    @JvmName("show")
    fun show(text: String, modifier: Modifier, textColor: Color = Color.White, style: TextStyle, color: Color, onClick: () -> Unit) {
        // clip comes before background and clickable, so both the fill and the click ripple are
        // drawn inside the round shape.
        Box(modifier.clip(CircleShape).background(color).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            Text(text, Modifier.padding(horizontal = 8.dp), color = textColor, style = style)
        }
    }
}
