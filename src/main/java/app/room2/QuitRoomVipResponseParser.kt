/*
 * Sends the quit-VIP-room form post synchronously and maps the HTTP response or its JSON body to a
 * Result. Along the way it fills in the RequestRecord tagged on the request and reports it. parse
 * drives the call, timing, reporting and error handling. readBody streams the JSON envelope,
 * taking the status from response_status and the payload from response_data. Toasts are posted to
 * the main thread for HTTP failures, for body status 34567, and for thrown errors that have a
 * record.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.RoomVipInfo
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import okhttp3.ResponseBody
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

class QuitRoomVipResponseParser(
    private val showError: Boolean,
    private val params: Map<String, Any?>
) {

    suspend fun parse(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var request: Request? = null

        try {
            val call = ApiClient.api().postForm(params)
            request = call.request()
            // The holder passes the same record into readBody, which sets resCode and message on
            // it before parse reports it.
            val record = ValueHolder<RequestRecord?>()
            record.value = request?.tag(RequestRecord::class.java)
            record.value?.silent = showError
            // execute blocks until the response arrives, so parse must run off the main thread.
            val response = call.execute()

            val result: Result<Any>
            // A non-2xx response skips body parsing entirely. The HTTP code becomes the error
            // code, and the record keeps the code and message.
            if (!response.isSuccessful) {
                val httpError = HttpException(response)
                record.value?.httpCode = httpError.code()
                record.value?.errMsg = httpError.message()
                result = Result.Error(httpError.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                result = readBody(response.body(), record)
            }

            record.value?.let {
                // Elapsed time since the record's timeStart; for example, start 1000 and now 1350
                // store 350.
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
            }
            ReportManager.reportHttpResult(record.value)

            // resCode comes from the body status set in readBody. Any other nonzero status still
            // returns an error, but no toast is posted for it.
            if (record.value?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(QuitRoomVipToast(response, record))
            }
            return result
        } catch (t: Throwable) {
            Logger4.d("BWU", t)
            // request stays null if the throw happened before call.request(). In that case nothing
            // is reported or toasted, but the error result is still returned. JSON read errors
            // from readBody also land here.
            val errRecord = request?.tag(RequestRecord::class.java)
            if (errRecord != null) {
                errRecord.errMsg = t.message
                errRecord.resCode = -1
                errRecord.duration = SystemClock.elapsedRealtime() - errRecord.timeStart
                ReportManager.reportHttpResult(errRecord)
                MainThreadExecutor.post(QuitRoomVipNetErrorToast())
            }
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    /**
     * status starts at -1, so a body without response_status yields Error(-1, "").
     */
    private fun readBody(body: ResponseBody?, record: ValueHolder<RequestRecord?>): Result<Any> {
        var status = -1
        var msg = ""
        var data: Any? = null

        // use closes the body even when reading fails midway.
        body.use {
            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                // Keys may arrive in any order; unknown ones are skipped so the reader stays
                // aligned for endObject.
                when (name) {
                    "response_status" -> {
                        val responseStatus =
                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                        if (responseStatus != null) {
                            status = responseStatus.code
                            msg = responseStatus.error
                        }
                    }
                    "response_data" -> {
                        data = JsonUtils.getGson().getAdapter(QuitRoomVipUserType).read(reader)
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        record.value?.resCode = status
        // For example, code 0 with no response_data returns a fresh RoomVipInfo. A nonzero code
        // returns Error with the server's error text.
        if (status != 0) {
            record.value?.message = msg
            return Result.Error(status, msg)
        } else if (data == null) {
            return Result.Success(RoomVipInfo::class.java.newInstance())
        }
        return Result.Success(data)
    }
}
