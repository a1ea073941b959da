/*
 * Posts the params as a multipart body on the IO dispatcher and parses the JSON reply into a
 * Result. The response_status field supplies the status code and error text, response_data
 * supplies the payload, and all other fields are skipped. A RequestRecord tag on the request
 * collects the HTTP code, status, error and duration and is passed to ReportManager. HTTP
 * failures, status 34567 and thrown errors also show a toast, and any exception ends as
 * Result.Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class SwitchGameCoroutine(
    private val roomRequest: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Declared outside the try so the catch block can still reach the request's record
                // when execute or parsing throws.
                var request: Request? = null
                try {
                    val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    request = call.request()
                    // roomRequest marks the record silent. When the request carries no
                    // RequestRecord tag, every record update below does nothing.
                    var log: RequestRecord? = request?.tag(RequestRecord::class.java)
                    log?.silent = roomRequest
                    val response = call.execute()
                    val result: Result<Any?>
                    // Non-2xx responses skip body parsing and keep the HTTP code, but the message
                    // is the generic string rh.
                    if (!response.isSuccessful) {
                        val httpException = HttpException(response)
                        log?.httpCode = httpException.code()
                        log?.errMsg = httpException.message()
                        result = Result.Error(
                            httpException.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                    } else {
                        result = response.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            var error = ""
                            // A reply without response_status keeps status -1 and becomes an error
                            // with an empty message.
                            var status = -1
                            var data: Any? = null
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == "response_status") {
                                    val responseStatus = JsonUtils.getGson().getAdapter(
                                        ResponseStatus::class.java
                                    ).read(reader)
                                    if (responseStatus != null) {
                                        status = responseStatus.code
                                        error = responseStatus.error
                                    }
                                    continue
                                }
                                if (name == "response_data") {
                                    // The payload is read through Gson's adapter for Any, so it
                                    // arrives as maps, lists or primitives rather than a typed
                                    // object.
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                                    continue
                                }
                                reader.skipValue()
                            }
                            reader.endObject()
                            log?.resCode = status
                            // Example: status 0 with data {"a":1} gives Success(data); status 5
                            // with error "x" gives Error(5, "x") whatever data holds.
                            if (status != 0) {
                                log?.responseError = error
                                Result.Error(status, error)
                            } else if (data == null) {
                                // An empty payload still yields a success value
                                Result.Success(Any::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        }
                    }
                    // The duration uses the elapsedRealtime clock, so timeStart must come from
                    // that same clock.
                    log?.duration = SystemClock.elapsedRealtime() - (log?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(log)
                    // Status 34567 and HTTP failures are shown to the user
                    if (log?.resCode != 34567 && response.isSuccessful) {
                        // Example: status 5 on HTTP 200 returns Error(5, "x") here without a
                        // toast. A missing record gives a null resCode, which also passes this
                        // check.
                        return@withContext result
                    }
                    // The toast shows the reply's error text for status 34567, or the string rh
                    // for an HTTP failure. The same result is still returned.
                    ThreadUtils.postOrRun {
                        CallCounter.readCount = (CallCounter.readCount / 13).inv()
                        ToastUtils.show(
                            AppRuntime.getInstance(),
                            if (response.isSuccessful) log?.responseError else AppRuntime.getStringById(
                                R.string.rh
                            )
                        )
                    }
                    result
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    // The request is null when building the call throws, so nothing is reported or
                    // toasted in that case.
                    if (request != null) {
                        val failedLog = request.tag(RequestRecord::class.java)
                        if (failedLog != null) {
                            failedLog.errMsg = e.message
                            failedLog.resCode = -1
                            // Marks the failure with resCode -1 and the exception's message before
                            // reporting it.
                            failedLog.duration = SystemClock.elapsedRealtime() - failedLog.timeStart
                            ReportManager.reportHttpResult(failedLog)
                            ThreadUtils.postOrRun {
                                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                                ToastUtils.show(
                                    AppRuntime.getInstance(),
                                    AppRuntime.getStringById(R.string.ye)
                                )
                            }
                        }
                    }
                    // Every exception inside the IO block, including a parse error on a 200 reply,
                    // ends here as Error(-1) with the string ye.
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // The outer catch also traps cancellation and anything else that escapes withContext,
            // turning it into Error(-1) instead of propagating it.
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
