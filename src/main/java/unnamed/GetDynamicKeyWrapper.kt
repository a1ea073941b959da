/*
 * Runs the dynamic-key API call as a suspend function that returns a Result. Invoking it switches
 * to the IO dispatcher, passes requestParams through reqParamsEncrypt to getDynamicKey, and
 * executes the Retrofit call synchronously. The RequestRecord tag on the built request is held in
 * an AtomicReference and filled in as the call proceeds: HTTP code and error text, the server's
 * code and message, and the elapsed time. The record is then handed to
 * ReportManager.reportHttpResult. Exceptions thrown along the way are caught and returned as
 * Result.Error instead of propagating.
 */
package unnamed

import android.os.SystemClock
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

class GetDynamicKeyWrapper(
    private val flag: Boolean,
    private val requestParams: Map<String, @JvmSuppressWildcards Any?>
) : suspend (CoroutineScope) -> Result<Map<String, Any?>> {

    override suspend fun invoke(scope: CoroutineScope): Result<Map<String, Any?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // start holds the request's RequestRecord, or null when the request has no such
                // tag. Every later write uses ?., so a missing tag only skips the bookkeeping and
                // never fails the call.
                val start = AtomicReference<RequestRecord?>()
                // request is declared outside the try so that the catch block can still reach its
                // tag when execute or parsing throws.
                var request: Request? = null
                try {
                    // The RequestRecord tag is read from the built request before execute, so its
                    // startTime precedes the call and costTime covers the whole round trip.
                    val apiCall: Call<ResponseBody?> = ApiClient.getApiService().getDynamicKey(reqParamsEncrypt(requestParams))
                    request = apiCall.request()
                    val log = request?.tag(RequestRecord::class.java)
                    start.set(log)
                    log?.silent = flag
                    val call = apiCall.execute()
                    // A non-2xx status skips body parsing. The HttpException is built only to copy
                    // the status code and message into the record, and the caller gets that HTTP
                    // code with a fixed string resource.
                    val ret: Result<Map<String, Any?>> = if (!call.isSuccessful()) {
                        val e = HttpException(call)
                        start.get()?.httpCode = e.code()
                        start.get()?.errMsg = e.message()
                        Result.Error<Map<String, Any?>>(e.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // use closes the response body whether parsing finishes or throws.
                        call.body().use { body ->
                            val reader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            // code starts at -1, so a body without response_status is treated as a
                            // failure with code -1 and an empty message.
                            var code = -1
                            var msg = ""
                            var data: Map<String, Any?>? = null
                            // Fields are read in whatever order they arrive, and any other key is
                            // skipped. For example,
                            // {"response_status":{"code":0,"error":""},"response_data":{"k":1},"x":2}
                            // gives code 0 and data {k=1}, so the result is Success({k=1}).
                            while (reader.hasNext()) {
                                val nextName = reader.nextName()
                                if (nextName == "response_status") {
                                    val s = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (s != null) {
                                        code = s.code
                                        msg = s.error
                                    }
                                } else if (nextName == "response_data") {
                                    data = JsonUtils.getGson().getAdapter(MapResponseType()).read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            start.get()?.resCode = code
                            // Any nonzero server code becomes Result.Error carrying the server's
                            // own code and error text, which is also stored as the record's
                            // message.
                            if (code != 0) {
                                start.get()?.message = msg
                                Result.Error<Map<String, Any?>>(code, msg)
                            } else {
                                // A missing "response_data" yields an empty map instead of null
                                // data.
                                if (data == null) Result.Success<Map<String, Any?>>(emptyMap()) else Result.Success<Map<String, Any?>>(data)
                            }
                        }
                    }
                    // The duration is measured after the body is parsed, so it includes reading
                    // the response and not only the network call.
                    start.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    ReportManager.reportHttpResult(start.get())
                    // A toast is posted when the server returned code 34567 or the HTTP status
                    // failed. ThreadUtils.postOrRun receives a TimingSuccessToast built from the
                    // response and the shared record.
                    if (start.get()?.resCode == 34567 || !call.isSuccessful()) {
                        //提示
                        ThreadUtils.postOrRun(TimingSuccessToast(call, start))
                    }
                    ret
                } catch (e: Throwable) {
                    // Because Throwable is caught, coroutine cancellation and JSON parse errors
                    // also end here as Result.Error(-1). The record is reported with resCode -1
                    // only if the request was built before the throw.
                    Logger.d("BWU", e)
                    request?.tag(RequestRecord::class.java)?.let {
                        it.errMsg = e.message
                        it.resCode = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.postOrRun(TimingErrorToast(it))
                    }
                    Result.Error<Map<String, Any?>>(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // This outer catch covers anything thrown around withContext itself and returns the
            // same -1 error.
            Logger.d("BWU", e)
            return Result.Error<Map<String, Any?>>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
