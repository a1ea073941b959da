/*
 * Performs the recommend-list request the same way as the ranking call. The params are wrapped by
 * ApiParams.buildRequestBody first. response_data is parsed as a List of RoomData through
 * RecommendListTypeToken. A missing payload becomes an empty ArrayList. Toasts are posted to the
 * main thread through RecommendListSuccessTask or RecommendListErrorTask, and the tagged
 * RequestRecord is reported on both the normal and the thrown path.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

internal suspend fun recommendListNetworkCall(
    fromCache: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    // The holder shares the tagged record with RecommendListSuccessTask, which reads httpMsg from
    // it later on the main thread.
    val ref = ValueHolder<RequestRecord?>()
    try {
        val call = ApiClient.getService().postRequest(ApiParams.buildRequestBody(params))
        request = call.request()
        ref.value = request?.tag(RequestRecord::class.java)
        ref.value?.fromCache = fromCache
        // This call blocks the current thread, so the caller must already be off the main thread.
        val response = call.execute()

        val result: Result<Any> = if (response.isSuccessful) {
            response.body().use { responseBody ->
                val gson = JsonUtils.getGson()
                val reader: JsonReader = gson.newJsonReader(responseBody?.charStream())
                // The -1 default makes a body that lacks response_status an error with an empty
                // message.
                var code = -1
                var msg = ""
                var responseData: Any? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val tag = reader.nextName()
                    // Unknown keys are skipped, which keeps the reader positioned correctly for
                    // endObject.
                    when (tag) {
                        "response_status" ->
                            gson.getAdapter(ResponseStatus::class.java).read(reader)?.let {
                                code = it.code
                                msg = it.message
                            }
                        "response_data" -> responseData =
                            gson.getAdapter(RecommendListTypeToken()).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                ref.value?.resCode = code
                // Any nonzero server code is an error. httpMsg is recorded only here, and it is
                // the text the success task shows.
                if (code != 0) {
                    ref.value?.httpMsg = msg
                    Result.Error<Any>(code, msg)
                } else if (responseData == null) {
                    // Code 0 with no payload becomes an empty list rather than null.
                    Result.Success(ArrayList<Any>())
                } else {
                    Result.Success(responseData)
                }
            }
        } else {
            // The error result pairs the HTTP status code with the R.string.wf text, not the
            // server message.
            val exception = HttpException(response)
            ref.value?.httpCode = exception.code()
            ref.value?.errMsg = exception.message()
            Result.Error<Any>(exception.code(), RcApplication.getStringRes(R.string.wf))
        }

        ref.value?.let {
            it.duration = SystemClock.elapsedRealtime() - it.timeStart
        }
        ReportManager.reportHttpResult(ref.value)
        // Code 34567 or an HTTP failure triggers the toast task.
        if (ref.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(RecommendListSuccessTask(response, ref))
        }
        return result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // The record is fetched again from the request tag, since a throw can happen before ref is
        // assigned. With no request, nothing is reported and no toast is posted.
        val record = request?.tag(RequestRecord::class.java)
        if (record != null) {
            record.errMsg = e.message
            record.resCode = -1
            record.duration = SystemClock.elapsedRealtime() - record.timeStart
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post(RecommendListErrorTask())
        }
    }

    return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
}
