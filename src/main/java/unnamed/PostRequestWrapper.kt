/*
 * Sends requestParams, after reqParamsEncrypt, to postTimingPkGroup on the IO dispatcher and
 * returns the parsed response_data as an untyped Result. The call runs synchronously through
 * Retrofit's execute. The request's RequestRecord tag, kept in an AtomicReference, gathers the
 * HTTP code, server code, messages and duration before being reported to ReportManager. Failed
 * HTTP calls, server code 34567 and thrown exceptions post a toast through ThreadUtils.postOrRun,
 * and every thrown exception is returned as Result.Error with code -1.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class PostRequestWrapper(
    private val flag: Boolean,
    private val requestParams: Map<String, @JvmSuppressWildcards Any?>
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                val start = AtomicReference<RequestRecord?>()
                // request lives outside the try so that the catch block can still find the
                // RequestRecord tag after execute or parsing throws.
                var request: Request? = null
                try {
                    val apiCall: Call<ResponseBody?> = ApiClient.getApiService().postTimingPkGroup(reqParamsEncrypt(requestParams))
                    request = apiCall.request()
                    val log = request?.tag(RequestRecord::class.java)
                    start.set(log)
                    // flag is copied onto the record's silent field before the call runs.
                    log?.silent = flag
                    val call = apiCall.execute()
                    // An unsuccessful HTTP status bypasses the body entirely. Its code and message
                    // go into the record, and the result pairs the HTTP code with a fixed string
                    // resource.
                    val ret: Result<Any?> = if (!call.isSuccessful()) {
                        val e = HttpException(call)
                        start.get()?.httpCode = e.code()
                        start.get()?.errMsg = e.message()
                        Result.Error<Any?>(e.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        call.body().use { body ->
                            val reader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            // With the default of -1, a body that lacks response_status is
                            // reported as an error with code -1 and an empty message.
                            var code = -1
                            var msg = ""
                            var data: Any? = null
                            // Keys may come in any order, and unrecognised keys are skipped with
                            // skipValue so that the reader stays aligned.
                            while (reader.hasNext()) {
                                val nextName = reader.nextName()
                                if (nextName == "response_status") {
                                    val s = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (s != null) {
                                        code = s.code
                                        msg = s.error
                                    }
                                } else if (nextName == "response_data") {
                                    // A TypeToken of Any lets Gson choose the shape from the JSON
                                    // itself, so objects become maps and arrays become lists.
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {
                                    }).read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            start.get()?.resCode = code
                            // A nonzero server code becomes Result.Error with that code and the
                            // server's error text, and the text is also kept as the record's
                            // message for the toast.
                            if (code != 0) {
                                start.get()?.message = msg
                                Result.Error<Any?>(code, msg)
                            } else {
                                // When code is 0 but response_data is absent or JSON null, the
                                // result wraps a new plain Object. A success therefore always
                                // carries non-null data.
                                if (data == null) Result.Success<Any?>((Any::class.java as Class<Any?>).newInstance()) else Result.Success<Any?>(data)
                            }
                        }
                    }
                    // The duration is taken after parsing, so it covers the whole round trip
                    // including the body read.
                    start.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    ReportManager.reportHttpResult(start.get())
                    if (start.get()?.resCode == 34567 || !call.isSuccessful()) {
                        //提示
                        ThreadUtils.postOrRun({
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            // When HTTP succeeded, this toast can only have been triggered by
                            // resCode 34567, so it shows the server's message. Otherwise it shows
                            // the fixed HTTP-failure string.
                            ToastUtils.show(AppRuntime.getInstance(), if (call.isSuccessful()) start.get()?.message else AppRuntime.getStringById(R.string.rh))
                        })
                    }
                    ret
                } catch (e: Throwable) {
                    // Catching Throwable also turns coroutine cancellation into a returned
                    // Result.Error(-1) instead of a rethrow.
                    Logger.d("BWU", e)
                    // Reporting and the toast happen only if the request was built before the
                    // failure, because the record comes from its tag.
                    request?.tag(RequestRecord::class.java)?.let {
                        it.errMsg = e.message
                        it.resCode = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.postOrRun({
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                        })
                    }
                    Result.Error<Any?>(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // This outer catch returns the same -1 error for anything thrown around withContext
            // itself.
            Logger.d("BWU", e)
            return Result.Error<Any?>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
