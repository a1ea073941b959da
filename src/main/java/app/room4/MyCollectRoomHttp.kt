/*
 * Sends the my-collect request with a body built by ApiParams.buildRequestBody and parses the
 * response_status/response_data envelope into a Result. The outcome is recorded in the
 * RequestRecord tagged on the request, which is then timed and reported. On an HTTP failure or
 * code 34567, a MyCollectResponseRunnable sharing the record holder is posted. A thrown error
 * instead reports resCode -1 and posts MyCollectNoNetRunnable.
 */
package app.room4

import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker as ReadCounter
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
import unnamed.ListPayload
import unnamed.MainThreadExecutor

/**
 * Executes the my-collect request with `ApiParams.buildRequestBody(params)`.
 * - Parse extracts `response_status.code` and `response_status.message`,
 *   plus `response_data` decoded as [MyCollectRoomData].
 * - Any code != 0 means failure.
 */
internal suspend fun myCollectRoomHttp(isRefresh: Boolean, params: Map<String, Any?>): Result<Any> {
    ReadCounter.nextReadTimestamp()

    // Kept outside try so the catch can find the tag and report even when execute() itself throws.
    var request: Request? = null

    val record = ValueHolder<RequestRecord?>()

    try {
        val stream = ApiClient.service().postJson(ApiParams.buildRequestBody(params))
        request = stream.request()
        record.value = request?.tag(RequestRecord::class.java)
        record.value?.silent = isRefresh
        // execute() is synchronous and blocks the calling thread until the response arrives.
        val response = stream.execute()

        // For a non-2xx status the body is not parsed: the Error carries the HTTP status code plus
        // the wf string.
        val body: Result<Any> = if (!response.isSuccessful()) {
            val err = HttpException(response)
            record.value?.httpCode = err.code()
            record.value?.errMsg = err.message()
            Result.Error(err.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            response.body().use { responseBody ->
                val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                reader.beginObject()
                // Starting at -1 means a body without response_status fails as Error(-1, "").
                var code = -1
                var msg = ""
                var data: Any? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) { code = status.code; msg = status.message }
                        }
                        "response_data" -> {
                            data = JsonUtils.getGson().getAdapter(MyCollectRoomTypeToken()).read(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                record.value?.resCode = code
                // Only code 0 succeeds. The server message is stored on the record so
                // MyCollectResponseRunnable can display it.
                if (code != 0) {
                    record.value?.serverMessage = msg
                    Result.Error(code, msg)
                } else if (data == null) {
                    // A null response_data becomes a fresh ListPayload built through its
                    // no-argument constructor. Class.newInstance throws if no accessible one
                    // exists, and the catch turns that into Error(-1).
                    Result.Success(ListPayload::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }

        record.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
        ReportManager.reportHttpResult(record.value)

        // Only HTTP failures and code 34567 produce a toast; other server error codes return
        // without one.
        if (record.value?.resCode == 34567 || !response.isSuccessful()) {
            MainThreadExecutor.post(MyCollectResponseRunnable(response, record))
        }

        return body
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        request?.tag(RequestRecord::class.java)?.let { rr ->
            rr.errMsg = t.message
            rr.resCode = -1
            rr.duration = SystemClock.elapsedRealtime() - rr.timeStart
            ReportManager.reportHttpResult(rr)
            // Posted only when the request carried a RequestRecord tag.
            MainThreadExecutor.post(MyCollectNoNetRunnable())
        }
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
