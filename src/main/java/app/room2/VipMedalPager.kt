/*
 * Pages a user's VIP medals from the "room.getUserVipMedals" action, keyed by page numbers
 * starting at 1, and exposes them as a shared stream plus a loading flag. Each load puts touid and
 * page into the action map, runs it through DoGetResponse1 in production or DoGetResponse2
 * otherwise, and maps the Result to ResponseList.Success or Error. The loader backs a paging
 * source whose fetcher flow passes through caching, reduction, safety wrapping, mapping and start
 * and completion hooks. It is then shared from the scope that viewModelScope derives from this
 * pager.
 */
package app.room2

import app.common.ReadTracker as CHU
import app.common.RcApplication as DN
import unnamed.ApiParams
import unnamed.BlockingSourceCall
import unnamed.CachedPageMapper
import unnamed.CloseableRegistry
import unnamed.CompletionAction
import unnamed.CoroutineHelpers
import unnamed.DataStream
import unnamed.ExecutionContext
import unnamed.FlowOps
import unnamed.FlowSupport
import unnamed.LambdaPagingSource
import unnamed.ListResponse
import unnamed.OnCompletionStream
import unnamed.OnStartStream
import unnamed.OverflowPolicy
import unnamed.PageConfig
import unnamed.PageDataMapper
import unnamed.PageFetcher
import unnamed.PagingSourceProvider
import unnamed.ReplacedPageCloser
import unnamed.ResponseList
import unnamed.Result
import unnamed.RunningReduceFlow
import unnamed.SafeStream
import unnamed.ScopeRunner
import unnamed.SharedFlowHandle
import unnamed.SharedStreams
import unnamed.SharingMode
import unnamed.StartAction
import unnamed.StateFlows
import unnamed.SuspendingSourceCall
import unnamed.SuspendingSourceFactory

class VipMedalPager(val touid:Int): CloseableRegistry() {
    /**
     * Goes true when page 1 starts loading and false once any page returns; loadingState is its
     * read-only view.
     */
    val loading = StateFlows.mutableOf(false)
    val loadingState = FlowSupport.readOnly(loading)
    val datas: SharedFlowHandle = run {
        val loader: suspend (Int) -> ResponseList = { page ->
            // shared counter updated on every entry
            CHU.readCount = (CHU.readCount / 13).inv()
            if (page == 1){
                CHU.readCount = (CHU.readCount / 13).inv()
                // Only the first page raises the flag, so later pages load without it, while every
                // load clears it below.
                loading.value = true
            }
            CHU.readCount = (CHU.readCount / 13).inv()
            CHU.readCount = (CHU.readCount / 13).inv()
            val map = ApiParams.buildActionParams("room.getUserVipMedals")
            map["touid"] = touid
            map["page"] = page
            val response = if (DN.getInstance().isProductionEnv()){
                ScopeRunner.runScoped(DoGetResponse1(true, map))
            }else{
                ScopeRunner.runScoped(DoGetResponse2(false, map))
            }
            CHU.readCount = (CHU.readCount / 13).inv()
            loading.value = false
            if (response is Result.Success) {
                val data = response.data as ListResponse
                // A null list becomes an empty page, not an error.
                val list = data.list ?: emptyList()
                ResponseList.Success(list)
            } else {
                // Any result that is not Success is cast to Result.Error; its code and message
                // pass through unchanged, e.g. -1 with the no-network string.
                val error = response as Result.Error
                val code = error.code
                CHU.readCount = (CHU.readCount / 13).inv()
                ResponseList.Error(code, error.message)
            }
        }
        CHU.readCount = (CHU.readCount / 13).inv()
        val initialKey = 1
        val pagingSource = LambdaPagingSource(loader, null)
        CHU.readCount = (CHU.readCount / 13).inv()
        val config = PageConfig()
        // Typed as Any so the source call is chosen at run time: SuspendingSourceCall if the
        // provider is a SuspendingSourceFactory, otherwise BlockingSourceCall.
        val sourceFactory: Any = PagingSourceProvider(pagingSource)
        val fetcher = PageFetcher(
            if (sourceFactory is SuspendingSourceFactory) SuspendingSourceCall(sourceFactory)
            else BlockingSourceCall(sourceFactory as PagingSourceProvider, null),
            initialKey, config
        )
        // page stream shared in the view-model scope, replaying the latest value
        val scope = CoroutineHelpers.viewModelScope(this)
        val pages = FlowOps.transformLatest(fetcher.flow, CachedPageMapper(null, scope))
        val reduced = RunningReduceFlow(pages, ReplacedPageCloser(null), null)
        val safe = SafeStream(reduced)
        val mapped = PageDataMapper(safe)
        val withStart = OnStartStream(StartAction(null), mapped)
        val withCompletion = OnCompletionStream(withStart, CompletionAction(null))
        val started = SharingMode.lazily
        val sharing = CoroutineHelpers.configureSharing(withCompletion)
        val overflow = sharing.overflow as OverflowPolicy
        // A replay of 1 gives a late collector the latest pages at once; buffer size and overflow
        // come from configureSharing.
        val shared = SharedStreams.create(1, sharing.bufferCapacity, overflow)
        // Starts collecting the configured upstream into shared within scope, with noValue as the
        // initial value; the returned job is kept with shared in the handle.
        val job = CoroutineHelpers.launchSharing(
            scope, sharing.context as ExecutionContext, sharing.upstream as DataStream,
            shared, started, SharedStreams.noValue
        )
        SharedFlowHandle(shared, job)
    }
}
