/*
 * Runs the room cover list request synchronously and turns the reply into a Result. It executes
 * the Retrofit call and fills the RequestRecord tagged on the OkHttp request with the HTTP code,
 * server status, message and elapsed time. It then reports that record through ReportManager. The
 * JSON envelope is streamed: response_status supplies code and message, and response_data is
 * parsed as MallProductList through CoverResponseTypeToken. Toasts are posted to the main thread.
 * The call blocks, so postCoverResponse runs it on the IO dispatcher.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

/**
 * isPostRequest only sets the record's silent flag.
 */
internal fun postCoverRequest(isPostRequest: Boolean, requestParams: Map<String, Any?>): Result<*> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    return try {
        val call = ApiClient.get().postCover(ApiParams.buildRequestBody(requestParams))
        // The request is kept outside the try so the catch block can still reach its RequestRecord
        // tag.
        request = call.request()
        val recordHolder = ValueHolder<RequestRecord?>()
        // The tag may be absent, so every record update is null-safe and is skipped without one.
        recordHolder.value = request?.tag(RequestRecord::class.java)
        recordHolder.value?.silent = isPostRequest
        val response = call.execute()
        var result: Result<*>
        // A non-2xx reply stores the HTTP code and message, and the Error carries that code with
        // the wf string.
        if (!response.isSuccessful) {
            val httpException = HttpException(response)
            recordHolder.value?.httpCode = httpException.code()
            recordHolder.value?.errMsg = httpException.message()
            result = Result.Error<Any>(
                httpException.code(),
                RcApplication.getStringRes(R.string.wf)
            )
        } else {
            val body = response.body()
            // use closes the body once parsing ends, even when parsing throws.
            body.use {
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                // If response_status is missing, status stays -1 and the result is Error(-1, "").
                var status = -1
                var message = ""
                var parsedData: Any? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val responseStatus = JsonUtils.getGson().getAdapter(
                                ResponseStatus::class.java
                            ).read(reader)
                            responseStatus?.apply {
                                status = code
                                message = this.message
                            }
                        }

                        "response_data" -> {
                            parsedData = JsonUtils.getGson().getAdapter(
                                CoverResponseTypeToken()
                            ).read(reader)
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                recordHolder.value?.resCode = status
                // Only status 0 succeeds; for example, status 5 with message "m" gives Error(5,
                // "m").
                if (status != 0) {
                    recordHolder.value?.message = message
                    result = Result.Error<Any>(status, message)
                } else {
                    result = if (parsedData == null) {
                        Result.Success(Any::class.java.newInstance())
                    } else {
                        Result.Success(parsedData)
                    }
                }
            }
        }
        recordHolder.value?.duration =
            SystemClock.elapsedRealtime() - (recordHolder.value?.startTimeMs ?: 0L)
        // Both HTTP failures and parsed replies are reported before the toast check.
        ReportManager.reportHttpResult(recordHolder.value)
        if (recordHolder.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(ShowCoverResultToast(response, recordHolder))
        }
        result
    } catch (throwable: Throwable) {
        Logger4.logD("BWU", throwable)
        val failureRecord = request?.tag(RequestRecord::class.java)
        failureRecord?.apply {
            errMsg = throwable.message
            resCode = -1
            durationMs = SystemClock.elapsedRealtime() - startTimeMs
            ReportManager.reportHttpResult(this)
            MainThreadExecutor.post(ShowNoNetToast())
        }
        Result.Error<Any>(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
