/*
 * Sends one request built directly from params and parses its JSON envelope into a
 * Result<ResetUserData>. Before reporting, it writes the HTTP code, server code, error text and
 * duration onto the request's RequestRecord. No withContext switch is made here, so call.execute()
 * blocks whichever dispatcher invokes this, and a single try covers all steps. HTTP or server
 * errors post ResetUserAltErrorToastTask; a throw posts ResetUserAltNoNetToastTask and returns
 * Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class ResetUserAltRequestCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<ResetUserData> {

    override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Declared before the try so the catch can still read the request's tag when a later step
        // throws.
        var call: Call<ResponseBody>? = null
        var request: Request? = null
        var response: Response<ResponseBody>? = null
        return try {
            call = ApiClient.getApiService().request(params)
            request = call.request()
            val requestLog = AtomicReference<RequestRecord?>()
            // The shared holder lets ResetUserAltErrorToastTask read the errMsg written below when
            // it runs.
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.silent = flag
            response = call.execute()
            // A non-2xx response is not parsed; the result carries the HTTP status code, for
            // example 500, with the R.string.rh text.
            val result: Result<ResetUserData> = if (!response.isSuccessful()) {
                val exception = HttpException(response)
                requestLog.get()?.httpCode = exception.code()
                requestLog.get()?.httpMessage = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                response.body().use {
                    // Stays -1 unless response_status supplies a code, so an envelope without it
                    // becomes Error(-1) with an empty message.
                    var code = -1
                    var message = ""
                    var resultData: ResetUserData? = null
                    val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                    reader.beginObject()
                    // Keys may come in any order; other keys are skipped with skipValue, and a
                    // later duplicate replaces the earlier value.
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        if (name == "response_status") {
                            val adapter = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                            adapter.read(reader)?.let {
                                code = it.code
                                message = it.error
                            }
                        } else if (name == "response_data") {
                            val adapter = JsonUtils.getGson().getAdapter(ResetUserAltDataTypeToken())
                            resultData = adapter.read(reader)
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                    requestLog.get()?.resCode = code
                    if (code != 0) {
                        requestLog.get()?.errMsg = message
                        Result.Error(code, message)
                    } else {
                        if (resultData == null) {
                            // Code 0 with absent or null response_data still succeeds, using an
                            // empty ResetUserData from its no-argument constructor.
                            Result.Success(ResetUserData::class.java.newInstance())
                        } else {
                            Result.Success(resultData)
                        }
                    }
                }
            }
            // Duration needs timeStart from the tag, so it is set only when the request carries a
            // RequestRecord.
            requestLog.get()?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
            }
            ReportManager.reportHttpResult(requestLog.get())
            // Server error flag or failed HTTP call: tell the user on the UI thread
            if (requestLog.get()?.resCode == 34567) {
                // For 34567 on a 2xx response the task toasts errMsg; for a non-2xx response it
                // toasts the R.string.rh text.
                ThreadUtils.postOrRun(ResetUserAltErrorToastTask(response, requestLog))
            } else if (!response.isSuccessful()) {
                ThreadUtils.postOrRun(ResetUserAltErrorToastTask(response, requestLog))
            }
            result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // If ApiClient or request() threw, request is null, so nothing is reported or toasted.
            val log = request?.tag(RequestRecord::class.java)
            log?.let {
                it.httpMessage = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(ResetUserAltNoNetToastTask(it))
            }
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
