/*
 * Fetches a `GiftBundle` in the same way the badge request is handled. It builds a request body
 * from the parameters, runs the call synchronously and reads the `response_status` and
 * `response_data` fields by streaming. It records the outcome on the tagged `RequestRecord` and
 * reports it. It toasts on the main thread after an HTTP failure, status 34567 or an exception.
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
import unnamed.ApiParams
import unnamed.GiftBundle
import unnamed.JsonUtils
import unnamed.MainThreadExecutor
import unnamed.Logger4
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.ToastUtil
import unnamed.Result
import okhttp3.Request
/**
 * Because of `execute()`, this blocks the calling thread. Unlike `badgeFetchCoroutine`, nothing
 * here switches to `Dispatchers.IO`.
 */
private suspend fun giftResponseCoroutine(prod: Boolean, params: Map<String, Any>): Result<GiftBundle?> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    var requestRecord: RequestRecord? = null
    return try {
        // The raw parameter map is turned into a request body first; the badge function passes its
        // map to `post` directly.
        val requestBody = ApiParams.buildRequestBody(params)
        val call = ApiClient.getService().post(requestBody)
        request = call.request()
        requestRecord = request?.tag(RequestRecord::class.java)?.also {
            it.silent = prod
        }
        val response = call.execute()
        val result = if (!response.isSuccessful) {
            val exception = HttpException(response)
            requestRecord?.httpCode = exception.code()
            requestRecord?.errMsg = exception.message()
            Result.Error(exception.code(), RcApplication.getStringById(R.string.request_failed))
        } else {
            // The body is closed after parsing, and any key other than the two envelope fields is
            // skipped.
            response.body().use {
                val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                reader.beginObject()
                var msg = ""
                // If no `response_status` field arrives, `status` stays -1, giving `Error(-1,
                // "")`.
                var status = -1
                var data: GiftBundle? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)?.also {
                            status = it.code
                            msg = it.error
                        }
                        "response_data" -> data = JsonUtils.getGson().getAdapter(object : TypeToken<GiftBundle?>() {}).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                requestRecord?.resCode = status
                // Any nonzero status is returned as an `Error` with the server's own code and
                // message.
                if (status != 0) {
                    requestRecord?.serverMessage = msg
                    Result.Error(status, msg)
                } else if (data == null) {
                    // Success with null data yields a reflectively built `GiftBundle`, which needs
                    // a no-argument constructor.
                    Result.Success(GiftBundle::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }
        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timeStart ?: 0L)
        ReportManager.reportHttpResult(requestRecord)
        // Toast on HTTP failure or on status 34567
        if (requestRecord?.resCode == 34567 || !response.isSuccessful) {
            // A successful HTTP response can only get here through status 34567, so it shows the
            // server message; otherwise the `request_failed` text is shown.
            MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) requestRecord?.serverMessage else RcApplication.getStringById(R.string.request_failed))
            }
        }
        result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // The record is re-read from the request. A failure before `call.request()` skips
        // reporting and the toast.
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
