/*
 * Sends the discover-room form POST, streams the JSON envelope into a Result and fills the
 * RequestRecord tagged on the OkHttp request. That record is timed and passed to ReportManager. On
 * an HTTP failure or a result code of 34567, it also goes to a ResultToastTask posted through
 * MainThreadExecutor. Any throwable, parse errors included, is caught and returned as Error(-1)
 * with the a5n string.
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
import unnamed.MainThreadExecutor

/**
 * Executes the discover-room POST, parses the `response_status` / `response_data`
 * envelope and reports the request record.
 */
internal suspend fun discoverRoomHttp(isRefresh: Boolean, params: Map<String, Any?>): Result<Any> {
    ReadCounter.nextReadTimestamp()
    // Declared outside try so the catch block can still reach the request's RequestRecord tag when
    // execute() or parsing throws.
    var request: Request? = null

    // A holder rather than a plain local because the same holder is handed to ResultToastTask,
    // which runs later.
    val record = ValueHolder<RequestRecord?>()

    try {
        val s1 = ApiClient.getService()
        val res = s1.postForm(params)
        request = res.request()
        // A request with no RequestRecord tag leaves record.value null, and every later write uses
        // ?. so recording is simply skipped.
        record.value = request?.tag(RequestRecord::class.java)
        record.value?.silent = isRefresh
        val response = res.execute()

        // For a non-2xx status the body is never parsed: the Error carries the HTTP status code
        // plus the wf string, and the record gets code and message.
        val body = if (!response.isSuccessful()) {
            val err = HttpException(response)
            record.value?.httpCode = err.code()
            record.value?.errMsg = err.message()
            Result.Error<Any>(err.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            response.body().use { responseBody ->
                val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                reader.beginObject()
                // These defaults mean a body without response_status fails as Error(-1, "").
                var code = -1
                var msg = ""
                var data: Any? = null
                // Keys may arrive in any order; unknown keys are skipped so the reader stays
                // positioned for endObject().
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) { code = status.code; msg = status.message }
                        }
                        "response_data" -> {
                            data = JsonUtils.getGson().getAdapter(RoomListTypeToken()).read(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                record.value?.resCode = code
                // Only code 0 succeeds. A null or missing response_data becomes an empty ArrayList
                // so callers can still cast the result to a list.
                if (code != 0) {
                    record.value?.serverMessage = msg
                    Result.Error<Any>(code, msg)
                } else if (data == null) {
                    Result.Success<Any>(ArrayList<Any>())
                } else {
                    Result.Success<Any>(data)
                }
            }
        }

        // Duration is taken after the body is parsed, so it includes read and parse time.
        record.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
        ReportManager.reportHttpResult(record.value)

        if (record.value?.resCode == 34567 || !response.isSuccessful()) {
            MainThreadExecutor.post(ResultToastTask(response, record))
        }

        return body
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        request?.tag(RequestRecord::class.java)?.let { rr ->
            rr.errMsg = t.message
            rr.resCode = -1
            rr.duration = SystemClock.elapsedRealtime() - rr.timeStart
            ReportManager.reportHttpResult(rr)
            MainThreadExecutor.post(NoNetToastTask())
        }
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
