/*
 * Sends a multipart POST built from params on the IO dispatcher and turns the reply into a Result.
 * The JSON body is read as a stream, keeping only response_status and response_data. The
 * RequestRecord tagged on the request is filled in as the call goes (silent flag, HTTP code,
 * server code, message, duration) and is then reported to CacheHelper. A toast is posted when the
 * HTTP call fails, when the server code is 34567, or when an exception is caught.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime

/**
 * 取消呼叫粉丝的请求
 *
 * 在IO线程发起请求并解析 response_status / response_data，同时更新请求日志
 */
class CancelCallFansCoroutine2(
    private val flag: Boolean,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> Result<Any> {

    /**
     * This function never throws, except CancellationException when the caller is cancelled.
     * Every other failure becomes Result.Error(-1, ...) or the HTTP or
     * server status code.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        return try {
            withContext(Dispatchers.IO) {
                // Declared outside the inner try so the catch can still reach the request's tag;
                // it stays null if building or posting the call throws, and then no record is
                // updated.
                var request: Request? = null
                try {
                    val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    request = call.request()
                    // All record updates below use safe calls, so a request without a
                    // RequestRecord tag skips logging without failing.
                    val logEntry = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
                    logEntry.get()?.silent = flag
                    val response = call.execute()
                    val result: Result<Any>
                    // A non-2xx reply is never parsed: its HTTP code becomes the Error code, with
                    // the generic R.string.rh text.
                    if (!response.isSuccessful) {
                        val httpException = HttpException(response)
                        logEntry.get()?.httpCode = httpException.code()
                        logEntry.get()?.httpMsg = httpException.message()
                        result = Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // use closes the body even if parsing throws; that exception then reaches
                        // the catch below and becomes Error(-1).
                        result = response.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            // The body must be a JSON object, or beginObject throws.
                            reader.beginObject()
                            var error = ""
                            // The -1 default means a body without response_status gives Error(-1,
                            // "").
                            var status = -1
                            var data: Any? = null
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        val responseStatus =
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                        if (responseStatus != null) {
                                            status = responseStatus.code
                                            error = responseStatus.error
                                        }
                                    }
                                    "response_data" -> {
                                        // Gson reads response_data as a generic value, so a JSON
                                        // object comes back as a Map.
                                        data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            logEntry.get()?.resCode = status
                            // Only code 0 counts as success; for example,
                            // {"response_status":{"code":5,"error":"x"}} gives Error(5, "x") and
                            // sets message to "x".
                            if (status != 0) {
                                logEntry.get()?.message = error
                                Result.Error(status, error)
                            } else if (data == null) {
                                // A status of 0 with missing or null data still succeeds, carrying
                                // a bare Any instance.
                                Result.Success(Any::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        }
                    }
                    val entry = logEntry.get()
                    if (entry != null) {
                        entry.duration = SystemClock.elapsedRealtime() - (logEntry.get()?.timeStart ?: 0L)
                    }
                    CacheHelper.reportHttpResult(logEntry.get())
                    // 状态码 34567 或请求失败时提示用户
                    if (logEntry.get()?.resCode != 34567 && response.isSuccessful) {
                        return@withContext result
                    }
                    ThreadUtils.post(Runnable {
                        // For 34567 the toast shows the server message saved above; for an HTTP
                        // failure it shows R.string.rh.
                        ToastUtils.show(
                            AppRuntime.getInstance(),
                            if (response.isSuccessful) logEntry.get()?.message else AppRuntime.getStringById(R.string.rh),
                        )
                    })
                    result
                } catch (e: Throwable) {
                    // Rethrown so cancellation is never turned into an Error.
                    if (e is CancellationException) throw e
                    Logger.d("BWU", e)
                    // A failure after the request exists marks the record with resCode -1 and the
                    // error text, reports it and shows R.string.ye.
                    if (request != null) {
                        val entry = request.tag(RequestRecord::class.java)
                        if (entry != null) {
                            entry.errMsg = e.message
                            entry.resCode = -1
                            entry.duration = SystemClock.elapsedRealtime() - entry.timeStart
                            CacheHelper.reportHttpResult(entry)
                            ThreadUtils.post(Runnable {
                                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                            })
                        }
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // This outer catch handles failures that escape withContext itself; it returns the
            // same -1 error but does not touch the record.
            if (e is CancellationException) throw e
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
