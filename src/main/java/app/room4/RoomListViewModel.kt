/*
 * Loads country room lists for a screen and publishes them through LiveDataBase holders.
 * loadRoomList starts the work in viewModelScope. roomListCoroutine picks one of two request
 * builders by environment, and both run roomListRequest on Dispatchers.IO. roomListRequest
 * executes the Retrofit call synchronously and stream-parses the JSON envelope into a Result. It
 * also completes and reports the RequestRecord tagged on the request, and posts a toast to the
 * main thread on some failures. pageNumber, selectedRoom and searchKeyword are plain mutable state
 * held alongside the flows.
 */
package app.room4

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.BaseViewModel
import unnamed.JsonUtils
import unnamed.LiveDataBase
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.RoomData
import unnamed.TalkListAdapter
import unnamed.ToastUtil

class RoomListViewModel : BaseViewModel() {

    /**
     * The backing holder stays private, and roomListFlow exposes it typed as List<RoomData>; both
     * holders are created on first access.
     */
    private val roomListFlowHolder by lazy { LiveDataBase<List<RoomData>>() }
    val statusFlow by lazy { LiveDataBase<Any?>() }
    val roomListFlow: LiveDataBase<List<RoomData>>
        get() = roomListFlowHolder

    var pageNumber = 0
    var selectedRoom: TalkListAdapter? = null
    var searchKeyword = ""

    /**
     * Returns at once; the load runs in viewModelScope, so it is cancelled when the ViewModel is
     * cleared.
     */
    fun loadRoomList(fetchMore: Boolean) {
        viewModelScope.launch {
            loadRoomListCoroutine(fetchMore)
        }
    }

    /**
     * Both branches send the same action. Production posts the raw params map, while other
     * environments first wrap it with ApiParams.buildRequestBody.
     */
    private suspend fun roomListCoroutine(fetchMore: Boolean): Result<Any> {
        return if (RcApplication.getInstance().isProductionEnv()) {
            roomListAlt(fetchMore, ApiParams.buildActionParams("room.getCountryRoomListV2"))
        } else {
            roomListLoad(fetchMore, ApiParams.buildActionParams("room.getCountryRoomListV2"))
        }
    }

    /**
     * The request runs on Dispatchers.IO here because execute() blocks; roomListAlt switches to
     * Dispatchers.IO in the same way.
     */
    private suspend fun roomListLoad(refresh: Boolean, params: Map<String, Any?>): Result<Any> = try {
        withContext(Dispatchers.IO) {
            roomListRequest(refresh) { ApiClient.getService().post(ApiParams.buildRequestBody(params)) }
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // Gives the same error result as roomListRequest's own catch: code -1 with the a5n string.
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }

    private suspend fun roomListAlt(refresh: Boolean, params: Map<String, Any?>): Result<Any> {
        return withContext(Dispatchers.IO) {
            roomListRequest(refresh) { ApiClient.getService().post(params) }
        }
    }

    /**
     * refresh is copied into the record's silent flag. The call is executed synchronously, so
     * callers must already be on a background dispatcher, as both callers here are.
     */
    private suspend fun roomListRequest(refresh: Boolean, call: () -> Call<ResponseBody>): Result<Any> {
        var request: Request? = null
        var record: RequestRecord? = null
        return try {
            val call = call()
            request = call.request()
            // The RequestRecord comes from the OkHttp request tag, so it is null when no such tag
            // is attached, and every record update below is then skipped.
            record = request?.tag(RequestRecord::class.java)
            record?.silent = refresh
            val response = call.execute()
            val res: Result<Any> = if (response.isSuccessful) {
                // use closes the body after parsing. The top-level object is read key by key, so
                // only response_status and response_data are materialised and every other key is
                // skipped.
                response.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    // Stays -1 when response_status is absent or read as null, so such a body
                    // becomes an error.
                    var statusCode: Int = -1
                    var statusMessage = ""
                    var dataResult: Any? = null
                    while (reader.hasNext()) {
                        val key = reader.nextName()
                        if (key == "response_status") {
                            val status =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) {
                                statusCode = status.code
                                statusMessage = status.message
                            }
                        } else if (key == "response_data") {
                            dataResult =
                                JsonUtils.getGson().getAdapter(object : TypeToken<List<RoomData>>() {}).read(reader)
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                    record?.resCode = statusCode
                    // For example, status code 3 with message "busy" gives Result.Error(3, "busy")
                    // and stores "busy" as errMsg. Code 0 with a null or missing response_data
                    // gives Success with an empty list rather than null.
                    if (statusCode != 0) {
                        record?.errMsg = statusMessage
                        Result.Error(statusCode, statusMessage)
                    } else if (dataResult == null) {
                        Result.Success(mutableListOf<Any?>())
                    } else {
                        Result.Success(dataResult)
                    }
                }
            } else {
                // HttpException only supplies the HTTP code and message for the record; resCode is
                // not set on this path.
                val exception = HttpException(response)
                record?.httpCode = exception.code()
                record?.message = exception.message()
                Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
            }
            // If the record has no start time, 0 is used, so duration becomes the raw
            // elapsedRealtime value.
            record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
            ReportManager.reportHttpResult(record)
            // Toasts go through MainThreadExecutor because this runs on an IO thread. For a
            // successful response, the server errMsg is shown only when resCode is 34567.
            if (record?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post {
                    ToastUtil.show(
                        RcApplication.getInstance(),
                        if (response.isSuccessful) {
                            record?.errMsg
                        } else {
                            RcApplication.getStringRes(R.string.wf)
                        },
                    )
                }
            }
            res
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            // On any thrown error, the record is completed with resCode -1 and reported, and the
            // toast is shown only when a record tag exists; the result is Error(-1) either way.
            request?.tag(RequestRecord::class.java)?.apply {
                message = e.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                MainThreadExecutor.post {
                    ToastUtil.show(
                        RcApplication.getInstance(),
                        RcApplication.getStringRes(R.string.a5n),
                    )
                }
            }
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
