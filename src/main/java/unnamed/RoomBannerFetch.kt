/*
 * Fetches the room banners with one synchronous POST of the encrypted params and converts the
 * reply into a Result of BannerInfo entries. The request's RequestRecord tag, when present,
 * collects the silent flag, HTTP and business codes, messages and elapsed time. It is reported
 * through ReportManager once per call. The body is read as a stream: response_status sets the code
 * and message, response_data the list, and other keys are skipped. Every throwable is caught here
 * and returned as Error(-1) with the no-network text.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager
import unnamed.RequestParams.reqParamsEncrypt

class RoomBannerFetch(val cached: Boolean, val params: Map<String, Any>) :
    suspend (CoroutineScope) -> Result<List<BannerInfo?>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<BannerInfo?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        try {
            // 1. 网络请求过程：参数加密后发起请求
            val call = ApiClient.getApi().post(reqParamsEncrypt(params))

            request = call.request()
            // The RequestRecord tag may be null, so every log write is null-safe and then skipped.
            val logHolder = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
            logHolder.get()?.silent = cached
            // 同步执行请求
            val response = call.execute()

            // 如果请求失败，返回错误内容
            val result: Result<List<BannerInfo?>> = if (!response.isSuccessful) {
                // HTTP failures skip the body; HttpException supplies the status code for both the
                // record and the returned Error.
                val throwable = HttpException(response)
                logHolder.get()?.httpCode = throwable.code()
                logHolder.get()?.exceptionMessage = throwable.message()
                Result.Error(throwable.code(), AppRuntime.getStringById(R.string.request_failed))
            } else {
                // 2. 解析响应体
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    var rMsg = ""
                    // Without a usable response_status, rCode stays -1, so the result is an Error
                    // even when response_data was present.
                    var rCode = -1
                    var responseData: List<BannerInfo?>? = null
                    while (jsonReader.hasNext()) {
                        val name = jsonReader.nextName()
                        if (name == "response_status") {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (status != null) {
                                rCode = status.code
                                rMsg = status.error
                            }
                        } else if (name == "response_data") {
                            responseData = JsonUtils.getGson().getAdapter(RoomBannerTypeToken()).read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    logHolder.get()?.resCode = rCode
                    // A non-zero business code wins over any parsed list; a zero code with null
                    // data gives an empty list rather than null.
                    if (rCode != 0) {
                        logHolder.get()?.errMsg = rMsg
                        Result.Error(rCode, rMsg)
                    } else if (responseData == null) {
                        Result.Success(ArrayList<BannerInfo?>())
                    } else {
                        Result.Success(responseData)
                    }
                }
            }
            // 耗时计算并上报
            logHolder.get()?.duration = SystemClock.elapsedRealtime() - (logHolder.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(logHolder.get())
            // Example: HTTP 200 with resCode 0 returns quietly, while HTTP 500, or HTTP 200 with
            // resCode 34567, also posts RoomBannerSuccessTask to show a toast.
            if (logHolder.get()?.resCode != 34567 && response.isSuccessful) {
                return result
            }
            ThreadUtils.postOrRun(RoomBannerSuccessTask(response, logHolder))
            return result
        } catch (jsonParseException: Throwable) {
            // 1. 异常处理
            Logger.d("BWU", jsonParseException)
            // 从请求中获取日志
            val log = request?.tag(RequestRecord::class.java)
            // Nothing is reported or toasted when the request has no RequestRecord.
            log?.let { l ->
                l.exceptionMessage = jsonParseException.message
                l.resCode = -1
                // Duration runs from the record's timeStart up to the moment the exception was
                // caught.
                l.duration = SystemClock.elapsedRealtime() - l.timeStart
                ReportManager.reportHttpResult(l)
                ThreadUtils.postOrRun(RoomBannerErrorTask(l))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
        }
    }
}
