/*
 * Sends a form POST built from params, streams the JSON body and maps it to a Result. Code 0 gives
 * Success with the response_data RoomVipInfo, other codes give Error with the server message, and
 * HTTP failures give Error with the HTTP code. A RequestRecord tag on the request collects codes,
 * messages and timing. It is reported through ReportManager and decides whether a toast is posted
 * to the main thread.
 */
package app.room2

import unnamed.RoomVipInfo
import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import unnamed.Result
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.ApiParams
import unnamed.Logger4
import unnamed.MainThreadExecutor

suspend fun quitRoomVipRequest(
    sessionFlag: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Holds the request's RequestRecord tag so the toast Runnable can read its message later; it
    // stays null if the request has no such tag.
    val valueHolder = ValueHolder<RequestRecord?>()
    // Declared outside the try so the catch block can still reach the tag if execute or parsing
    // throws.
    var request: Request? = null
    return try {
        val call = ApiClient.api().postForm(ApiParams.buildRequestBody(params))
        request = call.request()
        valueHolder.value = request?.tag(RequestRecord::class.java)?.apply {
            this.silent = sessionFlag
        }
        val response = call.execute()
        val result = if (response.isSuccessful) {
            val body = response.body()
            body.use { body ->
                var errorCode: Int = -1
                var responseMessage = ""
                val jr = JsonUtils.getGson().newJsonReader(body?.charStream())
                jr.beginObject()
                var data: Any? = null
                // Fields may come in any order and unknown names are skipped. A body without
                // response_status leaves errorCode at -1 with an empty message, which gives
                // Result.Error(-1).
                while (jr.hasNext()) {
                    when (jr.nextName()) {
                        "response_status" -> {
                            val status: ResponseStatus? =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jr)
                            if (status != null) {
                                errorCode = status.code
                                responseMessage = status.message
                            }
                        }
                        "response_data" ->
                            data = JsonUtils.getGson().getAdapter(QuitRoomVipUserType).read(jr)
                        else -> jr.skipValue()
                    }
                }
                jr.endObject()
                valueHolder.value?.apply {
                    this.resCode = errorCode
                }
                when (errorCode) {
                    0 -> {
                        // Code 0 with no response_data still succeeds, with a default-constructed
                        // RoomVipInfo.
                        if (data == null) data = RoomVipInfo::class.java.newInstance()
                        Result.Success(data)
                    }
                    else -> {
                        valueHolder.value?.apply {
                            this.message = responseMessage
                        }
                        Result.Error(errorCode, responseMessage)
                    }
                }
            }
        } else {
            val ex = HttpException(response)
            valueHolder.value?.apply {
                this.httpCode = ex.code()
                this.errMsg = ex.message()
            }
            Result.Error(ex.code(), RcApplication.getStringRes(R.string.wf))
        }
        valueHolder.value?.apply {
            // The duration, measured from timeStart, is set in both the parsed branch and the
            // HTTP-error branch before reporting.
            this.duration = SystemClock.elapsedRealtime() - timeStart
        }
        ReportManager.reportHttpResult(valueHolder.value)
        // 错误码 34567 或 HTTP 请求失败时提示
        if (valueHolder.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(QuitRoomVipToast(response, valueHolder))
        }
        result
    } catch (ex: Throwable) {
        Logger4.d("BWU", ex)
        // The failure is reported and the network-error toast posted only when the request exists
        // and carries a RequestRecord; otherwise only the log line remains.
        request?.tag(RequestRecord::class.java)?.apply {
            this.errMsg = ex.message
            this.resCode = -1
            this.duration = SystemClock.elapsedRealtime() - timeStart
            ReportManager.reportHttpResult(this)
            MainThreadExecutor.post(QuitRoomVipNetErrorToast())
        }
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
