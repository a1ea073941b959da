/*
 * Sends a POST through `ApiClient`, runs the blocking `execute()`, stream-parses the reply
 * envelope and turns it into a `Result`. Along the way it fills the `RequestRecord` found in the
 * request's tag with the HTTP code, server code, message and duration, then passes it to
 * `ReportManager`. It posts a toast to the main thread after an HTTP failure, a server status of
 * 34567, or a thrown error. The top-level function and the `BadgeRequestCoroutine` class follow
 * the same steps. `BadgeResponseCoroutine` runs the class on `Dispatchers.IO`, rethrows
 * cancellation and maps any other throwable to code -1.
 */
package app.visitor2

import android.os.SystemClock

import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication

import com.google.gson.reflect.TypeToken
import com.ysl.talk.R

import retrofit2.HttpException

import unnamed.ApiClient
import unnamed.MainThreadExecutor
import unnamed.Logger4
import unnamed.JsonUtils
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.MedalInfo2
import unnamed.Result
import unnamed.ToastUtil
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiParams
import unnamed.ValueHolder

/**
 * `call.execute()` blocks, so callers must already be off the main thread. `request` and
 * `requestRecord` are declared outside the `try` so the `catch` block can still reach the tagged
 * record.
 */
internal suspend fun badgeResponseCoroutine(prod: Boolean, params: Map<String, Any>): Result<MedalInfo2?> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    var requestRecord: RequestRecord? = null
    return try {
        val call = ApiClient.getService().post(params)
        request = call.request()
        // The record is read from the request tag. If no record is tagged, every later record
        // write is skipped by the safe calls and only the `Result` is produced. `silent` takes the
        // `prod` flag.
        requestRecord = request?.tag(RequestRecord::class.java)?.also {
            it.silent = prod
        }
        val response = call.execute()
        // `HttpException` is built only to pull out the code and message. For example, an HTTP 500
        // becomes `Error(500, request_failed text)`.
        val result = if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestRecord?.httpCode = exception.code()
            requestRecord?.errMsg = exception.message()
            Result.Error(exception.code(), RcApplication.getStringById(R.string.request_failed))
        } else {
            // `use` closes the response body when parsing finishes, or when it throws.
            response.body().use {
                val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                // The body must be a JSON object. Keys may come in any order, and keys other than
                // the two envelope fields are skipped.
                reader.beginObject()
                var msg = ""
                // If `response_status` never appears, `status` stays -1 and `msg` stays empty, so
                // the result is `Error(-1, "")`.
                var status = -1
                var data: MedalInfo2? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)?.also {
                            status = it.code
                            msg = it.error
                        }
                        "response_data" -> data = JsonUtils.getGson().getAdapter(object : TypeToken<MedalInfo2?>() {}).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                requestRecord?.resCode = status
                // Only status 0 counts as success. Any other status becomes an `Error` that
                // carries the server's code and message.
                if (status != 0) {
                    requestRecord?.serverMessage = msg
                    Result.Error(status, msg)
                } else if (data == null) {
                    // A zero status with absent or null data still succeeds. It returns a
                    // `MedalInfo2` built by reflection, which needs a no-argument constructor;
                    // otherwise the throw lands in the `catch` below.
                    Result.Success(MedalInfo2::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }
        // `timeStart` falls back to 0 only when the record is null, and in that case the
        // assignment itself is skipped.
        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timeStart ?: 0L)
        ReportManager.reportHttpResult(requestRecord)
        // Toast on HTTP failure or on status 34567
        if (requestRecord?.resCode == 34567 || !response.isSuccessful) {
            // Toasts must run on the main thread. An HTTP failure shows the `request_failed` text.
            // An HTTP success can only reach here through status 34567, so it shows the server
            // message.
            MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) requestRecord?.serverMessage else RcApplication.getStringById(R.string.request_failed))
            }
        }
        result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        val record = request?.tag(RequestRecord::class.java)
        if (record != null) {
            record.errMsg = e.message
            record.resCode = -1
            record.duration = SystemClock.elapsedRealtime() - record.timeStart
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.hel_no_net))
            }
        }
        Result.Error(-1, RcApplication.getStringById(R.string.hel_no_net))
    }
}

/**
 * Runs the `BadgeRequestCoroutine` blocking request on `Dispatchers.IO`. `CancellationException`
 * is rethrown so coroutine cancellation still works. Any other escape becomes code -1 with the
 * `a5n` string.
 */
class BadgeResponseCoroutine(
    private val isProdEnv: Boolean,
    private val map: Map<*, *>
) {
    suspend fun invoke(): Result<Any?> = try {
        withContext(Dispatchers.IO) {
            BadgeRequestCoroutine(isProdEnv, map).invoke()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}

class BadgeRequestCoroutine(
    private val isProdEnv: Boolean,
    private val map: Map<*, *>
) {
    /**
     * Follows the same steps as `badgeResponseCoroutine`. It builds the body from the map itself
     * and parses the data with `BadgeTypeToken`. It keeps the record in a `ValueHolder` so a later
     * main-thread task can read it.
     */
    fun invoke(): Result<Any?> {
        var request: Request? = null
        try {
            // The untyped map is cast to `Map<String, Any>` before `ApiParams` turns it into the
            // request body.
            val call: Call<ResponseBody> = ApiClient.getService().post(ApiParams.buildRequestBody(map as Map<String, Any>))
            request = call.request()
            val recordHolder = ValueHolder<RequestRecord?>()
            val record = request?.tag(RequestRecord::class.java)
            recordHolder.value = record
            record?.silent = isProdEnv
            val response: Response<ResponseBody> = call.execute()
            val result: Result<Any?> = if (!response.isSuccessful) {
                val e = HttpException(response)
                recordHolder.value?.httpCode = e.code()
                recordHolder.value?.errMsg = e.message()
                Result.Error(e.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                response.body().use { body ->
                    val reader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    var error = ""
                    // A missing `response_status` leaves `code` at -1, which ends as `Error(-1,
                    // "")`.
                    var code = -1
                    var data: Any? = null
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        if (name == "response_status") {
                            val status: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) {
                                code = status.code
                                error = status.error
                            }
                            continue
                        }
                        if (name == "response_data") {
                            data = JsonUtils.getGson().getAdapter(BadgeTypeToken()).read(reader)
                            continue
                        }
                        reader.skipValue()
                    }
                    reader.endObject()
                    recordHolder.value?.resCode = code
                    if (code != 0) {
                        recordHolder.value?.message = error
                        Result.Error(code, error)
                    } else if (data == null) {
                        // The data is typed `Any?`, but an empty success still yields a default
                        // `MedalInfo2`.
                        Result.Success(MedalInfo2::class.java.newInstance())
                    } else {
                        Result.Success(data)
                    }
                }
            }
            val current = recordHolder.value
            if (current != null) {
                current.duration = SystemClock.elapsedRealtime() - (recordHolder.value?.timeStart ?: 0L)
            }
            // The record is reported even when it is null, just as in the top-level function.
            ReportManager.reportHttpResult(recordHolder.value)
            // Status 34567 or a failed HTTP call is shown to the user as a toast
            if (recordHolder.value?.resCode == 34567 || !response.isSuccessful) {
                // `BadgeErrorToast` receives both the response and the holder, so the message is
                // chosen when the task runs on the main thread.
                MainThreadExecutor.post(BadgeErrorToast(response, recordHolder))
            }
            return result
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            val record = request?.tag(RequestRecord::class.java)
            if (record != null) {
                record.errMsg = e.message
                record.resCode = -1
                record.duration = SystemClock.elapsedRealtime() - record.timeStart
                ReportManager.reportHttpResult(record)
                MainThreadExecutor.post(BadgeNoNetToast())
            }
            // This path uses the `a5n` string rather than `hel_no_net`, which is what the
            // top-level function uses.
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
