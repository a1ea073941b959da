/*
 * Posts the given params as a multipart request on Dispatchers.IO and turns the reply into a
 * Result. A non-2xx response becomes Error with the HTTP code. A 2xx body is read as JSON:
 * response_status.code 0 yields Success(response_data), and any other code yields Error(code,
 * error). When the request carries a RequestRecord tag, the outcome is written to it and reported
 * via ReportManager. A toast is posted to the UI thread for HTTP failure, for code 34567 or for an
 * exception.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

/**
 * 送礼请求
 */
class SendGiftCoroutine2(
    private val retry: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<Map<String, Any?>> {

    /**
     * Every failure path, including exceptions thrown outside the inner handler, ends in an
     * ErrorResult, so callers see no exception other than cancellation, which is rethrown.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Map<String, Any?>> =
        try { withContext(Dispatchers.IO) {
            // Declared outside the try so the catch can still read the request tag once the call
            // has been created.
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                request = call.request()

                // 请求日志同时交给界面线程的提示使用
                val requestLog = AtomicReference<RequestRecord?>()
                requestLog.set(request.tag(RequestRecord::class.java))
                requestLog.get()?.encrypt = retry

                // execute blocks, and here it runs on an IO worker.
                val response = call.execute()
                val result: Result<Map<String, Any?>> = if (!response.isSuccessful) {
                    // 网络请求异常
                    val ex = HttpException(response)
                    requestLog.get()?.apply {
                        httpCode = ex.code()
                        httpMessage = ex.message()
                    }
                    Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
                } else {
                    response.body().use { body ->
                        // 当做普通 HTTP 请求解析 JSON
                        var code = -1
                        var msg = ""
                        var data: Map<String, Any?>? = null
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == "response_status") {
                                val status: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                // A JSON null status leaves code and msg at their defaults.
                                status?.let {
                                    code = it.code
                                    msg = it.error
                                }
                            } else if (name == "response_data") {
                                data = JsonUtils.getGson().getAdapter(MapObjectType()).read(reader)
                            } else {
                                // Skipping unknown values keeps the reader positioned on the next
                                // name.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        requestLog.get()?.resCode = code
                        if (code != 0) {
                            requestLog.get()?.errMsg = msg
                            return@use Result.Error(code, msg)
                        } else {
                            // Code 0 with missing or null response_data still gives Success,
                            // carrying an empty map.
                            val successData = data ?: HashMap<String, Any?>()
                            return@use Result.Success(successData)
                        }
                    }
                }

                // 计算耗时 ms
                requestLog.get()?.duration = SystemClock.elapsedRealtime() - (requestLog.get()?.timeStart ?: 0L)
                ReportManager.reportHttpResult(requestLog.get())
                // Other nonzero business codes return Error without a toast.
                if ((requestLog.get()?.resCode == 34567) || !response.isSuccessful) {
                    ThreadUtils.runOnUi(MapSuccessToast(response, requestLog))
                }
                return@withContext result
            } catch (e: Throwable) {
                // Cancellation is rethrown so the caller sees it rather than an error result.
                if (e is CancellationException) throw e
                Logger4.d("BWU", e)
                // If creating the call threw, request is null, so nothing is reported or toasted
                // and only Error(-1) is returned.
                val requestLog = request?.tag(RequestRecord::class.java)
                if (requestLog != null) {
                    requestLog.httpMessage = e.message
                    requestLog.resCode = -1
                    requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart
                    ReportManager.reportHttpResult(requestLog)
                    ThreadUtils.runOnUi(MapNoNetToast(requestLog))
                }
                return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
            }
        } } catch (e: Throwable) {
            // Catches failures around withContext itself and returns the same Error(-1) without
            // reporting.
            if (e is CancellationException) throw e
            Logger4.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
}
