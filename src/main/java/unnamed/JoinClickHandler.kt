package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.room2.RoomVipViewModel
import app.room2.joinVipRoom
import kotlinx.coroutines.launch

/** The confirm section's confirm button: closes the section and joins the room's VIP. */
class JoinClickHandler(private val viewModel: RoomVipViewModel, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        BottomLayoutContent.setState(state, false)
        viewModel.viewModelScope.launch { viewModel.joinVipRoom() }
    }
}
