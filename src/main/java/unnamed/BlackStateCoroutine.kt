/*
 * Runs one blocking HTTP call on the IO dispatcher and turns its JSON envelope into a
 * Result<BlackStateData>. The streamed "response_status" part decides between success and error.
 * Along the way, the RequestRecord tag of the request collects the HTTP code, server code, error
 * text and duration, and is then passed to ReportManager. An HTTP error or a resCode of 34567
 * posts ShowResponseMessageTask. A throw during the call or the parse posts ShowNetErrorRunnable
 * and returns Error(-1) with the R.string.ye text.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * flag is only copied onto the record's silent field; params are passed unchanged to
 * ApiService.request for the single call this instance makes.
 */
class BlackStateCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<BlackStateData> {

    override suspend fun invoke(scope: CoroutineScope): Result<BlackStateData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Declared outside the inner try so the catch can still reach the request's
                // RequestRecord tag after a failure.
                var call: Call<ResponseBody>? = null
                var request: Request? = null
                var response: Response<ResponseBody>? = null
                try {
                    call = ApiClient.getApiService().request(params)
                    request = call.request()
                    // The record sits in an AtomicReference so the same holder can go to
                    // ShowResponseMessageTask, which reads errMsg when it runs later.
                    val requestLog = AtomicReference<RequestRecord?>()
                    requestLog.set(request?.tag(RequestRecord::class.java))
                    requestLog.get()?.silent = flag
                    // execute() is synchronous, so the surrounding withContext(Dispatchers.IO) is
                    // what keeps the network wait off the caller's dispatcher.
                    response = call.execute()
                    // A non-2xx status skips body parsing; for example a 404 is stored as httpCode
                    // 404 and returned as Error(404) with the R.string.rh text.
                    val result: Result<BlackStateData> = if (!response.isSuccessful()) {
                        val exception = HttpException(response)
                        requestLog.get()?.httpCode = exception.code()
                        requestLog.get()?.httpMessage = exception.message()
                        Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // use closes the body when parsing ends, also when the reader throws; such
                        // a throw ends in the catch below as Error(-1).
                        response.body().use {
                            // code starts at -1, so a body with no response_status, or a null one,
                            // returns Error(-1) with an empty message instead of success.
                            var code = -1
                            var message = ""
                            var resultData: BlackStateData? = null
                            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            // Names are matched in any order, unknown ones are skipped whole, and
                            // a repeated name overwrites the earlier value.
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == "response_status") {
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java).let { adapter ->
                                        adapter.read(reader)?.let {
                                            code = it.code
                                            message = it.error
                                        }
                                    }
                                } else if (name == "response_data") {
                                    // The anonymous TypeToken keeps the generic type for Gson; a
                                    // JSON null here leaves resultData null.
                                    resultData = JsonUtils.getGson().getAdapter(object : TypeToken<BlackStateData?>() {})
                                        .read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            requestLog.get()?.resCode = code
                            // Example: status {"code":5,"error":"busy"} sets resCode 5 and errMsg
                            // "busy" and returns Error(5, "busy").
                            if (code != 0) {
                                requestLog.get()?.errMsg = message
                                Result.Error(code, message)
                            } else {
                                if (resultData == null) {
                                    // With code 0 and no usable data, newInstance() builds an
                                    // empty object through the no-argument constructor; if that
                                    // constructor fails, the throw lands in the catch.
                                    Result.Success(BlackStateData::class.java.newInstance())
                                } else {
                                    Result.Success(resultData)
                                }
                            }
                        }
                    }
                    // Duration is measured from the log's own startTime, so it is only recorded
                    // when the request carries a RequestRecord tag.
                    requestLog.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    // Every path that gets here is reported, HTTP errors included; the argument is
                    // null when the request has no RequestRecord tag.
                    ReportManager.reportHttpResult(requestLog.get())
                    // Server error flag or failed HTTP call: tell the user on the UI thread
                    if (requestLog.get()?.resCode == 34567) {
                        // resCode is written only on the 2xx path, so a non-2xx response reaches
                        // the second test; both branches post the same task.
                        ThreadUtils.postOrRun(ShowResponseMessageTask(response, requestLog))
                    } else if (!response.isSuccessful()) {
                        ThreadUtils.postOrRun(ShowResponseMessageTask(response, requestLog))
                    }
                    result
                } catch (e: Throwable) {
                    // Any throw from building, executing or parsing lands here; if the call never
                    // produced a request, log is null and only the Error(-1) is returned.
                    Logger.d("BWU", e)
                    val log = request?.tag(RequestRecord::class.java)
                    log?.let {
                        it.httpMessage = e.message
                        it.resCode = -1
                        // Example: timeStart 1000 and elapsedRealtime 1250 give a duration of 250.
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.postOrRun(ShowNetErrorRunnable(it))
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Catches what escapes the inner catch, such as a throw from withContext or from the
            // logging, reporting or posting inside that catch.
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
