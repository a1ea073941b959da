/*
 * Runs a single POST with the given params on the IO dispatcher and turns the reply into a
 * Result<RecommendData>. The RequestRecord tag of the call, held in an AtomicReference, collects
 * the silent flag, result code, messages and duration, and is passed to ReportManager once the
 * outcome is known. The body is streamed with Gson: response_status supplies code and message,
 * response_data is read through RecommendDataType, and other fields are skipped. Some outcomes
 * also post a toast runnable through ThreadUtils, and every throwable ends as Result.Error(-1,
 * ...).
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

class FetchRecommendsFallbackAction(
    private val refresh: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<RecommendData> {
    override suspend fun invoke(scope: CoroutineScope): Result<RecommendData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                var req: Request? = null
                try {
                    val service = ApiClient.getService()
                    val call = service.post(params)
                    // The request is kept outside the inner try so that the catch block can still
                    // find its RequestRecord tag and report the failure.
                    req = call.request()
                    val r = AtomicReference<RequestRecord?>()
                    // RequestRecord comes from the request tag and may be absent, so every write
                    // below goes through a null-safe call.
                    r.set(req?.tag(RequestRecord::class.java))
                    // The refresh argument is only stored on the RequestRecord as its silent flag;
                    // it does not change the request itself.
                    r.get()?.silent = refresh

                    // execute() is a blocking call, which is why this whole block runs inside
                    // withContext(Dispatchers.IO).
                    val resp = call.execute()
                    // A non-2xx response is not parsed: its HTTP code goes into both the record
                    // and the Result, and the Result pairs it with a fixed string resource instead
                    // of the server's text.
                    val result: Result<RecommendData> = if (!resp.isSuccessful) {
                        val e = HttpException(resp)
                        r.get()?.resCode = e.code()
                        r.get()?.message = e.message()
                        Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        resp.body().use { body ->
                            var status = -1
                            var message = ""
                            var data: Any? = null

                            // The body must be one JSON object; if it is not, beginObject or a
                            // later read throws, and the catch below handles it.
                            JsonUtils.getGson().newJsonReader(body?.charStream()).run {
                                beginObject()
                                while (hasNext()) {
                                    when (nextName()) {
                                        "response_status" -> {
                                            // If the adapter returns null for a JSON null, status
                                            // and message keep their defaults.
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(this)?.let {
                                                status = it.code
                                                message = it.message
                                            }
                                        }
                                        "response_data" -> {
                                            data = JsonUtils.getGson().getAdapter(RecommendDataType()).read(this)
                                        }
                                        else -> {
                                            // Unknown fields are skipped so that the reader is
                                            // positioned on the next name.
                                            skipValue()
                                        }
                                    }
                                }
                                endObject()
                            }
                            r.get()?.resCode = status
                            // Example: code 0 gives Success; code 5 with message "x" stores errMsg
                            // "x" and returns Error(5, "x").
                            if (status != 0) {
                                r.get()?.errMsg = message
                                Result.Error(status, message)
                            } else {
                                // A missing or null response_data still yields Success, with a
                                // RecommendData built reflectively through its no-arg constructor.
                                Result.Success(if (data == null) {
                                    RecommendData::class.java.newInstance()
                                } else data as  RecommendData)
                            }
                        }
                    }
                    // With no record present, this null-safe chain skips the duration and hands
                    // null to ReportManager.
                    r.get()?.duration = SystemClock.elapsedRealtime() - (r.get()?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(r.get())
                    // The toast runnable is posted when resCode is 34567 or the HTTP response
                    // failed; a null record counts as not 34567. Either way the same result is
                    // returned.
                    if (r.get()?.resCode != 34567 && resp.isSuccessful) {
                        result
                    } else {
                        ThreadUtils.post(FallbackSuccessToastRunnable(resp, r))
                        result
                    }
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    // If the failure happened before call.request() returned, req is null and
                    // nothing is reported or shown.
                    val op = req?.tag(RequestRecord::class.java)
                    if (op != null) {
                        op.message = e.message
                        op.resCode = -1
                        op.duration = SystemClock.elapsedRealtime() - op.timeStart
                        ReportManager.reportHttpResult(op)
                        ThreadUtils.post(FallbackNoNetToastRunnable(op))
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Covers throwables that escape withContext itself and returns the same -1 error.
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
