/*
 * Fetches a paged user charm ranking from the server and publishes each page to LiveData.
 * loadRanking runs on viewModelScope, builds the request with the current offset and rank type,
 * and calls requestRanking, which runs a blocking Retrofit call on the IO dispatcher.
 * requestRanking streams the JSON reply into a Result, records timing and status on the request's
 * RequestRecord, reports it, and posts error toasts to the main thread. Refresh pages go to
 * primaryRankings and later pages to secondaryRankings, while loadedCount carries the paging
 * offset between calls.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime

class CharmRankingViewModel : BaseViewModel() {

    val primaryRankings by lazy {
        MutableLiveData<List<RankItem>>()
    }
    val secondaryRankings by lazy {
        MutableLiveData<List<RankItem>>()
    }

    var currentUser: UserInfo? = null
    var hasMore = true
    /**
     * Offset sent as "start"; reset on refresh and advanced by each successful page's size.
     */
    private var loadedCount = 0
    var count: Int = 0

    var refreshing:Boolean = false

    @JvmField
    var adapter: RecyclerAdapter<*, *>? = null
    @JvmField
    var pendingLoad = true
    @JvmField
    var rankType = 0
    @JvmField
    var rtlLayout = false
    @JvmField
    val topRankData = lazy { primaryRankings }
    @JvmField
    val hotRankData = lazy { secondaryRankings }

    fun getAdapter() = adapter

    /**
     * A refresh resets the offset to 0; otherwise paging continues from loadedCount.
     */
    fun loadRanking(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                loadedCount = 0
            }
            val params = ApiParams.buildActionParams("room.getUserCharmRankV2").apply { put("start", loadedCount); put("type", rankType) }
            // Logged-in users get multipart params and the record marked encrypted; others get
            // plain params.
            val result = if (AppRuntime.getInstance().isLoggedIn()) {
                coroutineScope {
                    requestRanking(true, params)
                }
            } else {
                coroutineScope {
                    requestRanking(false, params)
                }
            }
            // On Error neither LiveData changes nor the offset moves, so a retry asks for the same
            // page.
            if (result is Result.Success) {
                val list: List<RankItem> = result.data.list ?: ArrayList()
                if (isRefresh) {
                    primaryRankings.value = list
                } else {
                    secondaryRankings.value = list
                }
                // For example, a refresh returning 20 items makes the next load request start=20.
                loadedCount += list.size
            }
            // Posted after every refresh, whether or not the request succeeded.
            if (isRefresh) {
                EventBus.getInstance().post(EventBus.Event(11112))
            }
        }
    }

    /**
     * Any Throwable escaping the inner handler is logged and mapped to Error(-1).
     */
    private suspend fun requestRanking(
        useShortToken: Boolean,
        params: HashMap<String, Any>
    ): Result<MemberListData<RankItem>> = try {
        withContext(Dispatchers.IO) {
            var call: Call<ResponseBody>? = null
            var responseRecord: RequestRecord? = null
            try {
                call = if (useShortToken) {
                    ApiClient.getService().post(
                        RequestParams.buildMultipartParams(params))
                } else {
                    ApiClient.getService().post(params)
                }
                val request = call.request()
                // The record comes from the request tag and may be null, in which case all metric
                // and status updates are skipped.
                responseRecord = request?.tag(RequestRecord::class.java)
                responseRecord?.encrypt = useShortToken
                val response = call.execute()
                val success = response.isSuccessful
                val result: Result<MemberListData<RankItem>> = if (success) {
                    // use closes the body once parsing ends, on success or error.
                    response.body().use { body ->
                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        // If "response_status" is absent, the code stays -1 and the page is
                        // treated as an error.
                        var statusCode = -1
                        var statusMsg = ""
                        var payload: MemberListData<RankItem>? = null
                        jsonReader.beginObject()
                        // Keys may arrive in any order; unknown keys are skipped so the reader
                        // stays aligned.
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "response_status" -> {
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(jsonReader)?.also {
                                            statusCode = it.code
                                            statusMsg = it.error
                                        }
                                }
                                "response_data" -> {
                                    payload = JsonUtils.getGson().getAdapter(object : TypeToken<MemberListData<RankItem>>() {})
                                        .read(jsonReader)
                                }
                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        responseRecord?.resCode = statusCode
                        // Any non-zero status becomes an Error carrying the server message, which
                        // is also stored for the toast below.
                        if (statusCode != 0) {
                            responseRecord?.message = statusMsg
                            return@use Result.Error(statusCode, statusMsg)
                        }
                        // A zero status with no "response_data" still counts as success, holding
                        // an empty MemberListData.
                        return@use if (payload == null) {
                            Result.Success(MemberListData())
                        } else {
                            Result.Success(payload)
                        }
                    }
                } else {
                    // A non-2xx reply keeps the HTTP code in the Error but shows a fixed string
                    // rather than the server message.
                    val exception = HttpException(response)
                    responseRecord?.httpCode = exception.code()
                    responseRecord?.httpMessage = exception.message()
                    Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                }
                // Duration falls back to a start time of 0 when the record has none.
                responseRecord?.duration = SystemClock.elapsedRealtime() - (responseRecord?.timeStart ?: 0L)
                CacheHelper.reportHttpResult(responseRecord)
                // Toast the server message for result code 34567, or a generic error when the HTTP call failed
                if (responseRecord?.resCode == 34567 || !success) {
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            AppRuntime.getInstance(),
                            if (response.isSuccessful) responseRecord?.message else AppRuntime.getStringById(R.string.rh)
                        )
                    }
                }
                result
            } catch (throwable: Throwable) {
                Logger.d("BWU", throwable)
                responseRecord?.httpMessage = throwable.message
                responseRecord?.resCode = -1
                responseRecord?.duration = SystemClock.elapsedRealtime() - (responseRecord?.timeStart?:0)
                responseRecord?.let(CacheHelper::reportHttpResult)
                if (responseRecord != null) {
                    MainThreadExecutor.post {
                        ToastUtil.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                    }
                }
                Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        }
    } catch (throwable: Throwable) {
        Logger.d("BWU", throwable)
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
