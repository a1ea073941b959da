/*
 * Sends one POST built from the params map and turns the reply into a Result. Because the call
 * runs synchronously, CharmRequest runs it on the IO dispatcher. A RequestRecord taken from the
 * request's tag collects the codes, messages and elapsed time. That record goes to ReportManager
 * and to the toasts posted through ThreadUtils.
 */
package unnamed

import okhttp3.Request
import kotlinx.coroutines.CoroutineScope
import android.os.SystemClock
import com.ysl.talk.R
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

/**
 * Blocking POST of encrypted params, unwrapping the status/data envelope into an Result and
 * reporting timing.
 */
class CharmPostRequest(private val cached: Boolean, private val params: Map<String, Any?>) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(p1: CoroutineScope): Result<Any?> {
        // Each call rewrites the shared counter: 26 becomes 26 / 13 = 2, then inv() gives -3.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        // The posted toast runnable reads the same record through this reference, including the
        // message set below.
        val log = AtomicReference<RequestRecord?>(null)
        try {
            val apiService = ApiClient.getService()
            val encryptedParams = RequestParams.buildMultipartParams(params)
            val call = apiService.postRequest(encryptedParams)
            request = call.request()
            log.set(request?.tag(RequestRecord::class.java))
            // The cached flag is stored as the record's silent field. With no RequestRecord tag,
            // every record update below is skipped.
            log.get()?.silent = cached
            val response = call.execute()
            val result = if (response.isSuccessful) {
                response.body().use { responseBody ->
                    // The body is an envelope with "response_status" and "response_data" entries
                    val gsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                    // If the envelope has no status, code stays -1, so the result is an Error with
                    // an empty message.
                    var code = -1
                    var message = ""
                    var data: Any? = null
                    gsonReader.beginObject()
                    while (gsonReader.hasNext()) {
                        val name = gsonReader.nextName()
                        if ("response_status" == name) {
                            val status: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(gsonReader)
                            if (status != null) {
                                code = status.code
                                message = status.error
                            }
                        } else if ("response_data" == name) {
                            data = JsonUtils.getGson().getAdapter(CharmResponseDataType()).read(gsonReader)
                        } else {
                            gsonReader.skipValue()
                        }
                    }
                    gsonReader.endObject()
                    log.get()?.resCode = code
                    // Only status code 0 counts as success. Any other code, including the -1
                    // default, becomes an Error with the server's error text.
                    if (code != 0) {
                        log.get()?.message = message
                        Result.Error(code, message)
                    } else if (data == null) {
                        val clazz = Any::class.java
                        val instance = clazz.newInstance()
                        Result.Success(instance)
                    } else {
                        Result.Success(data!!)
                    }
                }
            } else {
                val httpException = HttpException(response)
                log.get()?.httpCode = httpException.code()
                log.get()?.errMsg = httpException.message()
                // A non-2xx reply keeps its HTTP status code, but the message is replaced by the
                // R.string.rh text.
                Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
            }
            log.get()?.duration = SystemClock.elapsedRealtime() - (log.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(log.get())
            // A toast follows when the envelope code equals 34567 or the HTTP reply failed.
            if (log.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(CharmShowResponseMessage(response, log))
            }
            return result
        } catch (error: Throwable) {
            Logger.d("BWU", error)
            // Errors thrown during the call or the parsing are logged. If the request has a
            // record, it is marked resCode -1, timed and reported, and the network-error toast is
            // posted.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = error.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(CharmShowNetErrorToast(it))
            }
        }
        // This line is reached only after the catch, because the try block returns on every path.
        return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
