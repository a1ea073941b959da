/*
 * Sends one POST request from a parameter map on the IO dispatcher, streams the JSON reply into a
 * Result, and reports the call's outcome and timing. The request's RequestRecord tag is marked
 * with the flagged value, then filled in step by step with HTTP status, result code, message and
 * duration, and passed to ReportManager. A non-2xx reply, a nonzero response_status code or a
 * thrown error gives Result.Error, while code 0 gives Result.Success. Toasts are posted to the
 * main thread for failed HTTP calls, for code 34567, and for caught errors when the request has a
 * record.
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
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseData
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil
import unnamed.ValueHolder

suspend fun searchUsersPostResponse1(flagged: Boolean, params: Map<String, Any?>): Result<Any> {
    return try {
        withContext(Dispatchers.IO) {
            // Declared outside the inner try so the catch block can still reach the tag if execute
            // or parsing throws; if building the call throws, it stays null and nothing is
            // reported.
            var request: Request? = null
            try {
                val call = ApiClient.getService().postRequest(ApiParams.buildRequestBody(params))
                request = call.request()
                val record = ValueHolder<RequestRecord?>()
                // If the request has no RequestRecord tag, value stays null and every record
                // update below is skipped.
                record.value = request?.let<Request, RequestRecord?> { it.tag(RequestRecord::class.java) }
                record.value?.silent = flagged
                // Blocking execute is acceptable here only because this runs on Dispatchers.IO.
                val response = call.execute()
                val result: Result<Any> = if (!response.isSuccessful) {
                    val e = HttpException(response)
                    record.value?.let { it.httpStatus = e.code() }
                    record.value?.let { it.errMsg = e.message() }
                    // Keeps the HTTP status code but uses a fixed string resource as the message
                    // instead of anything from the body.
                    Result.Error<Any>(e.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Starts at -1, so a body without response_status gives Error(-1) with an
                        // empty message.
                        var code = -1
                        var message = ""
                        var data: Any? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == "response_status") {
                                val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                if (status != null) {
                                    code = status.code
                                    message = status.message
                                }
                            } else if (name == "response_data") {
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<ResponseData>() {
                                }).read(reader)
                            } else {
                                // Unknown keys are skipped, so extra fields and key order do not
                                // affect the result.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record.value?.let { it.resCode = code }
                        // For example, a status of code 5 with message "x" gives Error(5, "x"),
                        // and code 0 with no response_data gives Success holding a newly built
                        // ResponseData.
                        if (code != 0) {
                            record.value?.let { it.message = message }
                            Result.Error<Any>(code, message)
                        } else if (data == null) Result.Success(ResponseData::class.java.newInstance()) else Result.Success(
                            data
                        )
                    }
                }
                record.value?.let {
                    it.duration = SystemClock.elapsedRealtime() - (record.value?.timeStart ?: 0L)
                }
                ReportManager.reportHttpResult(record.value)
                // Result code 34567 or a failed HTTP call shows a toast on the main thread
                if ((record.value != null && record.value?.resCode == 34567) || !response.isSuccessful) {
                    MainThreadExecutor.post {
                        // On a successful HTTP call this can only be code 34567, so the server
                        // message is shown; otherwise the fixed string resource is shown.
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            if (response.isSuccessful) record.value?.message else RcApplication.getStringRes(R.string.wf)
                        )
                    }
                }
                result
            } catch (e: Throwable) {
                Logger4.logError("BWU", e)
                // Reads the tag again from the request because record is not in scope inside the
                // catch.
                request?.let<Request, RequestRecord?> { it.tag(RequestRecord::class.java) }?.let {
                    it.errMsg = e.message
                    it.resCode = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            RcApplication.getStringRes(R.string.a5n)
                        )
                    }
                }
                // Uses the same -1 as the resCode stored on the record.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Maps anything escaping withContext to the same -1 error.
        Logger4.logError("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
