/*
 * Sends one POST built from the given parameters through the shared API service on the IO
 * dispatcher, waits for the reply and turns it into a Result. A successful reply body is streamed
 * as a JSON object: response_status supplies the business code and message, response_data supplies
 * the payload, and any other key is skipped. The RequestRecord attached to the request as a tag
 * collects the HTTP outcome, business outcome and timing, and is then handed to ReportManager.
 * Toasts are posted to the main thread for HTTP failures, for business code 34567 and for thrown
 * errors.
 */
package app.room

import unnamed.ApiParams
import unnamed.Logger4
import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.Result
import unnamed.RequestRecord
import unnamed.JsonUtils
import unnamed.ToastUtil
import unnamed.MainThreadExecutor

/**
 * Returns Result.Success only when the HTTP call succeeds and the response_status code is 0. Every
 * other path gives Result.Error, with code -1 when something was thrown.
 */
public suspend fun stopTimingPKGroup(isForeground: Boolean, params: Map<String, Any?>): Result<Any?> {
    return try {
        withContext(Dispatchers.IO) {
            // Declared outside the inner try so the catch block can still reach the request's
            // RequestRecord if execute or parsing fails.
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
                request = call.request()
                var record = request.tag(RequestRecord::class.java)
                record?.let {
                    // The record's silent flag is set straight from the isForeground argument.
                    it.silent = isForeground
                    record = it
                }
                // execute blocks the calling thread, which is why the whole body runs inside
                // Dispatchers.IO.
                val response = call.execute()
                val result = if (response.isSuccessful.not()) {
                    val httpException: HttpException = HttpException(response)
                    record?.httpCode = httpException.code()
                    record?.httpMessage = httpException.message()
                    val s = RcApplication.getStringRes(R.string.wf)
                    // The error keeps the HTTP status but not the server text. For example, a 500
                    // reply becomes Result.Error(500, string resource wf).
                    Result.Error(httpException.code(), s)
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Starts at -1, so a body with no response_status, or a null one, ends up
                        // as an error rather than a success.
                        var code = -1
                        var message = ""
                        var data: Any? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == "response_status") {
                                val bt: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                bt?.let {
                                    code = it.code
                                    message = it.error
                                }
                            } else if (name == "response_data") {
                                // Reads response_data with no declared type, so Gson builds maps,
                                // lists, strings, numbers or booleans to match the JSON.
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record?.resCode = code
                        if (code != 0) {
                            record?.bizMessage = message
                            Result.Error(code, message)
                        } else {
                            // A code of 0 with missing or null response_data still counts as
                            // success, with a plain Any instance as the payload.
                            if (data == null) {
                                Result.Success(Any::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        }
                    }
                }
                // Uses elapsed realtime since the record's timeStart, so changes to the wall clock
                // do not affect the duration.
                record?.let {
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                }
                ReportManager.reportHttpResult(record)
                // Posted to the main thread because this code runs on an IO thread. An HTTP
                // failure shows resource wf; code 34567 shows the server's bizMessage.
                if (record?.resCode == 34567 || response.isSuccessful.not()) {
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            if (response.isSuccessful.not()) RcApplication.getStringRes(R.string.wf) else record?.bizMessage
                        )
                    }
                }
                return@withContext result
            } catch (e: Throwable) {
                // Catches anything thrown in the inner block, including JSON parse errors. Sets
                // resCode to -1, reports the record and toasts resource a5n.
                Logger4.d("BWU", e)
                request?.let {
                    it.tag(RequestRecord::class.java)?.let { record ->
                        record.httpMessage = e.message
                        record.resCode = -1
                        record.duration = SystemClock.elapsedRealtime() - record.timeStart
                        ReportManager.reportHttpResult(record)
                        MainThreadExecutor.post {
                            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
                        }
                    }
                }
            }
            // Reached only after the catch block, because the normal path has already returned
            // from withContext.
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    } catch (e: Throwable) {
        // Logs and returns the same -1 error as the inner catch, but does not report or toast.
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
