/*
 * Sends params as multipart parts on the IO dispatcher and parses the JSON envelope into a
 * Result<ResetUserData>. During the call, the request's RequestRecord collects the HTTP code,
 * server code, error text and duration, and is then reported. The parts come from
 * RequestParams.buildMultipartParams and are passed to ApiService.request. A non-2xx response or
 * resCode 34567 posts ResetUserErrorToastTask. A throw posts ResetUserNoNetToastTask and returns
 * Error(-1) with the R.string.ye text.
 */
package unnamed

import android.os.SystemClock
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

class ResetUserCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<ResetUserData> {

    override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Kept outside the inner try so its catch can reach the RequestRecord tag after a
                // failure.
                var call: Call<ResponseBody>? = null
                var request: Request? = null
                var response: Response<ResponseBody>? = null
                try {
                    // Built inside the inner try, so a failure here is caught while request is
                    // still null: nothing is reported or shown, and only Error(-1) is returned.
                    val parts = RequestParams.buildMultipartParams(params)
                    call = ApiClient.getApiService().request(parts)
                    request = call.request()
                    val requestLog = AtomicReference<RequestRecord?>()
                    // The AtomicReference is shared with ResetUserErrorToastTask, which reads
                    // errMsg from it when it runs.
                    requestLog.set(request?.tag(RequestRecord::class.java))
                    requestLog.get()?.silent = flag
                    // Blocking call; the withContext(Dispatchers.IO) above keeps it off the
                    // caller's dispatcher.
                    response = call.execute()
                    // Non-2xx responses skip parsing and return the HTTP code with the R.string.rh
                    // text.
                    val result: Result<ResetUserData> = if (!response.isSuccessful()) {
                        val exception = HttpException(response)
                        requestLog.get()?.httpCode = exception.code()
                        requestLog.get()?.httpMessage = exception.message()
                        Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // The body is closed after parsing, even when reading throws.
                        response.body().use {
                            // Without a response_status field, code stays -1 and the result is
                            // Error(-1) with an empty message.
                            var code = -1
                            var message = ""
                            var resultData: ResetUserData? = null
                            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            // Fields may come in any order; unrecognised ones are skipped whole.
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == "response_status") {
                                    val adapter = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                    adapter.read(reader)?.let {
                                        code = it.code
                                        message = it.error
                                    }
                                } else if (name == "response_data") {
                                    val adapter = JsonUtils.getGson().getAdapter(ResetUserDataTypeToken())
                                    resultData = adapter.read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            requestLog.get()?.resCode = code
                            // Example: status {"code":7,"error":"expired"} returns Error(7,
                            // "expired") and stores errMsg "expired".
                            if (code != 0) {
                                requestLog.get()?.errMsg = message
                                Result.Error(code, message)
                            } else {
                                if (resultData == null) {
                                    // An absent or null response_data with code 0 gives an empty
                                    // ResetUserData built through its no-argument constructor.
                                    Result.Success(ResetUserData::class.java.newInstance())
                                } else {
                                    Result.Success(resultData)
                                }
                            }
                        }
                    }
                    // Only a tagged request gets a duration, because timeStart comes from the
                    // record.
                    requestLog.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    // Called on every path that reaches here; the argument is null for an untagged
                    // request.
                    ReportManager.reportHttpResult(requestLog.get())
                    // Server error flag or failed HTTP call: tell the user on the UI thread
                    if (requestLog.get()?.resCode == 34567) {
                        // The task picks errMsg when HTTP succeeded and the R.string.rh text
                        // otherwise.
                        ThreadUtils.postOrRun(ResetUserErrorToastTask(response, requestLog))
                    } else if (!response.isSuccessful()) {
                        ThreadUtils.postOrRun(ResetUserErrorToastTask(response, requestLog))
                    }
                    result
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    val log = request?.tag(RequestRecord::class.java)
                    log?.let {
                        it.httpMessage = e.message
                        it.resCode = -1
                        // Covers the time up to the failure, measured as on the normal path.
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.postOrRun(ResetUserNoNetToastTask(it))
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Handles throws escaping the inner catch, including ones from withContext, Logger,
            // ReportManager or ThreadUtils.
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
