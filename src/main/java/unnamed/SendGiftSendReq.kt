/*
 * Sends a gift request for the controller's current room built from every constructor field,
 * awaiting SendGiftCoroutine2 inside supervisorScope. A Success whose data map has a positive
 * giftUpdate, or failing that a positive groupId, sends a SendGiftCoroutine event to the
 * controller. An Error is forwarded inside SendGiftResultCoroutine. Exceptions are logged as
 * warnings and swallowed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class SendGiftSendReq(private val controller: ImRoomController, private val giftId: String, private val giftCount: Int, private val anchorAll: Int, private val sendId: Int, private val magicUserId: Int, private val world: Int, private val sourceId: Int, private val custom: Map<String, Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            val sendGiftConfig = ApiConfig2.luckyNumber.sendGift(
                controller.getRoomId(),
                giftId,
                giftCount,
                anchorAll,
                sendId,
                magicUserId,
                world,
                sourceId,
                custom
            )
            val result = supervisorScope(SendGiftCoroutine2(true, sendGiftConfig))
            if (result is Result.Success) {
                // Missing keys count as "0". For example, giftUpdate "0" with groupId "15" still
                // sends the event through the second branch. Data that is not a Map throws
                // ClassCastException, which the catch below logs.
                if (LocaleUtils.parseIntOrZero((result.data as Map<*, *>)["giftUpdate"]?.toString() ?: "0") > 0) {
                    controller.sendResEvent(SendGiftCoroutine())
                } else if (LocaleUtils.parseIntOrZero((result.data as Map<*, *>)["groupId"]?.toString() ?: "0") > 0) {
                    controller.sendResEvent(SendGiftCoroutine())
                }
            } else if (result is Result.Error) {
                controller.sendResEvent(SendGiftResultCoroutine(result))
            }
        } catch (e: Exception) {
            Logger.warn(ImRoomController.TAG, "sendGift", e)
        }
    }
}
