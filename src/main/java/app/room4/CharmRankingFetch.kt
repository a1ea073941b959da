/*
 * Fetches one page of the user charm ranking and passes it to the message view model, using the
 * model's pageSize as the start offset. A reset zeroes that offset, sends the items to
 * getMessages() and posts an event; otherwise items go to getPendingMessages(). Each page's size
 * is added to the offset, so calls must not overlap.
 */
package app.room4

import app.common.RcApplication
import app.core.RequestSigner
import unnamed.ApiParams
import unnamed.CharmRankItem
import unnamed.CharmRankList
import unnamed.EventBus
import unnamed.MessageViewModel
import unnamed.Result

internal class CharmRankingFetch(
    val reset: Boolean,
    val viewModel: MessageViewModel
) {

    suspend operator fun invoke() {
        if (reset) {
            viewModel.pageSize = 0
        }
        // 自己的请求参数
        val map = ApiParams.buildActionParams("room.getUserCharmRankV2")
        // Offset counts items already loaded, e.g. after pages of 20 and 15 the next start is 35.
        map["start"] = viewModel.pageSize
        map["type"] = viewModel.pageIndex

        val repoResp = if (RcApplication.getInstance().isProductionEnv()) {
            RequestSigner.apiService.doPostResponse(true, map)
        } else {
            RequestSigner.apiService.doPostResponse(false, map)
        }

        when (repoResp) {
            is Result.Success<*> -> {
                var list: List<CharmRankItem> = ArrayList()
                val listResp = repoResp.data as CharmRankList

                // Null items fall back to an empty list, leaving the offset unchanged.
                if (listResp.items != null){
                    list = listResp.items
                }
                if (reset) viewModel.getMessages().update(list)
                else viewModel.getPendingMessages().update(list)
                viewModel.pageSize += list.size
            }
            else -> null

        }

        //首次加载才提示，load more不需要提示
        if (reset) {
            EventBus.getInstance().post(EventBus.Event<Any>(11112))
        }
    }
}
