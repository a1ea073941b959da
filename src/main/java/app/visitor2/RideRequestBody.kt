/*
 * Performs one blocking POST through ApiClient and turns the outcome into a Result: an HTTP error,
 * a server status error, or a CarFrameResult. The RequestRecord tagged on the OkHttp request is
 * marked silent from first, filled with code, message and duration, and sent to ReportManager.
 * Toasts are posted to the main thread through SuccessNotifier or FailureNotifier.
 */
package app.visitor2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import app.im.CarFrameResult
import com.ysl.talk.R
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

class RideRequestBody(private val first: Boolean, private val map: Map<String, Any>) {
    suspend operator fun invoke(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var call: Request? = null
        try {
            val apiCall = ApiClient.getService().post(map)
            call = apiCall.request()
            val valueHolder = ValueHolder<RequestRecord?>()
            valueHolder.value = call?.tag(RequestRecord::class.java)
            valueHolder.value?.silent = first
            val response = apiCall.execute()
            val result: Result<Any>
            if (!response.isSuccessful) {
                val httpException = HttpException(response)
                valueHolder.value?.resCode = httpException.code()
                valueHolder.value?.errMsg = httpException.message()
                // A non-2xx response returns the HTTP status code with the generic string, not a
                // server message.
                result = Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
            } else {


                // The body is read as a stream and closed by use after parsing. Keys may arrive in
                // any order, and unknown keys are skipped.
                val parsed: Result<Any> = response.body().use { b ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(b?.charStream())
                    jsonReader.beginObject()
                    var message = ""
                    // code stays -1 when response_status is absent, so such a body returns
                    // Result.Error(-1) with an empty message.
                    var code = -1
                    var data: Any? = null
                    while (jsonReader.hasNext()) {
                        val name = jsonReader.nextName()
                        if (name == "response_status") {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                .read(jsonReader)
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        } else if (name == "response_data") {
                            data = JsonUtils.getGson().getAdapter(RideResponseType())
                                .read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    valueHolder.value?.resCode = code
                    // Only code 0 counts as success. For example,
                    // {"response_status":{"code":5,"error":"busy"}} gives Result.Error(5, "busy")
                    // and stores busy as the record's message for SuccessNotifier.
                    if (code != 0) {
                        valueHolder.value?.message = message
                        Result.Error<Any>(code, message as String)
                    } else if (data == null) {
                        // A successful response without response_data yields an empty
                        // CarFrameResult rather than null.
                        Result.Success(CarFrameResult())
                    } else {
                        Result.Success(data)
                    }
                }
                result = parsed
            }
            valueHolder.value?.run {
                duration = SystemClock.elapsedRealtime() - timeStart
            }
            ReportManager.reportHttpResult(valueHolder.value)
            // Show a toast on HTTP failure or on response status 34567
            if (valueHolder.value?.resCode == 34567
                || !response.isSuccessful
            ) {
                MainThreadExecutor.post(SuccessNotifier(response, valueHolder))
            }

            return result

        } catch (ex: Throwable) {
            Logger4.d("BWU", ex)
            // The record is read from the tag again because valueHolder exists only inside the try
            // block. call is null if building the request itself threw.
            val requestRecord = call?.tag(RequestRecord::class.java)
            if (requestRecord != null) {
                requestRecord.errMsg = ex.message
                requestRecord.resCode = -1
                requestRecord.duration = SystemClock.elapsedRealtime() - requestRecord.timeStart
                ReportManager.reportHttpResult(requestRecord)
                // The failure toast is posted only when a record exists; without one, the
                // exception is only logged and reported nowhere.
                MainThreadExecutor.post(FailureNotifier())
            }
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

}
