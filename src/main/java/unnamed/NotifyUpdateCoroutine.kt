/*
 * Sends a multipart POST of the given parameters through ApiClient's service on the IO dispatcher
 * and parses the JSON envelope into a Result. An HTTP failure gives an Error with the HTTP code, a
 * response_status code other than zero gives an Error with the server message, and otherwise
 * response_data is returned. The RequestRecord tagged to the request receives codes, messages and
 * timing, and is passed to ReportManager. Toasts for some failures are posted through ThreadUtils.
 */
package unnamed

import okhttp3.Request

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class NotifyUpdateCoroutine(
    private val debugEnabled: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<Any> {

    /**
     * The outer try catches whatever escapes withContext, including a throw from inside the inner
     * catch, and maps it to code -1.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = CallCounter.readCount.div(13).inv()
                // Declared outside the inner try so the catch block can still reach the
                // RequestRecord tag when execute or parsing throws.
                var rawRequest: okhttp3.Request? = null
                try {
                    val service = ApiClient.getService()

                    val call = service.post(RequestParams.buildMultipartParams(params))
                    rawRequest = call.request()
                    // 拿 tag，并设置调试标志
                    var log: RequestRecord? = rawRequest?.tag(RequestRecord::class.java)
                    // A request without a RequestRecord tag leaves log null, and each record
                    // update below is skipped.
                    log?.silent = debugEnabled

                    // execute blocks the current thread, which is why this work runs on
                    // Dispatchers.IO.
                    val resp = call.execute()

                    // The body is not read on an HTTP failure. For example, a 500 response yields
                    // Result.Error(500, R.string.rh text) and stores 500 and the HTTP message on
                    // the record.
                    val result: Result<Any> = if (!resp.isSuccessful) {
                        // ✅ 网络层分支
                        val e = HttpException(resp)

                        // HTTP 状态
                        log?.run {
                            httpCode = e.code()
                            httpMessage = e.message()
                        }

                        Result.Error(
                            e.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                    } else {
                        // use closes the response body after parsing, including when reading
                        // throws.
                        resp.body().use { body ->
                            val reader = JsonUtils.getGson()
                                .newJsonReader(body?.charStream())

                            // These defaults remain when response_status is absent, so an envelope
                            // with no status becomes Result.Error(-1, "").
                            var statusCode = -1
                            var errMsg = ""
                            var data: Any? = null
                            // 想当根元素就是个对象 → 先 beginObject
                            reader.beginObject()
                            // The two envelope keys can appear in any order, and other keys are
                            // skipped. A root that is not a JSON object makes beginObject throw
                            // into the inner catch.
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {

                                        val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                            .read(reader)
                                        // A JSON null status leaves the defaults in place.
                                        if (status != null) {
                                            statusCode = status.code
                                            errMsg = status.error
                                        }
                                    }
                                    "response_data" -> {

                                        // 用一个小技巧：把 data 读成 TypeToken<T>
                                        val token = object : TypeToken<Any?>() {}
                                        // With TypeToken<Any?>, Gson uses its generic Object
                                        // adapter, so data becomes maps, lists or primitive values
                                        // rather than a typed model.
                                        data = JsonUtils.getGson().getAdapter(token).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // Set for every parsed body, so a successful call records 0.
                            log?.resCode = statusCode
                            // 如果解析出来的 statusCode 不是 0 → 直接返回错误结果
                            if (statusCode != 0) {
                                // ✅ 业务层失败分支

                                // 网络 + 解析都没异常，说明这次请求本身“成功”了，只是业务侧不成功
                                log?.errMsg = errMsg

                                // For example, a parsed status code of 34567 returns Error(34567,
                                // server message), and further down it also triggers a toast of
                                // that message.
                                Result.Error(statusCode, errMsg)
                            } else if (data == null) {
                                // A zero status with no data still succeeds, wrapping a fresh
                                // Object so callers receive a non-null value.
                                Result.Success(Any::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        }
                    }

                    log?.apply {
                        // Elapsed milliseconds since the record's timeStart are stored before the
                        // record is reported.
                        duration = SystemClock.elapsedRealtime() - timeStart
                    }
                    // ② 无论成功还是失败，都要回传结果／错误
                    ReportManager.reportHttpResult(log)
                    // A toast appears only for an HTTP failure (R.string.rh) or status 34567 (the
                    // record's errMsg), and other business errors return without one. When log is
                    // null, the 34567 test is false.
                    if (log?.resCode == 34567 || !resp.isSuccessful) {
                        // ThreadUtils.postOrRun receives the toast because this block runs on an
                        // IO thread.
                        ThreadUtils.postOrRun(Runnable {
                            CallCounter.readCount = CallCounter.readCount.div(13).inv()
                            ToastUtils.showToast(
                                AppRuntime.getInstance(),
                                if (resp.isSuccessful) log?.errMsg else AppRuntime.getStringById(
                                    R.string.rh
                                )
                            )
                        })
                    }
                    result
                } catch (e: Throwable) {
                    Logger4.d("BWU", e)
                    // On a throw, a tagged record gets the exception message, resCode -1 and
                    // elapsed time, is reported, and an R.string.ye toast is posted. Without a
                    // tag, nothing is reported or shown.
                    rawRequest?.tag(RequestRecord::class.java)
                        ?.apply {
                            httpMessage = e.message
                            resCode = -1
                            duration =
                                SystemClock.elapsedRealtime() - timeStart
                            ReportManager.reportHttpResult(this)
                            ThreadUtils.postOrRun(
                                Runnable {
                                    CallCounter.readCount = CallCounter.readCount.div(13).inv()
                                    ToastUtils.showToast(
                                        AppRuntime.getInstance(),
                                        AppRuntime.getStringById(R.string.ye)
                                    )
                                }
                            )
                        }
                    // Code -1 keeps local failures apart from HTTP codes and server status codes.
                    Result.Error(
                        -1,
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
