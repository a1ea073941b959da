/*
 * Sends the cancel-fans POST synchronously and maps the outcome to a Result. The RequestRecord
 * tagged on the OkHttp request collects HTTP code, server status, messages and duration, and is
 * handed to ReportManager. A 2xx body is streamed as a JSON object whose response_status decides
 * success and whose response_data is the payload. Toasts are posted to the main thread rather than
 * shown here.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException

suspend fun CancelFansRequest(enabled: Boolean, params: Map<String, Any>): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Declared outside the try so the catch block can still reach the record of a request that
    // failed after it was built.
    var request: Request? = null
    try {
        val call = ApiClient.getService()
            .post(ApiParams.buildRequestBody(params))
        request = call.request()
        val record = ValueHolder<RequestRecord?>().apply {
            value = request?.tag(RequestRecord::class.java)
            // The enabled argument becomes the record's silent flag; with no tagged record, every
            // later record write is skipped.
            value?.silent = enabled
        }
        // Blocks the calling thread, which is why CancelFansSuspend runs this on Dispatchers.IO.
        val response = call.execute()
        val result = if (!response.isSuccessful) {
            val httpException = HttpException(response)
            record.value?.httpCode = httpException.code()
            record.value?.errMsg = httpException.message()
            Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            response.body().use {
                val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                // A body without response_status keeps these defaults and ends as Error(-1, "").
                var status = -1
                var errorMsg = ""
                var data: Any? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                .read(reader)?.let {
                                    status = it.code
                                    errorMsg = it.error
                                }
                        }

                        "response_data" -> {
                            data =
                                JsonUtils.getGson().getAdapter(CancelCallFansResponseType()).read(reader)
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                record.value?.resCode = status
                if (status != 0) {
                    record.value?.httpMsg = errorMsg
                    Result.Error(status, errorMsg)
                } else {
                    // Status 0 with absent or null response_data still succeeds, carrying a plain
                    // Any().
                    data?.let {
                        Result.Success(it)
                    } ?: Result.Success(Any())
                }
            }
        }
        record.value?.apply {
            duration = SystemClock.elapsedRealtime() - timeStart
        }
        ReportManager.reportHttpResult(record.value)
        // Only HTTP failures or status 34567 toast; any other non-zero status returns its Error
        // silently.
        if ((record.value?.resCode != 34567) && response.isSuccessful) {
            return result
        }
        MainThreadExecutor.post(CancelFansErrorToast(response, record))
        return result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        request?.apply {
            tag(RequestRecord::class.java)?.run {
                errMsg = e.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                MainThreadExecutor.post(
                    CancelFansNoNetToast()
                )
            }
        }
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
