/*
 * Sends the join-VIP request on the IO dispatcher, first turning the nullable-valued parameter map
 * into a request body with ApiParams.buildRequestBody, then decoding the JSON reply into a Result.
 * The RequestRecord tagged on the OkHttp request is updated with HTTP code, result code, message
 * and duration, then passed to ReportManager. Failures post a toast through MainThreadExecutor and
 * come back as Result.Error rather than being thrown.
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
import unnamed.ApiParams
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
 * retry is only copied into the record's silent flag.
 */
internal suspend fun requestJoinVipRoom(retry: Boolean, params: Map<String, Any?>): Result<Any> = try {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    withContext(Dispatchers.IO) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var call: Request? = null
        // The holder stays null when the request carries no RequestRecord tag; the record updates
        // below are then skipped, and null is reported.
        val requestRecord = ValueHolder<RequestRecord?>()
        try {
            // The Request is captured before execute() so the failure branch can look up its tag
            // again.
            val executed = ApiClient.getService().joinVip(ApiParams.buildRequestBody(params)).also { c ->
                call = c.request()
                requestRecord.value = call?.tag(RequestRecord::class.java)
                requestRecord.value?.silent = retry
            }.execute()
            // A non-2xx status gives Error with the HTTP code and the generic R.string.wf message,
            // without reading the body.
            val response = if (!executed.isSuccessful) {
                val httpException = HttpException(executed).also { throwable ->
                    requestRecord.value?.httpCode = throwable.code()
                    requestRecord.value?.errMsg = throwable.message()
                }
                Result.Error<Any>(httpException.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                // use closes the body whether parsing finishes or throws.
                executed.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    var message = ""
                    var code = -1
                    var data: Any? = null
                    // Unknown keys are skipped, so only response_status and response_data affect
                    // the result, in whichever order they arrive.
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
                    // A nonzero code, or -1 when response_status is absent, becomes an Error
                    // carrying the server message, which is also stored on the record.
                    if (code != 0) {
                        requestRecord.value?.message = message
                        Result.Error<Any>(code, message)
                    } else {
                        // Code 0 without response_data still yields Success, with a freshly
                        // constructed RoomVipData.
                        if (data == null) Result.Success<Any>(RoomVipData::class.java.newInstance()) else Result.Success<Any>(data)
                    }
                }
            }
            // A null timeStart counts as 0, so the duration would then equal the raw
            // elapsedRealtime value.
            requestRecord.value?.also { rr -> (SystemClock.elapsedRealtime() - (requestRecord.value?.timeStart ?: 0L)).let { cost -> rr.duration = cost } }
            ReportManager.reportHttpResult(requestRecord.value)
            // The toast fires for result code 34567 or any HTTP failure; the text is the server
            // message or R.string.wf respectively.
            if (requestRecord.value?.resCode == 34567 || !executed.isSuccessful) MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.showToast(RcApplication.getInstance(), if (executed.isSuccessful) requestRecord.value?.message else RcApplication.getStringRes(R.string.wf))
            }
            response
        } catch (e: Throwable) {
            // Failures here are reported with resCode -1 only when a request was already created
            // and tagged.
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
    // Throwables from withContext itself, cancellation included, become Error(-1) with the
    // R.string.a5n text.
    Logger4.logError("BWU", e)
    Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
}
