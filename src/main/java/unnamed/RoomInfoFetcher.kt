/*
 * Looks up the room with the given rid and stores it in the view model's roomInfo. The encrypted
 * loader is used when the runtime reports a logged-in user. Any Result.Error sets roomInfo to
 * null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.AppRuntime

class RoomInfoFetcher(
    private val rid: Int,
    private val viewModel: LiveRoomViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = RoomParams.newParams()
        params.put("rid", rid)
        // Logged-in users send encrypted parameters
        val result = if (AppRuntime.getInstance().isLoggedIn()) {
            coroutineScope {
                EncryptedRoomInfoLoader(true, params).load()
            }
        } else {
            coroutineScope {
                RoomInfoLoader(false, params).load()
            }
        }

        if (result.isSuccess()) {
            // Setting value directly means this must resume on the main thread.
            viewModel.roomInfo.value = (result as Result.Success<LiveRoomInfo>).data
        } else {
            viewModel.roomInfo.value = null
        }
    }
}
