/*
 * Suspend function object that executes one postParams call built from params on the IO dispatcher
 * and maps it to Result: non-2xx gives the HTTP code, a parsed body gives the response_status code
 * or success, and any exception gives code -1. The request's RequestRecord tag collects the flag,
 * codes, message and duration and goes to ReportManager; failures queue toast Runnables through
 * ThreadUtils.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

// Heartbeat room request: posts the encrypted params on the IO dispatcher and parses the room response
class RoomPostCall(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<Any> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        // Replaces the shared counter with the bitwise inverse of its quotient by 13; for 39 that
        // is 3, then -4.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Outer guard turns anything thrown out of withContext into the hel_no_net error.
        return runCatching {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Kept outside the inner block so the recovery can still reach the tag when
                // execute or parsing throws; null if creating the call failed, in which case
                // nothing is reported or toasted.
                var req: Request? = null
                runCatching {
                    val call = ApiClient.get().postParams(
                        RequestParams.buildMultipartParams(params))
                    req = call.request()
                    val logHolder = AtomicReference<RequestRecord?>()

                    val log = req?.tag(RequestRecord::class.java)
                    logHolder.set(log)
                    log?.silent = flag
                    val response = call.execute()
                    val result: Result<Any> = if (!response.isSuccessful) {
                        val httpException = HttpException(response)
                        // HTTP failures record only httpCode and errMsg; resCode is not set here.
                        logHolder.get()?.httpCode = httpException.code()
                        logHolder.get()?.errMsg = httpException.message()
                        Result.Error(
                            httpException.code(),
                            AppRuntime.getStringById(R.string.request_failed)
                        )
                    } else {
                        // use closes the body even if reading throws.
                        response.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            // With no response_status field, code stays -1, so the result is
                            // Result.Error(-1) with an empty message.
                            var code = -1
                            var msg = ""
                            var data: Any? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        val status: ResponseStatus? =
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                .read(reader)
                                        if (status != null) {
                                            code = status.code
                                            msg = status.error
                                        }
                                    }
                                    "response_data" -> {
                                        // response_data is read with the adapter for the
                                        // ResponseTypeAlt token; a JSON null there leaves data
                                        // null.
                                        data = JsonUtils.getGson().getAdapter(ResponseTypeAlt()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            val currentLog = logHolder.get()
                            currentLog?.resCode = code
                            // Only code 0 counts as success.
                            if (code != 0) {
                                currentLog?.errMsg = msg
                                Result.Error(code, msg)
                            } else {
                                // A null data still succeeds, with a bare Any() in place of null.
                                if (data==null){
                                    Result.Success(Any())
                                }else{
                                    Result.Success(data)
                                }
                            }
                        }
                    }
                    // Elapsed time uses the monotonic elapsedRealtime clock against the record's
                    // timeStart.
                    logHolder.get()?.duration =
                        SystemClock.elapsedRealtime() - (logHolder.get()?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(logHolder.get())

                    // Toast on HTTP failure or on server result code 34567
                    if (logHolder.get()?.resCode == 34567 || !response.isSuccessful) {
                        // The task receives the response and the holder, not a snapshot of the
                        // record, so it reads the record when it runs.
                        ThreadUtils.postOrRun(ErrorToastTaskAlt(response, logHolder))
                    }
                    result
                }.getOrElse {
                    // Any exception from building, executing or parsing lands here; the record
                    // gets resCode -1, the exception message and a duration before being reported.
                    Logger.d("BWU", it)
                    req?.tag(RequestRecord::class.java)?.let { log ->
                        log.errMsg = it.message
                        log.resCode = -1
                        log.duration = SystemClock.elapsedRealtime() - log.timeStart
                        ReportManager.reportHttpResult(log)
                        ThreadUtils.postOrRun(NoNetToastTaskAlt(log))
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
                }
            }
        }.getOrElse {
            Logger.d("BWU", it)
            Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
        }
    }
}
