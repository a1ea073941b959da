package app.room4

import app.common.RcApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import room4.searchUsersPostResponse1
import room4.searchUsersPostResponse2
import search.searchKRoomsPost
import unnamed.ApiFactory
import unnamed.RecordList
import unnamed.ResponseData
import unnamed.Result
import unnamed.SearchParams

/**
 * One page of rooms for the keyword: a new search starts at offset 0 and fills kRoomResults, a
 * further page fills roomResults; lastPage advances by the records received.
 */
suspend fun searchKRoomsTask(isLoadMore: Boolean, vm: UserSearchViewModel) {
    if (!isLoadMore) {
        vm.lastPage = 0
    }
    val params = ApiFactory.buildSearchParams(vm.query, vm.lastPage)
    val production = RcApplication.getInstance().isProductionEnv
    val result = withContext(Dispatchers.IO) { searchKRoomsPost(production, params) }
    val list = ((result as? Result.Success<*>)?.data as? RecordList)?.records ?: ArrayList()
    if (isLoadMore) vm.roomResults.value = list else vm.kRoomResults.value = list
    vm.lastPage += list.size
    vm.refreshing = true
}

/**
 * One page of users whose nick matches the keyword: a new search fills friendResults, a further
 * page fills userResults; pageIndex advances by the users received.
 */
suspend fun searchUsersTask(isLoadMore: Boolean, vm: UserSearchViewModel) {
    if (!isLoadMore) {
        vm.pageIndex = 0
    }
    val params = SearchParams.buildParams(vm.query, vm.pageIndex)
    val result = if (RcApplication.getInstance().isProductionEnv) {
        searchUsersPostResponse1(true, params)
    } else {
        searchUsersPostResponse2(false, params)
    }
    val list = ((result as? Result.Success<*>)?.data as? ResponseData)?.list ?: ArrayList()
    if (isLoadMore) vm.userResults.value = list else vm.friendResults.value = list
    vm.pageIndex += list.size
    vm.refreshing = true
}
