/*
 * Sends the delete-animation POST synchronously and maps the outcome to a Result. The
 * RequestRecord tagged on the OkHttp request gathers HTTP code, server status, messages and
 * duration before ReportManager receives it. A 2xx body is streamed as a JSON object:
 * response_status decides success, response_data becomes the payload. Toasts go to the main thread
 * through MainThreadExecutor.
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

suspend fun DelAnimRequest(enabled: Boolean, params: Map<String, Any>): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Kept outside the try so the catch block can update the record of a request that was built
    // before the failure.
    var request: Request? = null
    try {
        val call = ApiClient.getService()
            .post(ApiParams.buildRequestBody(params))
        request = call.request()
        val record = ValueHolder<RequestRecord?>().apply {
            value = request?.tag(RequestRecord::class.java)
            // The enabled argument is stored as the record's silent flag; if no record was tagged,
            // all record writes below are skipped.
            value?.silent = enabled
        }
        // Blocks the current thread, so DelAnimSuspend moves this call onto Dispatchers.IO.
        val response = call.execute()
        val result = if (!response.isSuccessful) {
            val httpException = HttpException(response)
            record.value?.httpCode = httpException.code()
            record.value?.errMsg = httpException.message()
            Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            response.body().use {
                val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                // If response_status never appears, these defaults give Error(-1, "").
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
                                JsonUtils.getGson().getAdapter(DelAnimTypeToken()).read(reader)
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
                    // Status 0 with missing or null response_data still yields Success, holding a
                    // plain Any().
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
        // Only an HTTP failure or status 34567 leads to a toast; other non-zero statuses return
        // their Error quietly.
        if ((record.value?.resCode != 34567) && response.isSuccessful) {
            return result
        }
        MainThreadExecutor.post(DelAnimErrorToast(response, record))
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
                    DelAnimNoNetToast()
                )
            }
        }
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
