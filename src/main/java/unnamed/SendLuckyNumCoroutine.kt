/*
 * Builds params from the controller's roomId and runs SendLuckyNumJob with true in a child scope.
 * It then acts on the Result, and any other result type is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 请求幸运数字
 *
 * 成功时发送数字消息，失败时交给 [LuckyNumResultCoroutine] 处理
 */
class SendLuckyNumCoroutine(private val controller: ImRoomController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params: Map<String, Any> = RoomParamsUtil.buildParams(controller.roomId)
        val result: Result<*> = coroutineScope(SendLuckyNumJob(true, params))
        if (result is Result.Success<*>) {
            // Success data must be a Map, or the cast throws; a missing "number" key does nothing.
            val number = (result.data as Map<*, *>)["number"]
            if (number != null) {
                // The value is converted to a string, parsed, then truncated with toInt.
                val luckyNum = NumberUtils.parseNumber(number.toString()).toInt()
                controller.launchTask(LuckyNumSendCoroutine(controller, luckyNum))
                controller.sendCustomMsg(0, luckyNum.toString(), "7", null)
            }
        } else if (result is Result.Error) {
            controller.launchTask(LuckyNumResultCoroutine(result, controller))
        }
    }
}
