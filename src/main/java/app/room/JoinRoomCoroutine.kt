/*
 * Performs the same post, report and toast sequence as the untyped variant, except that
 * response_data is decoded into JoinRoomData. A failure at the HTTP level, a non-zero response
 * code or a thrown error becomes Result.Error. A thrown error is also reported through the
 * request's RequestRecord when the request has one. Toasts are posted to the main thread for HTTP
 * failures, for code 34567 and for thrown errors.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import app.common.RcApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JoinRoomData
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

suspend fun joinRoomCoroutine(
    keepAlive: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    try {
        return withContext(Dispatchers.IO) {
            // Kept outside the try so the catch below can look up the RequestRecord tag after a
            // failed execute or a failed parse.
            var request: Request? = null
            try {
                // 构造HTTP请求
                val reqBody = ApiParams.buildRequestBody(params)
                // 创建Call对象
                val call = ApiClient.getService().post(reqBody)
                request = call.request()

                // May be null when the request has no RequestRecord tag; every update to the
                // record is then skipped.
                val record = request?.tag(RequestRecord::class.java)
                record?.keepAlive = keepAlive

                // 执行HTTP请求
                val response = call.execute()

                // 处理返回的结果
                val ret = if (!response.isSuccessful) {
                    // For a non-2xx status the body is ignored; the HTTP code and the wf string
                    // become the Error.
                    val httpException = HttpException(response)

                    record?.httpCode = httpException.code()
                    record?.httpMessage = httpException.message()

                    Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    // An anonymous function is used instead of a lambda so the bare return
                    // statements below leave only this parsing block, and their value becomes the
                    // result of use.
                    response.body().use(fun(body): Result<Any> {
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // The default of -1 turns a reply that lacks response_status into an
                        // error.
                        var code = -1
                        var message = ""
                        var data: Any? = null
                        while (reader.hasNext()) {
                            val key = reader.nextName()
                            when (key) {
                                "response_status" -> {
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)?.let {
                                        code = it.code
                                        message = it.message
                                    }
                                }
                                "response_data" -> {
                                    // Decoded as JoinRoomData with whatever adapter the shared
                                    // Gson instance resolves for that type.
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<JoinRoomData>() {}).read(reader)
                                }
                                else -> {
                                    reader.skipValue()
                                }
                            }
                        }
                        // Consumes the closing brace of the top-level object; a reply that is not
                        // an object already failed at beginObject.
                        reader.endObject()

                        record?.resCode = code
                        // 表示失败，则返回错误
                        if (code != 0) {
                            record?.errMsg = message
                            // For example, a status of {code: 34567, message: m} returns
                            // Error(34567, m) and later shows m in a toast.
                            return Result.Error(code, message)
                        }

                        // newInstance needs an accessible no-arg constructor on JoinRoomData; if
                        // that reflection throws, the catch below turns it into Error(-1).
                        return data?.let { Result.Success(it) } ?: Result.Success(JoinRoomData::class.java.newInstance())
                    })
                }
                // Computed only after the body has been parsed, so it covers both the network time
                // and the parsing time.
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
                ReportManager.reportHttpResult(record)
                // HTTP失败或返回码为34567时在主线程提示
                if (record?.resCode != 34567 && response.isSuccessful) {
                } else {
                    // Posted when HTTP failed or resCode equals 34567; a missing record leaves
                    // resCode null, so only an HTTP failure triggers it.
                    MainThreadExecutor.post(Runnable {
                        val msg = if (response.isSuccessful) {
                            record?.errMsg
                        } else {
                            RcApplication.getStringRes(R.string.wf)
                        }
                        ToastUtil.show(RcApplication.getInstance(), msg)
                    })
                }
                ret
            } catch (e: Throwable) {
                Logger4.d("BWU", e)
                // The failure is recorded as resCode -1 with the exception message and then
                // reported, but only when a tag exists.
                request?.tag(RequestRecord::class.java)?.let {
                    it.httpMessage = e.message
                    it.resCode = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    MainThreadExecutor.post(Runnable {
                        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
                    })
                }
                // Every thrown error maps to the same code -1 and the a5n string, whether or not a
                // record exists.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Swallows anything thrown out of withContext, cancellation included, so the caller still
        // receives an Error.
        Logger4.d("BWU", e)
    }
    return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
}
