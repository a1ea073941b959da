/*
 * Loads pages of wealth rankings from the server and publishes each page into one of two live
 * states. loadRankings picks one of two fetch coroutines by login state. Both run the same service
 * call on the IO dispatcher, stream-parse the JSON envelope into a status code and a ranking list,
 * report the request record, and toast on selected failures. A reset load zeroes itemCount and
 * fills primaryRankings, while other loads fill secondaryRankings. itemCount grows by each
 * successful list's size and is passed with page to the parameter builder.
 */
package unnamed

import unnamed.EventBus as EventBus3
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken

internal class WealthRankingViewModel : BaseViewModel() {

    /**
     * The lazy delegates create each LiveState only when its public property is first read.
     */
    private val primaryRankingsLazy = lazy { LiveState<List<RankingItem2>>() }
    private val secondaryRankingsLazy = lazy { LiveState<List<RankingItem2>>() }

    val primaryRankings: LiveState<List<RankingItem2>> by primaryRankingsLazy
    val secondaryRankings: LiveState<List<RankingItem2>> by secondaryRankingsLazy

    /**
     * page is only read here, when the request parameters are built, so callers must set it before
     * calling loadRankings.
     */
    var page: Int = 0
    /**
     * Running total of items received since the last reset; for example, a reset load of 20
     * followed by a load of 15 leaves 35.
     */
    private var itemCount: Int = 0
    var filter: RankingFilter? = null
    var refreshing: Boolean = false
    var canLoad: Boolean = true

    /**
     * Each call launches its own coroutine in viewModelScope, so overlapping calls both read and
     * add to itemCount.
     */
    fun loadRankings(reset: Boolean) {
        viewModelScope.launch {
            // Zeroing happens before the parameters are built, so a reset request is always built
            // with a count of 0.
            if (reset) itemCount = 0
            val params = RoomQueryBuilder.wealthRankingParams(page, itemCount)
            // Logged-in users take the multipart path with paramsEncrypted set true; others send
            // the map unchanged with it false.
            val result = if (AppRuntime.getInstance().isLoggedIn) {
                fetchRankingCoroutine(true, params)
            } else {
                fetchLegacyRankingCoroutine(false, params)
            }
            // On an error nothing is published and itemCount is unchanged, so a repeat call builds
            // the same parameters.
            if (result is Result.Success) {
                // A null list is treated as empty: it still replaces the live state's contents and
                // adds 0 to itemCount.
                val list = result.data.list ?: ArrayList()
                if (reset) primaryRankings.update(list) else secondaryRankings.update(list)
                itemCount += list.size
            }
            // The event is posted after every reset load, whether or not the fetch succeeded.
            if (reset) EventBus3.getInstance().post(EventBus3.RoomUpdateEvent(11112))
        }
    }

    // Sends the parameters encrypted.
    private suspend fun fetchRankingCoroutine(
        useQueryParams: Boolean,
        input: Map<String, Any>
    ): Result<RoomListResponse<RankingItem2>> {
        // The outer catch returns the same generic error for anything thrown outside the inner
        // try.
        return try {
            withContext(AppDispatchers.io()) {
                var call: Call<RawResponseBody>? = null
                var log: RequestRecord? = null
                try {
                    call = ApiClient.getService().post(RequestParams.buildMultipartParams(input))
                    // If the request carries no RequestRecord tag, log stays null and every
                    // logging step below is skipped by the safe calls.
                    log = call.request().tag(RequestRecord::class.java)?.apply {
                        paramsEncrypted = useQueryParams
                    }
                    var result: Result<RoomListResponse<RankingItem2>>
                    // execute() blocks until the response arrives, which is why this runs inside
                    // withContext on the IO dispatcher.
                    val resp = call.execute()
                    // For a non-2xx response the body is not parsed, and the result carries the
                    // HTTP status code with the generic rh string.
                    if (!resp.isSuccessful) {
                        val ex = HttpException(resp)
                        log?.httpCode = ex.code()
                        log?.errMsg = ex.message()
                        result = Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // use closes the response body after parsing, even when parsing throws.
                        result = resp.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            // The parser expects a top-level object. It reads the two known fields
                            // in any order and skips all others.
                            reader.beginObject()
                            // code starts at -1, so a body without response_status ends as an
                            // error rather than a success.
                            var code = -1
                            var msg = ""
                            var data: RoomListResponse<RankingItem2>? = null
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                        if (status != null) {
                                            code = status.code
                                            msg = status.error
                                        }
                                    }
                                    "response_data" -> {
                                        // The anonymous TypeToken subclass keeps the generic
                                        // argument, so Gson builds RankingItem2 elements instead
                                        // of untyped maps.
                                        data = JsonUtils.getGson().getAdapter(
                                            object : TypeToken<RoomListResponse<RankingItem2>>() {}
                                        ).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            log?.resCode = code
                            // Only code 0 is success. For example, {"response_status":{"code":0}}
                            // with no response_data gives Success with an empty RoomListResponse,
                            // while code 5 gives Error(5, msg).
                            if (code != 0) {
                                log?.message = msg
                                Result.Error(code, msg)
                            } else {
                                if (data == null) data = RoomListResponse()
                                Result.Success(data!!)
                            }
                        }
                    }
                    // Both timestamps come from the elapsedRealtime clock, so the duration is
                    // unaffected by wall-clock changes.
                    log?.duration = SystemClock.elapsedRealtime() - (log?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(log)
                    // Status 34567 or an HTTP error is shown to the user.
                    if (log?.resCode == 34567 || !resp.isSuccessful) {
                        // For an HTTP error the toast shows the generic rh string; for status
                        // 34567 it shows the server's message saved in the record.
                        ThreadUtils.post {
                            ToastUtils.show(
                                AppRuntime.getInstance(),
                                if (resp.isSuccessful) log?.message else AppRuntime.getStringById(R.string.rh)
                            )
                        }
                    }
                    // As the last expression of the inner try, result becomes the value of
                    // withContext.
                    result
                } catch (e: Throwable) {
                    // A network, I/O or parse failure is reported and toasted only when a record
                    // was already obtained. A failure before that point is just logged.
                    Logger.log("BWU", e)
                    log?.let {
                        it.errMsg = e.message
                        it.resCode = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.post {
                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                        }
                    }
                    // Every thrown failure collapses to code -1 with the ye string.
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            Logger.log("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    // Sends the parameters as they are.
    private suspend fun fetchLegacyRankingCoroutine(
        useQueryParams: Boolean,
        input: Map<String, Any>
    ): Result<RoomListResponse<RankingItem2>> {
        // Follows the same steps as fetchRankingCoroutine. The only difference is that the input
        // map is posted directly instead of being built into multipart parameters.
        return try {
            withContext(AppDispatchers.io()) {
                var call: Call<RawResponseBody>? = null
                var log: RequestRecord? = null
                try {
                    // The map goes to post unchanged.
                    call = ApiClient.getService().post(input)
                    log = call.request().tag(RequestRecord::class.java)?.apply {
                        paramsEncrypted = useQueryParams
                    }
                    var result: Result<RoomListResponse<RankingItem2>>
                    val resp = call.execute()
                    if (!resp.isSuccessful) {
                        val ex = HttpException(resp)
                        log?.httpCode = ex.code()
                        log?.errMsg = ex.message()
                        result = Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // This uses the same envelope parsing as the other path: status code 0
                        // means success, and a missing response_data becomes an empty response.
                        result = resp.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            var code = -1
                            var msg = ""
                            var data: RoomListResponse<RankingItem2>? = null
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                        if (status != null) {
                                            code = status.code
                                            msg = status.error
                                        }
                                    }
                                    "response_data" -> {
                                        data = JsonUtils.getGson().getAdapter(
                                            object : TypeToken<RoomListResponse<RankingItem2>>() {}
                                        ).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            log?.resCode = code
                            if (code != 0) {
                                log?.message = msg
                                Result.Error(code, msg)
                            } else {
                                if (data == null) data = RoomListResponse()
                                Result.Success(data!!)
                            }
                        }
                    }
                    // The record is reported even when the HTTP call failed, with httpCode and
                    // errMsg set above.
                    log?.duration = SystemClock.elapsedRealtime() - (log?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(log)
                    // Status 34567 or an HTTP error is shown to the user.
                    if (log?.resCode == 34567 || !resp.isSuccessful) {
                        ThreadUtils.post {
                            ToastUtils.show(
                                AppRuntime.getInstance(),
                                if (resp.isSuccessful) log?.message else AppRuntime.getStringById(R.string.rh)
                            )
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger.log("BWU", e)
                    // A failure before the tagged record was read leaves log null, so nothing is
                    // reported and no toast is shown.
                    log?.let {
                        it.errMsg = e.message
                        it.resCode = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.post {
                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                        }
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            Logger.log("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
