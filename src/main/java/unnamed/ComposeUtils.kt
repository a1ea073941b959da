/*
 * Adapts Compose calls for Java callers by taking colours as packed Long values and sizes as plain
 * Float dp counts, then turning each back into a Color or Dp before the Material or foundation
 * function is called. A Long read from surfaceColor, contentColorFor or scrimColor is the colour's
 * raw bits, so passing it back through Color(x.toULong()) gives the same colour again. In the same
 * way, the Float from sheetElevation becomes the same Dp again inside modalBottomSheetLayout. In
 * that call a defaults value of 33 has bit 32 set and uses the theme surface, while 1 uses the
 * given background.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.border
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Calls of the compiled screens that Java cannot write itself (mangled names, suspend calls); colours are packed longs.
 */
object ComposeUtils {
    /**
     * Width is read as dp, so 2f gives a 2.dp stroke in the colour unpacked from its bits.
     */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)

    /**
     * Walks the chain of base contexts and returns the first FragmentActivity; a
     * ContextThemeWrapper around an activity is passed over on the first step and the activity is
     * found on the second. Returns null once it reaches a context that is not a ContextWrapper.
     */
    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * Elevation is fixed at 0.dp, so the bar draws no shadow.
     */
    @Composable
    @JvmStatic
    fun topAppBar(
        title: @Composable () -> Unit, modifier: Modifier, navigationIcon: @Composable () -> Unit,
        actions: @Composable RowScope.() -> Unit, backgroundColor: Long
    ) = TopAppBar(title, modifier, navigationIcon, actions, Color(backgroundColor.toULong()), elevation = 0.dp)

    @Composable
    @JvmStatic
    fun scaffold(modifier: Modifier, topBar: @Composable () -> Unit, backgroundColor: Long, content: @Composable (PaddingValues) -> Unit) =
        Scaffold(modifier, topBar = topBar, backgroundColor = Color(backgroundColor.toULong()), content = content)

    @JvmStatic
    fun sheetElevation(): Float = ModalBottomSheetDefaults.Elevation.value

    @Composable
    @JvmStatic
    fun surfaceColor(): Long = MaterialTheme.colors.surface.value.toLong()

    @Composable
    @JvmStatic
    fun contentColorFor(background: Long): Long = contentColorFor(Color(background.toULong())).value.toLong()

    @Composable
    @JvmStatic
    fun scrimColor(): Long = ModalBottomSheetDefaults.scrimColor.value.toLong()

    /** ModalBottomSheetLayout; bit 5 of defaults leaves the sheet background to the theme's surface. */
    @Composable
    @JvmStatic
    fun modalBottomSheetLayout(
        sheetContent: @Composable ColumnScope.() -> Unit, modifier: Modifier, sheetState: ModalBottomSheetState, sheetShape: Shape,
        elevation: Float, background: Long, contentColor: Long, scrimColor: Long, content: @Composable () -> Unit, defaults: Int
    ) = ModalBottomSheetLayout(
        sheetContent, modifier, sheetState, sheetShape = sheetShape, sheetElevation = elevation.dp,
        sheetBackgroundColor = if (defaults and 32 != 0) MaterialTheme.colors.surface else Color(background.toULong()),
        sheetContentColor = Color(contentColor.toULong()), scrimColor = Color(scrimColor.toULong()), content = content
    )

    /**
     * Returns at once; hide is a suspend function, so it runs as a coroutine in the given scope
     * and ends if that scope is cancelled.
     */
    @JvmStatic
    fun hideSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        scope.launch { sheetState.hide() }
    }

    @JvmStatic
    fun selectable(modifier: Modifier, selected: Boolean, onClick: () -> Unit): Modifier =
        modifier.selectable(selected, onClick = onClick)

    /**
     * An indeterminate spinner with Material defaults.
     */
    @Composable
    @JvmStatic
    fun loadingIndicator() = CircularProgressIndicator()
}
