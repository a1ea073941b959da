package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The content block's default top bar actions: none.
 */
object ContentSingletons {
    @JvmField
    val defaultActions: @Composable RowScope.() -> Unit = {}
}
