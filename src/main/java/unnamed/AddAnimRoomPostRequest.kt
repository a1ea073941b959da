/*
 * Posts encrypted room parameters through the API service as a blocking Retrofit call and turns
 * the outcome into a Result. The RequestRecord carried as the request's tag collects the duration,
 * HTTP status and body code, and is then reported to ReportManager. A successful body is parsed by
 * parseBody; an HTTP failure becomes a request-failed error. Either an HTTP failure or a body code
 * of 34567 posts ShowResponseMessageTask. Any throwable falls into one catch that fills and
 * reports the record, posts ShowNoNetworkTask and returns a -1 no-network error.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken

class AddAnimRoomPostRequest(private val logEnabled: Boolean, private val params: Map<String, Any?>) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Declared outside try so the catch can still reach the request's RequestRecord tag. It
        // stays null if the throw comes before call.request(), so that failure is neither reported
        // nor toasted.
        var request: Request? = null
        try {
            val service: ApiService = ApiClient.getApiService()

            // 请求参数加密
            val encryptedParams = RequestParams.reqParamsEncrypt(params)

            // 发起网络请求
            val call: Call<ResponseBody> = service.postRoom(encryptedParams)
            request = call.request()
            // The same reference is handed to ShowResponseMessageTask, which reads errMsg from it
            // when it runs.
            val requestLog = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))

            requestLog.get()?.silent = logEnabled
            // 同步调用
            val response = call.execute()

            // 处理响应数据
            val resultData: Result<Any> = if (response.isSuccessful) {
                // use closes the body after parsing. A body that is not a JSON object makes the
                // reader throw, which ends in the catch below as the -1 no-network error.
                response.body().use { body -> parseBody(body, requestLog.get()) }
            } else {
                // 处理HTTP错误
                val exception = HttpException(response)
                requestLog.get()?.httpCode = exception.code()
                requestLog.get()?.httpMessage = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.request_failed))
            }

            // 埋点上报
            requestLog.get()?.duration = SystemClock.elapsedRealtime() - (requestLog.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(requestLog.get())
            // On a successful response resCode holds the status code that parseBody read from the
            // body.
            if (requestLog.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowResponseMessageTask(response, requestLog))
            }
            return resultData
        } catch (e: Throwable) {
            Logger.error("BWU", e)
            // 处理网络请求异常
            request?.tag(RequestRecord::class.java)?.let {
                it.httpMessage = e.message
                it.resCode = -1
                // Duration is measured against the timeStart already stored in the record.
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowNoNetworkTask(it))
            }
        }
        // Reached only through the catch, since both paths in the try return.
        return Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
    }

    /**
     * Streams the top-level JSON object key by key: response_status supplies code and error,
     * response_data is read as an untyped value, and other keys are skipped. Example:
     * {"response_status":{"code":0,"error":""},"response_data":{"id":7}} gives Success holding a
     * map. A body whose status has code 12 and error "busy" gives Error(12, "busy") and stores
     * both on the record.
     */
    private fun parseBody(body: ResponseBody?, requestLog: RequestRecord?): Result<Any> {
        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()

        // Stays -1 when response_status is absent or null, so such a body comes back as Error(-1,
        // "").
        var code: Int = -1
        var errorMessage = ""
        var responseData: Any? = null

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "response_status" -> {
                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                    if (status != null) {
                        code = status.code
                        errorMessage = status.error
                    }
                }

                "response_data" -> {
                    // 使用 TypeToken 解析 response_data 字段
                    responseData = JsonUtils.getGson().getAdapter(ResponseDataType()).read(reader)
                }

                else -> {
                    // 跳过不需要的键
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Set for every parsed body, success or not, before the error check.
        requestLog?.resCode = code
        // 非0表示接口请求错误
        if (code != 0) {
            requestLog?.errMsg = errorMessage
            return Result.Error(code, errorMessage)
        }

        //  空数据返回空的bean对象
        return if (responseData == null) {
            // A missing or null response_data still yields Success, holding a fresh plain Object
            // rather than null.
            Result.Success(Any::class.java.newInstance())
        } else {
            Result.Success(responseData)
        }
    }
}
