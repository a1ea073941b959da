/*
 * Fetches one page of discover rooms and turns it into a Result. loadRoomPage moves the work to
 * the IO dispatcher. requestRoomPage builds the call, takes the RequestRecord tag from the
 * request, executes it synchronously, and either parses the body or maps the HTTP failure. It then
 * records the duration, reports the record and may post a toast to the main thread. parseRoomPage
 * streams the JSON envelope and writes the response code and message back into the shared record.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.RoomData
import unnamed.ValueHolder

/**
 * 获取房间列表
 * @param params 请求参数
 */
suspend fun loadRoomPage(forceRefresh: Boolean, params: Map<String, Any?>): Result<List<RoomData>> {
    // Any failure other than cancellation becomes Result.Error(-1) with the no-network
    // text instead of propagating.
    return try {
        // call.execute() blocks, so the whole request and parse run on the IO dispatcher rather
        // than on the caller's thread.
        withContext(Dispatchers.IO) {
            requestRoomPage(forceRefresh, params)
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation keeps propagating instead of being turned into a
        // network error.
        throw cancellation
    } catch (throwable: Throwable) {
        //日志记录异常信息
        Logger4.logError("BWU", throwable)
        val message = RcApplication.getStringById(R.string.hel_no_net)
        Result.Error(-1, message)
    }
}

internal suspend fun requestRoomPage(forceRefresh: Boolean, params: Map<String, Any?>): Result<List<RoomData>> {
    var request: Request? = null
    // The holder lets parseRoomPage and the posted toast read and write one shared record.
    val requestRecord = ValueHolder<RequestRecord?>()
    try {
        val call: Call<ResponseBody> = ApiClient.instance().getDiscoverRooms(ApiParams.buildRequestBody(params))
        request = call.request()
        requestRecord.value = request?.tag(RequestRecord::class.java)
        requestRecord.value?.silent = forceRefresh
        val response = call.execute()
        val result = if (response.isSuccessful) {
            parseRoomPage(response.body(), requestRecord)
        } else {
            val exception = HttpException(response)
            //http层的异常
            requestRecord.value?.httpCode = exception.code()
            requestRecord.value?.httpMessage = exception.message()
            val message = RcApplication.getStringById(R.string.http_error)
            Result.Error(exception.code(), message)
        }
        // Taken after the result is built, so the duration covers both execution and body parsing.
        requestRecord.value?.apply { duration = SystemClock.elapsedRealtime() - timeStart }
        ReportManager.reportHttpResult(requestRecord.value)
        //检查是否需要显示异常提示
        if (requestRecord.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(ResponseToastRunnable(response, requestRecord))
        }
        return result
    } catch (throwable: Throwable) {
        Logger4.logError("BWU", throwable)
        // Reads the tag from the request again. If the call was never built, request is null and
        // nothing is reported or shown.
        val tag = request?.tag(RequestRecord::class.java)
        tag?.apply {
            httpMessage = throwable.message
            resCode = -1
            duration = SystemClock.elapsedRealtime() - timeStart
            ReportManager.reportHttpResult(this)
            MainThreadExecutor.post(NoNetworkToastRunnable())
        }
        val message = RcApplication.getStringById(R.string.hel_no_net)
        return Result.Error(-1, message)
    }
}

/**
 * Reads the envelope one field at a time, so field order does not matter. response_status supplies
 * the code and error text, response_data supplies the room list, and any other field is skipped.
 */
private fun parseRoomPage(body: ResponseBody?, requestRecord: ValueHolder<RequestRecord?>): Result<List<RoomData>> {

    // use closes the body after parsing, even when reading throws.
    body.use {
        val jsonReader = JsonUtils.getGson().newJsonReader(it?.charStream())
        jsonReader.beginObject()
        // If the body lacks response_status, the code stays -1 and the page is returned as an
        // error.
        var code = -1
        var message = ""
        var roomPage: List<RoomData>? = null
        while (jsonReader.hasNext()) {
            val name = jsonReader.nextName()
            if ("response_status" == name) {
                val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                if (status != null) {
                    code = status.code
                    message = status.error
                }
            } else if ("response_data" == name) {
                //json的类型
                val typeToken = RoomListTypeToken()
                roomPage = JsonUtils.getGson().getAdapter(typeToken).read(jsonReader)
            } else {
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        requestRecord.value?.resCode = code
        //响应异常
        if (code != 0) {
            requestRecord.value?.message = message
            return Result.Error(code, message)
        }
        // A missing or null response_data on success yields an empty list rather than null.
        return if (roomPage == null) {
            Result.Success(emptyList<RoomData>())
        } else {
            Result.Success(roomPage)
        }
    }
}
