/*
 * Loads one page of user search results for the view model and publishes them to searchResults on
 * the first page or to roomsLiveData otherwise.
 */
package unnamed

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.AppRuntime
import app.runtime.CallCounter

class SearchUsersContinuation(
    private val isFirstPage: Boolean,
    private val viewModel: RecommendViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // A first-page load restarts paging from offset zero.
        if (isFirstPage) viewModel.pageIndex = 0
        val body = SearchParams.buildParams(viewModel.keyword, viewModel.pageIndex)
        // Logged-in users go through a different request path
        val result: Result<SearchUsersData> = if (AppRuntime.getInstance().isLoggedIn()) {
            coroutineScope(UserSearchInvoker(true, body))
        } else {
            coroutineScope { searchDispatch(false, body) }
        }
        if (result is Result.Success) {
            // A null or empty list becomes a fresh empty list, so observers always receive a
            // non-null value.
            val list = result.value.list?.takeIf { !it.isNullOrEmpty() } ?: ArrayList()
            if (isFirstPage) viewModel.searchResults.value = list
            else viewModel.roomsLiveData.value = list
            // The offset advances by the number of items received, e.g. 0 plus 20 gives 20 for the
            // next page.
            viewModel.pageIndex += list.size
        } else {
            if (isFirstPage) viewModel.searchResults.value = arrayListOf()
            else viewModel.roomsLiveData.value = arrayListOf()
        }
        // Set after both success and failure.
        viewModel.refreshing = true
    }
}
