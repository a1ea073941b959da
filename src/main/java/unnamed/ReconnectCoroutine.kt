package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started when the IM connection drops: unless onConnectSuccess cancels it within 10 s, the room's
 * IM group is left (ReconnectTask), and the next drop may start a new countdown.
 */
suspend fun CoroutineScope.ReconnectCoroutine(room: SendGiftViewModel) {
    delay(10000)
    room.sendResEvent {
        ReconnectTask(room).invoke(this)
        room.reconnectJob = null
    }
}
