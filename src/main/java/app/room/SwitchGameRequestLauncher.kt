/*
 * Performs one blocking POST on the IO dispatcher and maps the reply to a Result. Non-2xx replies
 * become errors carrying the HTTP code. A 2xx body is read field by field: the business code and
 * message come from response_status, and the payload comes from response_data. The tagged
 * RequestRecord is filled in and reported before the result returns, and user-facing toasts are
 * posted to the main thread.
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
 * Success requires both a 2xx reply and a response_status code of 0. An exception at any point
 * gives Result.Error(-1, a5n).
 */
suspend fun switchGame(isForeground: Boolean, params: Map<String, Any?>): Result<Any?> {
    return try {
        withContext(Dispatchers.IO) {
            // Held outside the inner try so its RequestRecord tag stays reachable in the catch
            // block.
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
                request = call.request()
                var record = request.tag(RequestRecord::class.java)
                record?.let {
                    it.silent = isForeground
                    record = it
                }
                // A synchronous call, kept off the main thread by the IO dispatcher.
                val response = call.execute()
                val result = if (response.isSuccessful.not()) {
                    val httpException: HttpException = HttpException(response)
                    record?.httpCode = httpException.code()
                    record?.httpMessage = httpException.message()
                    val s = RcApplication.getStringRes(R.string.wf)
                    // The status code is passed through, while the message is always resource wf
                    // and never the server's response text.
                    Result.Error(httpException.code(), s)
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // The -1 default makes a reply without a usable response_status fail,
                        // because only 0 counts as success.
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
                                // An untyped TypeToken lets Gson pick the natural Kotlin or Java
                                // form for whatever JSON value appears.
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
                            // Null or absent data with code 0 still yields Success, wrapping a new
                            // Any instance.
                            if (data == null) {
                                Result.Success(Any::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        }
                    }
                }
                record?.let {
                    /**
                     * Measured against the record's timeStart using the monotonic elapsed-realtime
                     * clock.
                     */
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                }
                ReportManager.reportHttpResult(record)
                // The toast is posted to the main thread because UI calls cannot run on this IO
                // thread. The wf text covers HTTP failures, and bizMessage covers code 34567.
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
                // Records the exception message and resCode -1 with a duration, reports the record
                // and posts the a5n toast, but only if the request and its tag exist.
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
            // The fallback result after an exception, since the success path already returned.
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    } catch (e: Throwable) {
        // The outer handler returns the -1 error without touching the record.
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
