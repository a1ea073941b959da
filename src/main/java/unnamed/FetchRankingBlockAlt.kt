/*
 * Runs the same fetch-and-report flow as FetchRankingBlock, except that params are handed to
 * postRanking as given, without RequestParams.buildMultipartParams. It does one blocking call on
 * Dispatchers.IO and parses response_status and response_data from the JSON object. It then fills
 * the request's RequestRecord tag, reports it through ReportManager.reportHttpResult and returns a
 * Result. Errors other than cancellation become Result.Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import unnamed.Result.Error
import unnamed.Result.Success
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

class FetchRankingBlockAlt(
    private val isForce: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<RankingData> {

    override suspend fun invoke(scope: CoroutineScope): Result<RankingData> {
        try {
            return withContext(Dispatchers.IO) {
                var request: Request? = null
                val requestTypeHolder = AtomicReference<RequestRecord?>()
                try {
                    val okClient = ApiClient.getService()
                    // The map is passed to postRanking as it is.
                    val call = okClient.postRanking(params)
                    request = call.request()
                    requestTypeHolder.set(request?.tag(RequestRecord::class.java))
                    // The record's silent flag copies isForce before the call is executed.
                    requestTypeHolder.get()?.silent = isForce
                    val response = call.execute()
                    // A non-2xx response yields Error with the HTTP code and a fixed string
                    // resource, and the body is not read.
                    val result: Result<RankingData> = if (!response.isSuccessful) {
                        val httpException = HttpException(response)
                        requestTypeHolder.get()?.httpStatus = httpException.code()
                        requestTypeHolder.get()?.errMsg = httpException.message()
                        Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        response.body().use { responseBody ->
                            val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                            jsonReader.beginObject()
                            var message = ""
                            // Defaults to -1, so a missing or null response_status ends as
                            // Error(-1) with an empty message.
                            var status = -1
                            var responseData: RankingData? = null
                            // Keys may come in any order, and any key besides the two handled ones
                            // is dropped with skipValue.
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {
                                    "response_status" -> {
                                        val statusCode = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                                        if (statusCode != null) {
                                            status = statusCode.code
                                            message = statusCode.error
                                        }
                                    }

                                    "response_data" -> {
                                        responseData = JsonUtils.getGson().getAdapter(object : TypeToken<RankingData>() {}).read(jsonReader)
                                    }

                                    else -> {
                                        jsonReader.skipValue()
                                    }
                                }
                            }
                            jsonReader.endObject()
                            requestTypeHolder.get()?.resCode = status
                            // Only code 0 counts as success. For example, code 0 with no
                            // response_data returns a RankingData created by reflection, which
                            // requires a no-argument constructor.
                            if (status != 0) {
                                requestTypeHolder.get()?.message = message
                                Result.Error(status, message)
                            } else if (responseData == null) Result.Success(RankingData::class.java.newInstance())
                            else Result.Success(responseData)
                        }
                    }
                    // Duration spans from timeStart to after parsing, measured on the
                    // elapsedRealtime clock.
                    requestTypeHolder.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    ReportManager.reportHttpResult(requestTypeHolder.get())
                    // Toast on HTTP failure or on result code 34567
                    if (requestTypeHolder.get()?.resCode == 34567 || !response.isSuccessful) {
                        // The toast shows the server message for code 34567 and the fixed
                        // R.string.rh text after an HTTP failure.
                        ThreadUtils.postOrRun(Runnable { ToastUtils.show(AppRuntime.instance, if (response.isSuccessful) requestTypeHolder.get()?.message else AppRuntime.getStringById(R.string.rh)) })
                    }
                    return@withContext result
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    // request is null when the failure came before call.request(), and then no
                    // report or toast is made, though Error(-1) is still returned.
                    val logToReport = request?.tag(RequestRecord::class.java)
                    if (logToReport != null) {
                        logToReport.errMsg = e.message
                        logToReport.resCode = -1
                        logToReport.duration = SystemClock.elapsedRealtime() - logToReport.timeStart
                        ReportManager.reportHttpResult(logToReport)
                        ThreadUtils.postOrRun(Runnable { ToastUtils.show(AppRuntime.instance, AppRuntime.getStringById(R.string.ye)) })
                    }
                    return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine cancels normally, and other
            // errors are logged and mapped to Error(-1).
            if (e is CancellationException) throw e
            Logger.d("BWU", e)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
