/*
 * Sends one blocking POST through ApiClient and turns the reply into a Result. The body is
 * streamed as an object whose response_status gives code and message and whose response_data gives
 * the payload. Outcome and timing go to ReportManager through the RequestRecord tagged on the
 * request, and failure toasts are posted to the main thread. addAnimCoroutine runs this on
 * Dispatchers.IO.
 */
package app.room

import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import unnamed.Result
import unnamed.RequestRecord
import unnamed.Logger4
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.ApiParams
import unnamed.MainThreadExecutor

fun addAnimRequest(forceRefresh: Boolean, paramMap: Map<String, *>?): Result<Any?> {
    // Declared outside the try so the catch can still reach the record tag when execute or parsing
    // throws.
    var request: Request? = null
    // A holder rather than a plain local, so AddAnimErrorRunnable shares it and later reads the
    // message set on a server error.
    val requestRecord = ValueHolder<RequestRecord?>()
    return try {
        val call = ApiClient.getApi()
            .post(ApiParams.buildRequestBody(paramMap))
        request = call.request()
        requestRecord.value = request?.tag(RequestRecord::class.java)
        requestRecord.value?.setForceRefresh(forceRefresh)
        val response = call.execute()
        // For a non-2xx reply, say 500, the body is not parsed and the result is Error(500, string
        // wf).
        val r = if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestRecord.value?.setHttpCode(exception.code())
            requestRecord.value?.setHttpMessage(exception.message())
            Result.Error(
                exception.code(),
                RcApplication.getStringRes(R.string.wf)
            )
        } else {
            // A null body throws here and ends in the catch as error -1; use closes the body on
            // every path.
            response.body()!!.use { responseBody ->
                val jsonReader = JsonUtils.getGson()
                    .newJsonReader(responseBody.charStream())
                jsonReader.beginObject()
                // Stays -1 if response_status is absent or null, so such a reply is an error with
                // an empty message.
                var code = -1
                var message = ""
                var data: Any? = null
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    if ("response_status" == name) {
                        val responseStatus = JsonUtils.getGson()
                            .getAdapter(ResponseStatus::class.java).read(jsonReader)
                        if (responseStatus != null) {
                            code = responseStatus.code
                            message = responseStatus.message
                        }
                    } else if ("response_data" == name) {
                        data = JsonUtils.getGson().getAdapter(AddAnimResponseType())
                            .read(jsonReader)
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                requestRecord.value?.setResultCode(code)
                // Any nonzero code fails, e.g. 34567 gives Error(34567, message); the message goes
                // on the record for the toast.
                if (code != 0) {
                    requestRecord.value?.message = message
                    return@use Result.Error(code, message)
                }
                // An absent or null response_data still succeeds, with a bare Any() as payload.
                if (data == null) {
                    return@use Result.Success(Any())
                }
                Result.Success(data)
            }
        }
        requestRecord.value?.setCostTime(SystemClock.elapsedRealtime() - requestRecord.value?.startTime!!)
        ReportManager.reportHttpResult(requestRecord.value)
        // Only resCode 34567 or an HTTP failure raise a toast; other error codes return silently.
        if (requestRecord.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(
                AddAnimErrorRunnable(
                    response,
                    requestRecord
                )
            )
        }
        r
    } catch (throwable: Throwable) {
        Logger4.d("BWU", throwable)
        // request is null if the failure came before call.request(); then nothing is reported or
        // shown.
        if (request != null) {
            val record = request.tag(RequestRecord::class.java)
            if (record != null) {
                record.setHttpMessage(throwable.message)
                record.setResultCode(-1)
                record.setCostTime(SystemClock.elapsedRealtime() - record.startTime)
                ReportManager.reportHttpResult(record)
                MainThreadExecutor.post(AddAnimNoNetRunnable())
            }
        }
        Result.Error(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
