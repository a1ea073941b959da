/*
 * Sends one blocking POST through ApiClient and turns the JSON envelope into a Result. A non-2xx
 * HTTP status gives Result.Error with the HTTP code. A response_status code other than 0 gives
 * Result.Error with that code and message. Code 0 gives Result.Success carrying the parsed
 * response_data task info. Along the way it fills the RequestRecord attached as the OkHttp request
 * tag and passes it to ReportManager. Thrown errors are logged and mapped to Result.Error(-1,
 * ...), and some outcomes post a toast to the main thread.
 */
package app.room2

import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import unnamed.Result
import unnamed.RequestRecord
import unnamed.Logger4
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.MainThreadExecutor
import unnamed.ToastUtil
import unnamed.VipTaskInfo as TaskData

/**
 * Unlike loadTask, it passes params straight to post without building a request body, and it calls
 * execute() on the caller's context without switching dispatcher.
 */
suspend fun fetchTaskDirect(tag: Boolean, params: Map<String, Any?>): Result<Any> {
    // Declared outside the try so that the catch can still reach the record tag; it stays null if
    // post() or request() throws.
    var request: Request? = null
    return try {
        val call = ApiClient.getService().post(params)
        request = call.request()
        val record = ValueHolder<RequestRecord?>()
        record.value = request.tag(
            RequestRecord::class.java
        )
        // The tag is absent when no RequestRecord was attached, so every write to the record is
        // null-guarded.
        if (record.value != null) {
            record.value!!.silent = tag
        }

        val response = call.execute()
        val result: Result<Any>

        // The body is not parsed here; for example an HTTP 500 becomes Result.Error(500, wf
        // string).
        if (!response.isSuccessful) {
            val error = HttpException(response)
            if (record.value != null) {
                record.value!!.httpCode = error.code()
                record.value!!.errMsg = error.message()
            }
            result = Result.Error(error.code(), RcApplication.getStringById(R.string.wf))
        } else {
            // use() closes the response body once the streaming parse finishes or throws.
            result = response.body().use { responseBody ->
                val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                reader.beginObject()

                var message = ""
                // Starting at -1 means a body without response_status counts as a failure, for
                // example {"response_data":{}} gives Result.Error(-1, "").
                var code = -1
                var data: Any? = null

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val status =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(
                                    reader
                                )
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        }

                        "response_data" -> {
                            data =
                                JsonUtils.getGson().getAdapter(object : TypeToken<TaskData>() {}).read(
                                    reader
                                )
                        }

                        else -> reader.skipValue()
                    }
                }

                reader.endObject()

                if (record.value != null) {
                    record.value!!.resCode = code
                }

                // Only code 0 is success, and httpMsg is recorded only for failures, which is what
                // the 34567 toast later displays.
                if (code != 0) {
                    if (record.value != null) {
                        record.value!!.httpMsg = message
                    }
                    Result.Error(code, message)
                } else if (data == null) {
                    // Class.newInstance needs a no-argument constructor on VipTaskInfo, so a
                    // success never carries null data.
                    Result.Success(TaskData::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }

        if (record.value != null) {
            // Computed after the body is parsed, so the duration also covers reading the stream.
            record.value!!.duration = SystemClock.elapsedRealtime() - record.value!!.timeStart
        }

        ReportManager.reportHttpResult(record.value)

        // Status 34567 or a failed HTTP call is shown to the user
        if (record.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post {
                ToastUtil.show(
                    RcApplication.getInstance(),
                    if (response.isSuccessful) record.value?.httpMsg else RcApplication.getStringById(R.string.wf)
                )
            }
        }

        result
    } catch (error: Throwable) {
        // Catches network failures from execute(), malformed or truncated JSON from the reader,
        // and anything else thrown above.
        Logger4.d("BWU", error)
        // With no request or no tag, the failure is only logged, with no report or toast.
        if (request != null) {
            val record = request.tag(
                RequestRecord::class.java
            )
            if (record != null) {
                record.errMsg = error.message
                record.resCode = -1
                record.duration = SystemClock.elapsedRealtime() - record.timeStart
                ReportManager.reportHttpResult(record)
                MainThreadExecutor.post(Runnable {
                    ToastUtil.show(
                        RcApplication.getInstance(),
                        RcApplication.getStringById(R.string.a5n)
                    )
                })
            }
        }
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
