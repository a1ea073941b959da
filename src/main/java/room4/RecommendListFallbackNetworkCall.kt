/*
 * Performs the recommend-room POST synchronously, reads the JSON body into a Result and reports
 * the request's RequestRecord to ReportManager. The record comes from the request's tag and is
 * kept in a ValueHolder, so readRecommendResult and the posted RecommendListResultToast read and
 * write the same instance. A non-2xx response becomes Result.Error carrying the HTTP code; a 2xx
 * body is parsed by readRecommendResult; any throwable becomes Error(-1). Toasts are posted to the
 * main thread and are not shown from this thread.
 */
package room4

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.RoomData
import unnamed.ValueHolder

suspend fun recommendListFallbackNetworkCall(
    refresh: Boolean,
    params: Map<String?, Any?>
): Result<Any?>? {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    // The holder lets readRecommendResult set resCode and message on the record, and lets the
    // toast read them later.
    val requestRecordHolder = ValueHolder<RequestRecord?>()
    return try {
        val call: Call<ResponseBody> =
            ApiClient.getService().postRequest(params)
        request = call.request()
        requestRecordHolder.value =
            request?.tag(RequestRecord::class.java)
        // The loader passes true on the production path and false here, so this fallback marks the
        // record silent only when a caller passes true.
        requestRecordHolder.value?.silent = refresh
        val response = call.execute()
        val result: Result<Any?>
        // For a non-2xx response the body is never parsed; the record gets the HTTP code and
        // message, and the caller gets that code with the generic wf string.
        if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestRecordHolder.value?.httpCode =
                exception.code()
            requestRecordHolder.value?.errMsg =
                exception.message()
            result = Result.Error(
                exception.code(),
                RcApplication.getStringRes(R.string.wf)
            )
        } else {
            val body = response.body()
            result = try {
                // The finally closes the body even when parsing throws, and that exception then
                // reaches the outer catch.
                readRecommendResult(body, requestRecordHolder)
            } finally {
                body?.close()
            }
        }
        // Duration is measured after parsing, so it covers reading the body as well as the round
        // trip.
        requestRecordHolder.value?.duration =
            SystemClock.elapsedRealtime() - requestRecordHolder.value!!.timeStart
        ReportManager.reportHttpResult(requestRecordHolder.value)
        // A toast follows for response code 34567 or a failed HTTP response
        if (requestRecordHolder.value?.resCode == 34567
            || !response.isSuccessful
        ) {
            // The toast reads the holder only when it runs, so it shows the server message for
            // code 34567 and wf for an HTTP failure.
            MainThreadExecutor.post(
                RecommendListResultToast(
                    response,
                    requestRecordHolder
                )
            )
        }
        result
    } catch (throwable: Throwable) {
        Logger4.d("BWU", throwable)
        val record = request?.tag(
            RequestRecord::class.java
        )
        if (record != null) {
            record.errMsg = throwable.message
            // A resCode of -1 matches the code in the Error returned below.
            record.resCode = -1
            record.duration =
                SystemClock.elapsedRealtime() - record.timeStart
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post(RecommendListErrorToast())
        }
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}

/**
 * Streams the top-level object field by field, so response_data is decoded straight from the
 * reader without building a tree; unknown fields are skipped.
 */
private fun readRecommendResult(
    body: ResponseBody?,
    requestRecordHolder: ValueHolder<RequestRecord?>
): Result<Any?> {
    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
    reader.beginObject()
    var message: String? = ""
    // The code stays -1 when response_status is absent, so such a body becomes an error.
    var code = -1
    var result: List<RoomData>? = null
    while (reader.hasNext()) {
        val name = reader.nextName()
        if (name == "response_status") {
            val status: ResponseStatus? =
                JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                    .read(reader)
            if (status != null) {
                code = status.code
                message = status.message
            }
        } else if (name == "response_data") {
            result = JsonUtils.getGson().getAdapter(RecommendListTypeToken())
                .read(reader)
        } else {
            reader.skipValue()
        }
    }
    reader.endObject()
    requestRecordHolder.value?.resCode = code
    // Any nonzero code is an error even when response_data was present; for example, code 34567
    // returns Error(34567, message). Code 0 without response_data yields an empty list.
    return if (code != 0) {
        requestRecordHolder.value?.message = message
        Result.Error(code, message)
    } else if (result == null) {
        Result.Success(emptyList<RoomData>())
    } else {
        Result.Success(result)
    }
}
