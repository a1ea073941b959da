/*
 * Posts a form to the service on the IO dispatcher and parses the JSON reply into a map of string
 * lists, returned as a Result.Success or Result.Error. The reply is read as a stream, field by
 * field. response_status supplies the code and message, response_data supplies the map, and any
 * other field is skipped. The RequestRecord attached as the OkHttp request tag collects the cache
 * flag, the status, the HTTP details and the elapsed time. That record goes to ReportManager
 * before any toast task is posted through ThreadUtils, and thrown failures are logged under tag
 * BWU and become Result.Error with code -1.
 */
package unnamed

import okhttp3.Request

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

/**
 * Called as a suspend function taking a CoroutineScope. fromCache is only copied onto the
 * RequestRecord, and formData is passed unchanged as the POST body.
 */
class RankingListRequest(
    private val fromCache: Boolean,
    private val formData: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<ConcurrentHashMap<String, List<String>>> {

    override suspend fun invoke(scope: CoroutineScope): Result<ConcurrentHashMap<String, List<String>>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // This is the outer guard. Anything that escapes the inner handler, including a throw
        // inside that handler, becomes Result.Error(-1) with string resource ye.
        return runCatching {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Declared outside the inner runCatching so the failure handler can still find the
                // record when execute or parsing throws after the call was built.
                var request: Request? = null
                runCatching {
                    val call = ApiClient.getService().post(formData)
                    request = call.request()
                    // Wrapped in an AtomicReference so the same record can be handed to
                    // ShowResponseMessageTask, which runs later. The tag may be absent, so every
                    // access is null-safe.
                    val log = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
                    log.get()?.fromCache = fromCache
                    // execute blocks the calling thread, which is why the block runs inside
                    // withContext(Dispatchers.IO).
                    val response = call.execute()
                    val result: Result<ConcurrentHashMap<String, List<String>>> = if (response.isSuccessful) {
                        // use closes the body whether parsing finishes or throws.
                        response.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            // The body must be a JSON object. Anything else throws here and is
                            // handled by the inner getOrElse, which reports resCode -1.
                            reader.beginObject()
                            // These defaults remain when response_status is absent, so such a
                            // reply yields Result.Error with code -1 without any exception.
                            var status = -1
                            var statusMessage = ""
                            var data: ConcurrentHashMap<String, List<String>>? = null
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == "response_status") {
                                    val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (responseStatus != null) {
                                        status = responseStatus.code
                                        statusMessage = responseStatus.message
                                    }
                                } else if (name == "response_data") {
                                    data = JsonUtils.getGson().getAdapter(RankingListTypeToken()).read(reader)
                                } else {
                                    // Unknown fields are skipped whole, so the reader stays
                                    // positioned at the next name.
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            log.get()?.resCode = status
                            // Only code 0 counts as success. For example, status 7 with message m
                            // gives Result.Error(7, m) and stores m as errMsg for a later toast.
                            if (status != 0) {
                                log.get()?.errMsg = statusMessage
                                Result.Error(status, statusMessage)
                            } else {
                                if (data != null) {
                                    Result.Success(data!!)
                                } else {
                                    // A success without response_data yields a new empty map
                                    // rather than null.
                                    Result.Success(ConcurrentHashMap::class.java.newInstance() as ConcurrentHashMap<String, List<String>>)
                                }
                            }
                        }
                    } else {
                        // For an HTTP status outside 2xx, the code and message go into the record,
                        // while the caller gets the HTTP code with string resource rh.
                        val ex = HttpException(response)
                        log.get()?.httpCode = ex.code()
                        log.get()?.httpMessage = ex.message()
                        Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
                    }
                    // Duration is computed from the record's timeStart before reporting, so the
                    // report carries it.
                    log.get()?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
                    ReportManager.reportHttpResult(log.get())
                    // The toast is skipped only when HTTP succeeded and resCode is not 34567. An
                    // HTTP failure or that code posts the message task, and the same result is
                    // returned either way.
                    if (response.isSuccessful && log.get()?.resCode != 34567) {
                        result
                    } else {
                        ThreadUtils.postOrRun(ShowResponseMessageTask(response, log))
                        result
                    }
                }.getOrElse {
                    Logger.d("BWU", it)
                    // The record is looked up again from request. A throw before the call was
                    // built leaves request null, which skips both reporting and the toast.
                    request?.tag(RequestRecord::class.java)?.let { log ->
                        log.httpMessage = it.message
                        log.resCode = -1
                        log.duration = SystemClock.elapsedRealtime() - log.timeStart
                        ReportManager.reportHttpResult(log)
                        ThreadUtils.postOrRun(ShowNoNetworkTask(log))
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        }.getOrElse {
            Logger.d("BWU", it)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
