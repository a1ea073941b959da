/*
 * Performs one blocking HTTP POST for a banner list and turns the outcome into a Result, while
 * filling in and reporting the RequestRecord attached to the request as a tag. The parameters are
 * wrapped as multipart, the call runs synchronously, and the JSON envelope is streamed one field
 * at a time: response_status supplies the code and message, and response_data supplies the
 * banners. An HTTP failure and a non-zero status both become Result.Error. Any throwable becomes
 * Result.Error(-1), reports the record and shows a toast.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

/**
 * Instances are suspend function values taking a CoroutineScope, so callers can hand one straight
 * to coroutineScope(...); the scope argument is not read.
 */
class BannerFetchWorker(
    private val silent: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<List<BannerItem>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<BannerItem>> {
        // Declared outside the try so the catch block can still reach the request's tag when
        // execution or parsing throws.
        var request: Request? = null
        return try {
            val wrappedParams = RequestParams.buildMultipartParams(params)
            val call = ApiClient.getApiService().postParams(wrappedParams)
            var requestLog: RequestRecord? = null
            request = call.request()
            request?.apply {
                // When no RequestRecord tag is attached, requestLog stays null and every field
                // update below is skipped through safe calls.
                val log = tag(RequestRecord::class.java)
                requestLog = log
                log?.silent = silent
            }
            val response = call.execute()
            // For a non-2xx reply the error carries the HTTP code and a localized string rather
            // than any server text.
            val result: Result<List<BannerItem>> = if (!response.isSuccessful) {
                val httpEx = HttpException(response)
                requestLog?.apply {
                    httpCode = httpEx.code()
                    httpMsg = httpEx.message()
                }
                Result.Error(
                    httpEx.code(),
                    AppRuntime.getStringById(R.string.rh)
                )
            } else {
                // These defaults survive when the envelope lacks response_status, which then
                // yields an error with code -1.
                var statusCode = -1
                var statusMessage = ""
                response.body().use {
                    val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                    var banners: List<BannerItem>? = null
                    // The body is an envelope holding a status object and the payload
                    reader.beginObject()
                    // Unknown keys are skipped, so field order and extra fields do not matter.
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "response_status" -> {
                                val status =
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                status?.let {
                                    statusCode = it.code
                                    statusMessage = it.message
                                }
                            }
                            "response_data" -> {
                                banners =
                                    JsonUtils.getGson().getAdapter(object :
                                            TypeToken<List<BannerItem>>() {}).read(reader)
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    requestLog?.resCode = statusCode
                    // Only status 0 counts as success; for example, status 2 with message m gives
                    // Result.Error(2, m). A missing response_data gives an empty list.
                    if (statusCode != 0) {
                        requestLog?.errMsg = statusMessage
                        Result.Error(statusCode, statusMessage)
                    } else {
                        Result.Success(
                            banners ?: mutableListOf()
                        )
                    }
                }
            }
            // Elapsed time is measured against timeStart on the monotonic clock, so wall-clock
            // changes do not affect it.
            requestLog?.duration = SystemClock.elapsedRealtime() - (requestLog?.timeStart ?: 0L)
            ReportManager.reportHttpResult(requestLog)
            // A toast appears for an HTTP failure, using the localized text, or for result code
            // 34567, using the server's message; other non-zero codes stay silent.
            if (requestLog?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(Runnable {
                    ToastUtils.show(
                        AppRuntime.getInstance(),
                        if (!response.isSuccessful) AppRuntime.getStringById(R.string.rh)
                        else requestLog?.errMsg
                    )
                })
            }
            result
        } catch (exception: Throwable) {
            Logger.d("BWU", exception)
            // The request is null when building the parameters or the call threw, and in that case
            // nothing is reported and no toast appears.
            request?.apply {
                tag(RequestRecord::class.java)?.let {
                    it.exceptionMessage = exception.message
                    it.resCode = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    ThreadUtils.postOrRun(Runnable {
                        ToastUtils.show(
                            AppRuntime.getInstance(),
                            AppRuntime.getStringById(R.string.ye)
                        )
                    })
                }
            }
            // Every throwable maps to code -1, the same value written into the record above.
            Result.Error(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }
}
