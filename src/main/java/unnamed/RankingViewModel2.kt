/*
 * Loads pages of a ranking list from the server and publishes them through two LiveData holders:
 * one for the first page after a refresh, one for each later page. setRankingData builds the
 * request map from the shared offset and gameId, then goes through runRequest. runRequest runs
 * requestRanking on the IO dispatcher, and requestRanking executes the Retrofit call
 * synchronously, fills the request's RequestRecord, reports it and shows toasts. parseRankingBody
 * streams the JSON body into a Result. Only a successful page advances offset, so paging depends
 * on calls arriving in order.
 */
package unnamed

import unnamed.EventBus as EventBus3
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager
import androidx.lifecycle.MutableLiveData

class RankingViewModel2 : BaseViewModel() {

    var gameId: Int = 0
    /**
     * Sent as "start"; reset to 0 on refresh and advanced by each successful page's size, so pages
     * of 20 and then 15 items leave it at 35.
     */
    private var offset: Int = 0
    var firstLoad = true
    var hasMore = false
    var game: RecyclerAdapter<*, *>? = null
    private val rankingHolder by lazy {
        MutableLiveData<List<RankItem>>()
    }

    /**
     * Receives only the first page after a refresh; later pages arrive through getRankingData2, so
     * an observer that shows the whole list must append those itself.
     */
    fun getRankingData(): MutableLiveData<List<RankItem>> = rankingHolder

    private val rankingHolder2 by lazy {
        MutableLiveData<List<RankItem>>()
    }

    fun getRankingData2(): MutableLiveData<List<RankItem>> = rankingHolder2

    fun setRankingData(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                offset = 0
            }
            // Same paged start/type request as CharmRankingViewModel
            val params = ApiParams.buildActionParams("room.getUserCharmRankV2").apply { put("start", offset); put("type", gameId) }
            // Logged-in users send the map as multipart and pass true, which marks their request
            // record silent; everyone else sends the plain map and passes false.
            val result = if (AppRuntime.getInstance().isLoggedIn)
                coroutineScope {
                    runRequest {
                        requestRanking(true) {
                            ApiClient.getService().getGameRanking(
                                RequestParams.buildMultipartParams(params)
                            )
                        }
                    }
                }
            else
                coroutineScope {
                    runRequest {
                        requestRanking(false) {
                            ApiClient.getService().getGameRanking(params)
                        }
                    }
                }
            if (result is Result.Success<*>) {
                // A null list becomes empty, so offset stays the same and observers still receive
                // a value.
                val data = ((result.data as MemberListData<RankItem>).list ?: arrayListOf<RankItem>())
                if (refresh) {
                    getRankingData().setValue(data)
                } else {
                    getRankingData2().setValue(data)
                }
                // A failed page leaves offset unchanged, so retrying asks for the same start
                // again.
                offset += data.size
            }
            // The event is posted after every refresh, even when the request failed.
            if (refresh) {
                EventBus3.getDefault().post(EventBus3.RoomUpdateEvent(11112))
            }
        }
    }

    /**
     * Any throwable from the block is logged and turned into Error(-1, ...), so callers only ever
     * get a Result. This backs up the catch inside requestRanking.
     */
    private suspend fun <T> runRequest(block: () -> Result<T>): Result<T> {
        return try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private fun requestRanking(
        isLoggedIn: Boolean,
        call: () -> Call<ResponseBody>
    ): Result<MemberListData<RankItem>> {
        var request: Request? = null
        return try {
            val response = call()
            // The request is saved before execute so the catch block can still reach its
            // RequestRecord tag if the call throws.
            request = response.request()
            val requestLog = request?.tag(RequestRecord::class.java)
            requestLog?.silent = isLoggedIn
            val execute = response.execute()
            // A 2xx response can still carry a non-zero response_status code, which
            // parseRankingBody turns into an Error.
            val result = if (execute.isSuccessful) {
                parseRankingBody(execute.body(), requestLog)
            } else {
                val ex = HttpException(execute)
                requestLog?.httpCode = ex.code()
                requestLog?.message = ex.message()
                Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
            }
            requestLog?.run {
                // The duration is taken after the body is parsed, so it includes reading the body.
                duration = SystemClock.elapsedRealtime() - timeStart
            }
            ReportManager.reportHttpResult(requestLog)
            // A failed HTTP call or the special status 34567 is shown to the user
            if (requestLog?.resCode == 34567 || !execute.isSuccessful) {
                // For a 2xx response with status 34567, the toast shows the server's errMsg; for a
                // non-2xx response it shows the fixed string instead.
                ThreadUtils.postOrRun {
                    ToastUtils.h(
                        AppRuntime.getInstance(),
                        if (execute.isSuccessful) requestLog?.errMsg
                        else AppRuntime.getStringById(R.string.rh)
                    )
                }
            }
            result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // Only a request carrying a RequestRecord tag is reported and toasted, but the error
            // result is returned either way.
            request?.tag(RequestRecord::class.java)?.run {
                message = e.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                ThreadUtils.postOrRun {
                    ToastUtils.h(
                        AppRuntime.getInstance(),
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private fun parseRankingBody(
        body: ResponseBody?,
        requestLog: RequestRecord?
    ): Result<MemberListData<RankItem>> {
        // use closes the body even when parsing throws. In that case the throwable reaches the
        // catch in requestRanking, which yields Error(-1, ...).
        return body.use {
            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
            reader.beginObject()
            // If the body has no response_status field, code stays -1, so the result is Error(-1,
            // "").
            var code = -1
            var message = ""
            var data: MemberListData<RankItem>? = null
            while (reader.hasNext()) {
                // Fields are matched by name in any order, and unknown fields are skipped, so
                // extra server fields do no harm.
                when (reader.nextName()) {
                    "response_status" -> {
                        val status = JsonUtils.getGson()
                            .getAdapter(ResponseStatus::class.java)
                            .read(reader)
                        if (status != null) {
                            code = status.code
                            message = status.message
                        }
                    }
                    "response_data" -> {
                        data = JsonUtils.getGson()
                            .getAdapter(object : TypeToken<MemberListData<RankItem>>() {})
                            .read(reader)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            requestLog?.resCode = code
            // For example, a status with code 5 and message "x" gives Error(5, "x"), and "x" is
            // stored as errMsg for the toast decision.
            if (code != 0) {
                requestLog?.errMsg = message
                Result.Error(code, message)
            } else {
                // A missing data block yields an empty response object
                Result.Success(data ?: (MemberListData::class.java.newInstance() as MemberListData<RankItem>))
            }
        }
    }
}
