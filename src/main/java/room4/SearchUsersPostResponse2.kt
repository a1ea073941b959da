/*
 * Runs one POST call on the IO dispatcher, passing the parameter map to postRequest as it is, and
 * turns the JSON reply into a Result. A RequestRecord found in the request tag carries the flagged
 * value, HTTP status, result code, message and duration, and is reported through ReportManager
 * after each completed or failed call. The response_status code decides the outcome: 0 gives
 * Success with response_data, or a new ResponseData when that field is absent, and any other code
 * gives Error with the server message. HTTP failures, code 34567 and caught errors post toasts on
 * the main thread.
 */
package room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import app.common.RcApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseData
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil
import unnamed.ValueHolder

suspend fun searchUsersPostResponse2(flagged: Boolean, params: Map<String, Any?>): Result<Any> {
    return try {
        withContext(Dispatchers.IO) {
            // Kept outside the try so the catch can report against the same request's tag.
            var request: Request? = null
            try {
                val call = ApiClient.getService().postRequest(params)
                request = call.request()
                val record = ValueHolder<RequestRecord?>()
                // A missing tag leaves value null, and all later record updates are then skipped.
                record.value = request?.let<Request, RequestRecord?> { it.tag(RequestRecord::class.java) }
                record.value?.silent = flagged
                val response = call.execute()
                val result: Result<Any> = if (!response.isSuccessful) {
                    val e = HttpException(response)
                    record.value?.let { it.httpStatus = e.code() }
                    record.value?.let { it.errMsg = e.message() }
                    // The error message comes from a string resource, not from the response body.
                    Result.Error<Any>(e.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        // Throws if the body is not a JSON object; the catch below turns that into
                        // Error(-1).
                        reader.beginObject()
                        // Without a response_status field, code stays -1 and the result is an
                        // error.
                        var code = -1
                        var message = ""
                        var data: Any? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == "response_status") {
                                val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                // A JSON null status leaves code at -1.
                                if (status != null) {
                                    code = status.code
                                    message = status.message
                                }
                            } else if (name == "response_data") {
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<ResponseData>() {
                                }).read(reader)
                            } else {
                                // Skips any other top-level fields whole.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record.value?.let { it.resCode = code }
                        if (code != 0) {
                            record.value?.let { it.message = message }
                            Result.Error<Any>(code, message)
                        } else if (data == null) Result.Success(ResponseData::class.java.newInstance()) else Result.Success(
                            data
                        )
                    }
                }
                record.value?.let {
                    // Elapsed time from the record's start timestamp to this point, after the body
                    // is fully read.
                    it.duration = SystemClock.elapsedRealtime() - (record.value?.timeStart ?: 0L)
                }
                ReportManager.reportHttpResult(record.value)
                // Result code 34567 or a failed HTTP call shows a toast on the main thread
                if ((record.value != null && record.value?.resCode == 34567) || !response.isSuccessful) {
                    // Posted rather than shown directly because this code runs on an IO thread.
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            if (response.isSuccessful) record.value?.message else RcApplication.getStringRes(R.string.wf)
                        )
                    }
                }
                result
            } catch (e: Throwable) {
                Logger4.logError("BWU", e)
                // The tag is read again here because record is out of scope in the catch.
                request?.let<Request, RequestRecord?> { it.tag(RequestRecord::class.java) }?.let {
                    it.errMsg = e.message
                    it.resCode = -1
                    // Duration is taken at the moment of failure.
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            RcApplication.getStringRes(R.string.a5n)
                        )
                    }
                }
                // Returned even when there is no record, in which case no toast is shown.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Covers errors that escape withContext, using the same -1 result.
        Logger4.logError("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
