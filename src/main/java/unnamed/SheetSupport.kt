package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object SheetSupport {
    @Composable
    @JvmStatic
    fun surface(modifier: Modifier, shape: Shape, color: Long, content: @Composable () -> Unit) =
        Surface(modifier, shape, Color(color.toULong()), content = content)

    @Composable
    @JvmStatic
    fun modalBottomSheetLayout(sheetContent: @Composable ColumnScope.() -> Unit, modifier: Modifier, sheetState: ModalBottomSheetState, content: @Composable () -> Unit) =
        ModalBottomSheetLayout(sheetContent, modifier, sheetState, content = content)
}
