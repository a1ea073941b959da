/*
 * Delegates to RoomVipViewModel.loadTask, so the join status can be worked out again from a
 * launched coroutine.
 */
package app.room2

class LoadTask(private val viewModel: RoomVipViewModel) {

    fun run() {
        viewModel.loadTask()
    }

}
