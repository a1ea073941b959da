package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class ReconnectTask(private val room: SendGiftViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            room.quitGroup2 {
                if (continuation.isActive) {
                    continuation.resume(it)
                }
            }
        }
    }
}
