/*
 * Same wealth ranking flow as fetchWealthRanking, but the params map, which may hold null values,
 * goes straight to the API post without a request-body builder. The tagged RequestRecord collects
 * the silent flag, HTTP code, result code, error text and duration before ReportManager receives
 * it. A failed HTTP status or result code 34567 posts WealthRankingAltSuccessTask, and an
 * exception posts WealthRankingAltNoNetTask when the record exists. Failures return Result.Error.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.ValueHolder
import unnamed.WealthRankingData

/**
 * flag is copied into the record's silent field; params are passed as-is to post.
 */
suspend fun fetchWealthRankingAlt(flag: Boolean, params: Map<String, Any?>): Result<WealthRankingData> {
    ReadTracker.nextReadTimestamp()
    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.nextReadTimestamp()
            // Kept outside the try so the catch can look up the tagged record after a failure.
            var request: Request? = null
            try {
                val call = ApiClient.getApi().post(params)
                request = call.request()
                val request1 = request

                // Shared with the posted task through the holder; a missing tag leaves value null,
                // and all later record updates are then skipped.
                val requestRecord = ValueHolder<RequestRecord?>().apply {
                    value = request1?.tag(RequestRecord::class.java)
                    value?.silent = flag
                }

                // Synchronous execute on the IO thread; transport errors go to the catch below.
                val response = call.execute()
                // For a non-2xx response such as 404, that code is stored as httpCode and returned
                // in Result.Error with the wf message, without reading the body.
                val result: Result<WealthRankingData> = if (!response.isSuccessful) {
                    val httpException = HttpException(response)
                    requestRecord.value?.httpCode = httpException.code()
                    requestRecord.value?.exceptionMessage = httpException.message()
                    Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    // The body is closed by use after streaming; only response_status and
                    // response_data are read, and every other key is skipped.
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Defaults stand if response_status is missing: code -1 and an empty msg,
                        // giving Result.Error(-1).
                        var code = -1
                        var msg = ""
                        var result: WealthRankingData? = null
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "response_status" -> {
                                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(reader)
                                    status?.let {
                                        code = it.code
                                        msg = it.error
                                    }
                                }

                                "response_data" -> result =
                                    JsonUtils.getGson().getAdapter(object : TypeToken<WealthRankingData>() {})
                                        .read(reader)

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        requestRecord.value?.resCode = code

                        // Any nonzero code, such as 34567, returns Result.Error(code, msg) even if
                        // data was parsed; code 0 without data returns a newly constructed
                        // WealthRankingData.
                        when {
                            code != 0 -> {
                                requestRecord.value?.errMsg = msg
                                Result.Error(code, msg)
                            }
                            result == null -> Result.Success(WealthRankingData::class.java.newInstance())
                            else -> Result.Success(result)
                        }
                    }
                }

                // The elapsed time since the record's timeStart includes both the request and the
                // parsing.
                requestRecord.value?.apply {
                    duration = SystemClock.elapsedRealtime() - timeStart
                }

                ReportManager.reportHttpResult(requestRecord.value)
                // Show a message on the main thread for result code 34567 or a failed HTTP call
                if (requestRecord.value?.resCode == 34567 || !response.isSuccessful) {
                    // Handing over the response and holder lets the task decide between errMsg and
                    // the wf string.
                    MainThreadExecutor.post(WealthRankingAltSuccessTask(response, requestRecord))
                }
                result
            } catch (throwable: Throwable) {
                // Handles errors from creating, executing, parsing or reporting the call.
                Logger4.d("BWU", throwable)
                // The request tag is read again to mark the record with resCode -1, set its
                // duration and report it; the toast is posted only if the tag is present.
                request?.tag(RequestRecord::class.java)?.apply {
                    exceptionMessage = throwable.message
                    resCode = -1
                    duration = SystemClock.elapsedRealtime() - timeStart
                    ReportManager.reportHttpResult(this)
                    MainThreadExecutor.post(WealthRankingAltNoNetTask())
                }
                // Every exception caught here becomes code -1 with the a5n string.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (throwable: Throwable) {
        // Anything escaping withContext also ends as the -1 error.
        Logger4.d("BWU", throwable)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
