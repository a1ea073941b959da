/*
 * Runs one recommend-list POST synchronously and turns the reply into a Result. Along the way it
 * fills the request's RequestRecord tag with HTTP code, business code, messages and duration, then
 * reports it through ReportManager. The body is streamed with Gson: response_status gives the
 * business code and message, response_data gives the rooms, and other keys are skipped. Any
 * throwable is caught and mapped to Error(-1) with the no-network text, reporting the record first
 * when one exists. RecommendListRequestCoroutine runs it on Dispatchers.IO because call.execute()
 * blocks.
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

class RecommendListFetch(val cached: Boolean, val params: Map<String, Any>) :
    suspend (CoroutineScope) -> Result<List<RoomData?>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<RoomData?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        try {
            val call = ApiClient.getApi().post(params)
            request = call.request()
            // The RequestRecord is read from the request tag and may be null, so every write to it
            // goes through a null-safe call and is then skipped.
            val logHolder = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
            logHolder.get()?.silent = cached
            // 同步执行请求
            val response = call.execute()
            // A non-2xx status never reads the body; its HTTP code becomes the Error code together
            // with the generic request-failed text.
            val result: Result<List<RoomData?>> = if (!response.isSuccessful) {
                val throwable = HttpException(response)
                logHolder.get()?.httpCode = throwable.code()
                logHolder.get()?.exceptionMessage = throwable.message()
                Result.Error(
                    throwable.code(),
                    AppRuntime.getStringById(R.string.request_failed)
                )
            } else {
                // 解析响应体
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    var rMsg = ""
                    // rCode starts at -1, so a body lacking response_status, or with a null one,
                    // ends as an error with code -1 even if response_data parsed.
                    var rCode = -1
                    var responseData: List<RoomData?>? = null
                    while (jsonReader.hasNext()) {
                        val name = jsonReader.nextName()
                        if (name == "response_status") {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (status != null) {
                                rCode = status.code
                                rMsg = status.error
                            }
                        } else if (name == "response_data") {
                            responseData = JsonUtils.getGson().getAdapter(RecommendListAltTypeToken()).read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    // 根据业务码返回结果
                    logHolder.get()?.resCode = rCode
                    if (rCode != 0) {
                        logHolder.get()?.errMsg = rMsg
                        Result.Error(rCode, rMsg)
                    } else if (responseData == null) {
                        Result.Success(ArrayList<RoomData?>())
                    } else {
                        Result.Success(responseData)
                    }
                }
            }
            // 耗时计算并上报
            logHolder.get()?.duration = SystemClock.elapsedRealtime() - (logHolder.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(logHolder.get())
            // Only a successful HTTP response whose resCode isn't 34567 returns without a toast;
            // otherwise RecommendListAltToastRunnable is posted. With no record, resCode reads as
            // null, which never equals 34567, so only the HTTP status decides.
            if (logHolder.get()?.resCode != 34567 && response.isSuccessful) {
                return result
            }
            ThreadUtils.postOrRun(RecommendListAltToastRunnable(response, logHolder))
            return result
        } catch (jsonParseException: Throwable) {
            // 1. 异常处理
            Logger.d("BWU", jsonParseException)
            // 从请求中获取日志
            val log = request?.tag(RequestRecord::class.java)
            // Nothing is reported or shown when the failing request carries no RequestRecord.
            log?.let { l ->
                l.exceptionMessage = jsonParseException.message
                // The failure is marked as resCode -1 and timed from the record's own timeStart
                // before being reported and followed by the no-network notice.
                l.resCode = -1
                l.duration = SystemClock.elapsedRealtime() - l.timeStart
                ReportManager.reportHttpResult(l)
                ThreadUtils.postOrRun(RecommendListAltNoNetRunnable(l))
            }
            // Every caught throwable ends here, whether or not a record was found on the request.
            return Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
        }
    }
}
