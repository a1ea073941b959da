/*
 * Runs the join-VIP request on the IO dispatcher, passing the parameter map straight to joinVip,
 * and turns the reply into a Result: an HTTP failure, a nonzero response_status code, or success
 * carrying RoomVipData. Along the way it fills in the RequestRecord attached as a tag to the
 * OkHttp request, reports it through ReportManager, and posts toasts to the main thread for HTTP
 * failures, result code 34567 and thrown errors. Throwables from the call are caught and returned
 * as Result.Error.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import app.common.ReadTracker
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
import unnamed.RoomVipData
import unnamed.ToastUtil
import unnamed.ValueHolder

/**
 * retry only sets the record's silent flag; the request is not repeated here.
 */
internal suspend fun requestFallbackJoinVipRoom(retry: Boolean, params: Map<String, Any>): Result<Any> = try {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    withContext(Dispatchers.IO) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var call: Request? = null
        // The holder lets the also-block hand the record to later steps; if the request has no
        // RequestRecord tag it stays null, its fields are not filled in, and reportHttpResult
        // receives null.
        val requestRecord = ValueHolder<RequestRecord?>()
        try {
            // execute() blocks, hence the IO dispatcher; call is stored before executing so the
            // catch block can still reach the record.
            val executed = ApiClient.getService().joinVip(params).also { c ->
                call = c.request()
                requestRecord.value = call?.tag(RequestRecord::class.java)
                requestRecord.value?.silent = retry
            }.execute()
            val response = if (!executed.isSuccessful) {
                val httpException = HttpException(executed).also { throwable ->
                    requestRecord.value?.httpCode = throwable.code()
                    requestRecord.value?.errMsg = throwable.message()
                }
                Result.Error<Any>(httpException.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                // The body is streamed through a JsonReader, and use closes it after parsing, even
                // when parsing throws.
                executed.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    var message = ""
                    // The code stays -1 when no response_status key appears, so such a body
                    // becomes Result.Error(-1, "").
                    var code = -1
                    var data: Any? = null
                    while (reader.hasNext()) when (reader.nextName()) {
                        "response_status" -> {
                            val responseStatus: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (responseStatus != null) {
                                code = responseStatus.code
                                message = responseStatus.message
                            }
                        }
                        "response_data" -> data = JsonUtils.getGson().getAdapter(object : TypeToken<RoomVipData>() {}).read(reader)
                        else -> reader.skipValue()
                    }
                    reader.endObject()
                    requestRecord.value?.resCode = code
                    // Only code 0 counts as success; for example
                    // {"response_status":{"code":5,"message":"x"}} yields Error(5, "x").
                    if (code != 0) {
                        requestRecord.value?.message = message
                        Result.Error<Any>(code, message)
                    } else {
                        // A zero code with missing or null response_data still succeeds, with a
                        // RoomVipData built by its no-argument constructor.
                        if (data == null) Result.Success<Any>(RoomVipData::class.java.newInstance()) else Result.Success<Any>(data)
                    }
                }
            }
            // Duration runs from the record's timeStart to now, after the body has been parsed, so
            // it includes reading time.
            requestRecord.value?.also { rr -> (SystemClock.elapsedRealtime() - (requestRecord.value?.timeStart ?: 0L)).let { cost -> rr.duration = cost } }
            ReportManager.reportHttpResult(requestRecord.value)
            // With 34567 the HTTP call itself succeeded, so the toast shows the server message; on
            // an HTTP failure it shows the R.string.wf text.
            if (requestRecord.value?.resCode == 34567 || !executed.isSuccessful) MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.showToast(RcApplication.getInstance(), if (executed.isSuccessful) requestRecord.value?.message else RcApplication.getStringRes(R.string.wf))
            }
            response
        } catch (e: Throwable) {
            // This covers network and parse failures; if call was never assigned, the error is
            // returned without a report or a toast.
            Logger4.logError("BWU", e)
            call?.tag(RequestRecord::class.java)?.apply {
                errMsg = e.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                MainThreadExecutor.post {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ToastUtil.showToast(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
                }
            }
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
} catch (e: Throwable) {
    // Anything escaping withContext, including its cancellation exception, is mapped to the same
    // -1 error.
    Logger4.logError("BWU", e)
    Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
}
