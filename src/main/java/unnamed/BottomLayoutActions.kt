package unnamed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The confirm section's dismiss button: closes the section. */
class CheckedOnClick(private val state: MutableState<Boolean>) : Producer<Unit> {
    override fun invoke() = BottomLayoutContent.setState(state, false)
}

/** The confirm section's dismiss request (back or outside tap): closes the section. */
class CheckedOnChange(private val state: MutableState<Boolean>) : Producer<Unit> {
    override fun invoke() = BottomLayoutContent.setState(state, false)
}

/** First row: hides the sheet. */
class SwipeTouchHandler(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}

/** Second row: hides the sheet and opens the confirm section. */
class SwipeTouchHandler2(private val scope: CoroutineScope, private val state: MutableState<Boolean>, private val sheetState: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
        BottomLayoutContent.setState(state, true)
    }
}

/** Third row (cancel): hides the sheet. */
class SwipeTouchHandler3(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
