/*
 * The call is built from encrypted params, and the OkHttp request's RequestRecord tag collects the
 * HTTP code, server code, message and duration. That record is passed to
 * CacheHelper.reportHttpResult on both the normal path and the exception path. Toasts go through
 * ShowResultRunnable after a server or HTTP failure and through ShowNetErrorRunnable after an
 * exception. execute blocks the calling thread, and KickUserCoroutine2 runs this class on
 * Dispatchers.IO.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

/**
 * Makes a blocking kick request and turns the status envelope into a Result, recording timing and
 * outcome on the request's RequestRecord tag.
 */
class KickUserCall(
    private val isKick: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        // Held in an AtomicReference because ShowResultRunnable receives the reference itself and
        // reads the record's message only when it runs.
        val requestLog: AtomicReference<RequestRecord?> = AtomicReference(null)
        try {
            // Kept outside the call so the catch block can still reach the RequestRecord tag if
            // execute throws.
            val call = getApiService().kickUser(RequestParams.reqParamsEncrypt(params))
            request = call.request()
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.silent = isKick
            val response = call.execute()
            // A non-2xx status skips body parsing and yields the HTTP code with the R.string.rh
            // text. resCode is not set on this path, so the toast check below relies on
            // isSuccessful.
            val byteResult = if (!response.isSuccessful) {
                HttpException(response).let {
                    requestLog.get()?.httpCode = it.code()
                    requestLog.get()?.errMsg = it.message()
                    Result.Error(it.code(), AppRuntime.getStringById(R.string.rh))
                }
            } else {
                // use closes the response body after parsing, including when reading throws.
                response.body().use { body ->
                    var code = -1
                    // These are the defaults: if response_status is absent, code stays -1 and the
                    // result is Error(-1) with an empty message.
                    var message = ""
                    var data: Any? = null
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // Fields may come in any order. Unknown keys are skipped so the reader
                        // stays aligned for endObject.
                        when (reader.nextName()) {
                            "response_status" -> {
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)?.let {
                                    code = it.code
                                    message = it.error
                                }
                            }

                            "response_data" -> {
                                data = JsonUtils.getGson().getAdapter(ObjectTypeToken()).read(reader)
                            }

                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    requestLog.get()?.resCode = code
                    // Only code 0 counts as success. For example, code 5 with error "busy" becomes
                    // Error(5, "busy") and stores "busy" as the record's message for the toast.
                    if (code != 0) {
                        requestLog.get()?.message = message
                        Result.Error(code, message)
                    } else {
                        if (data == null) {
                            // A missing or null response_data still gives a non-null payload, a
                            // plain Any().
                            Result.Success(Any())
                        } else {
                            Result.Success(data)
                        }
                    }
                }
            }
            // Duration runs from the record's timeStart to now on the elapsedRealtime clock.
            requestLog.get()?.run { duration = SystemClock.elapsedRealtime() - timeStart }
            CacheHelper.reportHttpResult(requestLog.get())
            // A server code of 34567 or a non-2xx status posts a toast. Other nonzero codes are
            // returned without one.
            if (requestLog.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowResultRunnable(response, requestLog))
            }
            return byteResult
        } catch (throwable: Throwable) {
            Logger.error("BWU", throwable)
            // The RequestRecord is read again from the request tag because requestLog may not be set
            // yet when the failure happens.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = throwable.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                CacheHelper.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowNetErrorRunnable(it))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
