/*
 * Fetches one supporters page for vm.selectedIndex, adds its item count to vm.total and posts the
 * response to vm.events.
 */
package app.visitor2

import app.common.RcApplication
import app.core.RequestSigner
import unnamed.ApiParams
import unnamed.Result
import unnamed.ListViewModel
import unnamed.RankListResponse

suspend fun loadData(refresh: Boolean, vm: ListViewModel) {
    // A refresh restarts at page 1 with a zero running count; otherwise vm.page is sent unchanged.
    if (refresh) {
        vm.total = 0
        vm.page = 1
    }
    val params = ApiParams.buildActionParams("user.supporter")
    params["page"] = vm.page
    params["page_size"] = 20
    params["touid"] = vm.selectedIndex
    val res = if (RcApplication.getInstance().isProductionEnv) {
        RequestSigner.plainRetrofit
        postRequestTask(true, params)
    } else {
        RequestSigner.plainRetrofit
        postRequestTask2(false, params)
    }
    // Any non-success result leaves vm untouched and posts nothing.
    if (res is Result.Success<*>) {
        val re = res
        val total = (res.data as RankListResponse).total
        vm.pageSize = total
        val tc = vm.total
        val size = (re.data as RankListResponse).list.size
        // Example: 20 loaded plus 20 new gives 40; with total 50, loading stays true.
        val nt = tc + size
        vm.total = nt
        // more pages remain while fewer items are loaded than the reported total
        vm.loading = nt < vm.pageSize && 0 != vm.pageSize
        vm.events.postValue(res.data as RankListResponse)
    }
}
