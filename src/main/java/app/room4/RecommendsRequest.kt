/*
 * Posts the recommend request and turns the reply into a Result. doPostResponse moves the blocking
 * work to the IO dispatcher. fetchRecommends runs the call synchronously and parses the JSON body
 * by streaming it. It then updates the call's RequestRecord tag with the outcome and reports it.
 * When a toast is needed, it posts a task to the main thread.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RecommendData
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

/**
 * Any throwable that escapes the IO block, including one raised while dispatching, becomes
 * Result.Error(-1) with the a5n string.
 */
public suspend fun doPostResponse(noLengthToken: Boolean, params: Map<String, Any?>): Result<RecommendData> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        return withContext(Dispatchers.IO) {
            fetchRecommends(noLengthToken, params)
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}

/**
 * Returns Success only when the HTTP call succeeds and response_status has code 0. Otherwise the
 * Error carries the HTTP code or the status code.
 */
private fun fetchRecommends(noLengthToken: Boolean, params: Map<String, Any?>): Result<RecommendData> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    // The holder lets ShowResponseErrorTask read the record later on the main thread, after this
    // method has filled it in.
    val holder = ValueHolder<RequestRecord?>()
    try {
        val call = ApiClient.instance().postRequest(ApiParams.buildRequestBody(params))
        request = call.request()
        // The request may carry no RequestRecord tag, so every later update to the record is
        // null-safe.
        holder.value = request?.tag(RequestRecord::class.java)
        holder.value?.silent = noLengthToken
        val response = call.execute()
        val result: Result<RecommendData>
        // A non-2xx reply skips parsing. For example, HTTP 500 gives Error(500, wf string) and
        // records that code on the record.
        if (!response.isSuccessful) {
            val exception = HttpException(response)
            holder.value?.apply {
                httpCode = exception.code()
                errMsg = exception.message()
            }
            result = Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            // The body is streamed through a JsonReader, and use closes it even when parsing
            // throws. A parse failure falls through to the outer catch.
            result = response.body()!!.use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body.charStream())
                // Stays -1 if response_status never appears, so that reply counts as an error.
                var statusCode = -1
                var message = ""
                var data: RecommendData? = null
                // Keys may arrive in any order, and unknown keys are skipped, so only the two
                // known fields are read.
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "response_status" -> {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) {
                                statusCode = status.code
                                message = status.message
                            }
                        }
                        "response_data" -> data = JsonUtils.getGson().getAdapter(RecommendResponseType()).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                holder.value?.resCode = statusCode
                if (statusCode != 0) {
                    holder.value?.message = message
                    return@use Result.Error(statusCode, message)
                }
                // With status 0 but no response_data, the result is still Success with an empty
                // RecommendData built by reflection.
                Result.Success(data ?: RecommendData::class.java.newInstance())
            }
        }
        // With no record, the assignment is skipped and nothing is measured. The report then
        // receives null.
        holder.value?.duration = SystemClock.elapsedRealtime() - (holder.value?.timeStart ?: 0L)
        ReportManager.reportHttpResult(holder.value)
        // status 34567 shows the error toast as well as a failed HTTP response
        if (34567 == holder.value?.resCode || !response.isSuccessful) {
            // Toasts must run on the main thread. For status 34567 over a successful HTTP reply,
            // the toast shows the record's stored message.
            MainThreadExecutor.post(ShowResponseErrorTask(response, holder))
        }
        return result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // The report and the toast happen only if the request was created and carries a record. A
        // failure before that returns the error without a toast.
        request?.tag(RequestRecord::class.java)?.let {
            it.errMsg = e.message
            it.resCode = -1
            it.duration = SystemClock.elapsedRealtime() - it.timeStart
            ReportManager.reportHttpResult(it)
            MainThreadExecutor.post(ShowNoNetErrorTask())
        }
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
