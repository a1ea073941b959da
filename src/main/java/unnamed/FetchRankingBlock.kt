/*
 * Fetches ranking data as a suspend block that a coroutine launcher can run, doing one blocking
 * HTTP call on the IO dispatcher and turning each outcome except cancellation into a Result. Along
 * the way the request's RequestRecord tag gets the silent flag, HTTP status, result code, message
 * and duration, and is then passed to ReportManager.reportHttpResult. A non-2xx response, a
 * nonzero response_status code or a thrown error becomes Result.Error, while code 0 becomes
 * Result.Success. Some failures also show a toast through ThreadUtils.postOrRun.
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

/**
 * isForce only sets the record's silent flag, and params go through
 * RequestParams.buildMultipartParams before the call.
 */
class FetchRankingBlock(
    private val isForce: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<RankingData> {

    override suspend fun invoke(scope: CoroutineScope): Result<RankingData> {
        try {
            // The blocking execute() and the JSON parse run on Dispatchers.IO, so the caller's
            // thread is never held by the network call.
            return withContext(Dispatchers.IO) {
                // Declared outside the try so the catch can still find the record when execute()
                // or parsing throws. It stays null if getService or building the call fails, and
                // then nothing is reported.
                var request: Request? = null
                // Holds the RequestRecord attached to the request as a tag. It stays null when no
                // such tag is present, and every later log write is then skipped.
                val requestTypeHolder = AtomicReference<RequestRecord?>()
                try {
                    val okClient = ApiClient.getService()
                    val encryptedParams = RequestParams.buildMultipartParams(params)
                    val call = okClient.postRanking(
                        encryptedParams
                    )
                    request = call.request()
                    requestTypeHolder.set(request?.tag(RequestRecord::class.java))
                    requestTypeHolder.get()?.silent = isForce
                    // Synchronous execution, where network errors throw and land in the catch
                    // below.
                    val response = call.execute()
                    // On HTTP failure the status and message from HttpException go on the record,
                    // and the caller gets the HTTP code with a fixed string resource instead of
                    // anything from the body.
                    val result: Result<RankingData> = if (!response.isSuccessful) {
                        val httpException = HttpException(response)
                        requestTypeHolder.get()?.httpStatus = httpException.code()
                        requestTypeHolder.get()?.errMsg = httpException.message()
                        Result.Error(
                            httpException.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                    } else {
                        // use closes the response body once parsing ends, even when parsing
                        // throws.
                        response.body().use { responseBody ->
                            val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                            jsonReader.beginObject()
                            var message = ""
                            // Starts at -1 so that a body without response_status is an error: an
                            // object holding only response_data gives Error(-1) with an empty
                            // message.
                            var status = -1
                            var responseData: RankingData? = null
                            // Reads top-level keys in any order, and keys other than the two
                            // handled ones are skipped, so extra fields do not break parsing.
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {
                                    "response_status" -> {
                                        val statusCode =
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                                        if (statusCode != null) {
                                            status = statusCode.code
                                            message = statusCode.error
                                        }
                                    }
                                    "response_data" -> {
                                        responseData = JsonUtils.getGson().getAdapter(object :
                                            TypeToken<RankingData>() {}).read(jsonReader)
                                    }
                                    else -> {
                                        jsonReader.skipValue()
                                    }
                                }
                            }
                            jsonReader.endObject()
                            requestTypeHolder.get()?.resCode = status
                            // Only code 0 is success. With response_data present it gives
                            // Success(data), and without it gives Success of a RankingData built
                            // by reflection, which needs a no-argument constructor. Code 7, for
                            // example, gives Error(7, server error text) and stores that text on
                            // the record.
                            if (status != 0) {
                                requestTypeHolder.get()?.message = message
                                Result.Error(status, message)
                            } else if (responseData == null) Result.Success(
                                RankingData::class.java.newInstance()
                            )
                            else Result.Success(responseData)
                        }
                    }
                    // Duration runs from the record's timeStart to now on the elapsedRealtime
                    // clock, so it includes parsing time.
                    requestTypeHolder.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    ReportManager.reportHttpResult(requestTypeHolder.get())
                    // Toast on HTTP failure or on result code 34567
                    if (requestTypeHolder.get()?.resCode == 34567 || !response.isSuccessful) {
                        ThreadUtils.postOrRun(
                            Runnable {
                                // After an HTTP failure the toast shows the same fixed string as
                                // the Error, and for code 34567 it shows the server message stored
                                // on the record.
                                ToastUtils.show(
                                    AppRuntime.instance,
                                    if (response.isSuccessful) requestTypeHolder.get()?.message else AppRuntime.getStringById(
                                        R.string.rh
                                    )
                                )
                            }
                        )
                    }
                    return@withContext result
                } catch (e: Throwable) {
                    // Catches I/O and JSON errors, such as a body that is not an object making
                    // beginObject throw. Reporting and the toast happen only when the request was
                    // built and carries a record, while the Error(-1) is returned either way.
                    Logger.d("BWU", e)
                    val logToReport = request?.tag(RequestRecord::class.java)
                    if (logToReport != null) {
                        logToReport.errMsg = e.message
                        logToReport.resCode = -1
                        logToReport.duration = SystemClock.elapsedRealtime() - logToReport.timeStart
                        ReportManager.reportHttpResult(logToReport)
                        ThreadUtils.postOrRun(
                            Runnable {
                                ToastUtils.show(
                                    AppRuntime.instance,
                                    AppRuntime.getStringById(R.string.ye)
                                )
                            }
                        )
                    }
                    return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the launching coroutine cancels normally. Any other
            // error escaping withContext becomes the same Error(-1) as the inner catch.
            if (e is CancellationException) throw e
            Logger.d("BWU", e)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
