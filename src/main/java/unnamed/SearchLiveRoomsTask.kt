/*
 * Runs a live-room search and returns a Result. SearchLiveRoomsTask moves searchLiveRoomsRequest
 * onto Dispatchers.IO. That function posts the params as multipart, executes the call
 * synchronously and stream-parses the JSON envelope. It fills in the RequestRecord carried as the
 * request's tag, reports it to CacheHelper, and queues LiveRoomResultToast or LiveRoomNoNetToast
 * through ThreadUtils.postOrRun.
 */
package unnamed

import unnamed.BaseResponse as ApiResponse
import unnamed.LiveRoom as RoomListData

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime

class SearchLiveRoomsTask(
    private val save: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<ApiResponse<RoomListData>> {

    /**
     * Any Throwable that escapes, cancellation of withContext included, becomes Result.Error(-1)
     * with the R.string.ye text.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<ApiResponse<RoomListData>> {
        return try {
            withContext(Dispatchers.IO) { searchLiveRoomsRequest(save, params) }
        } catch (t: Throwable) {
            Logger.d("BWU", t)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}

private suspend fun searchLiveRoomsRequest(save: Boolean, params: Map<String, Any>): Result<ApiResponse<RoomListData>> {
    var requestLog: RequestRecord? = null
    var currentRequest: Request? = null
    return try {
        val api = ApiClient.getApi()
        val extraParams = RequestParams.buildMultipartParams(params)
        val call = api.post(extraParams)
        currentRequest = call.request()
        requestLog = currentRequest?.tag(RequestRecord::class.java)
        if (requestLog != null) {
            requestLog.silent = save
        }
        val response = call.execute()
        // For a non-2xx response the body is not parsed. The record gets the HTTP code and
        // message, and the Error carries the HTTP code with the R.string.rh text.
        val result: Result<ApiResponse<RoomListData>> = if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestLog?.httpCode = exception.code()
            requestLog?.httpMessage = exception.message()
            Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
        } else {
            response.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // Fields are read in any order and unknown ones are skipped. responseCode starts
                // at -1, so a body without response_status gives Error(-1, ""). Example:
                // {"response_status":{"code":7,"error":"x"}} gives Error(7, "x") and sets errMsg
                // to "x".
                reader.beginObject()
                var responseMessage = ""
                var responseCode = -1
                var responseData: ApiResponse<RoomListData>? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "response_status" -> {
                            val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (responseStatus != null) {
                                responseCode = responseStatus.code
                                responseMessage = responseStatus.error
                            }
                        }
                        "response_data" -> responseData = JsonUtils.getGson()
                            .getAdapter(LiveRoomListToken()).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                requestLog?.resCode = responseCode
                if (responseCode != 0) {
                    requestLog?.errMsg = responseMessage
                    Result.Error(responseCode, responseMessage)
                } else if (responseData == null) {
                    // Code 0 with no response_data still succeeds, using an empty ApiResponse
                    // built by reflection. newInstance needs a no-arg constructor; if it throws,
                    // the catch below returns Error(-1).
                    val emptyData = ApiResponse::class.java.newInstance() as ApiResponse<RoomListData>
                    Result.Success(emptyData)
                } else {
                    Result.Success(responseData)
                }
            }
        }
        if (requestLog != null) {
            requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart
        }
        CacheHelper.reportHttpResult(requestLog)
        // Toast on HTTP failure or when the server flags the result with code 34567
        if (requestLog?.resCode == 34567 || !response.isSuccessful) {
            // Only a parsed body can set resCode to 34567, and errMsg was filled above because
            // 34567 is nonzero. So this toast shows errMsg, while an HTTP failure shows the
            // R.string.rh text.
            ThreadUtils.postOrRun(LiveRoomResultToast(response, AtomicReference(requestLog)))
        }
        result
    } catch (t: Throwable) {
        Logger.d("BWU", t)
        // If call.request() never returned, nothing is reported or toasted. Otherwise resCode is
        // forced to -1 even if parsing had set it, and the duration is still recorded.
        if (currentRequest != null) {
            val log = currentRequest.tag(RequestRecord::class.java)
            if (log != null) {
                log.httpMessage = t.message
                log.resCode = -1
                log.duration = SystemClock.elapsedRealtime() - log.timeStart
                CacheHelper.reportHttpResult(log)
                ThreadUtils.postOrRun(LiveRoomNoNetToast(log))
            }
        }
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
