/*
 * Posts the given parameters through ApiClient on the IO dispatcher and turns the reply into a
 * Result. When the request carries a RequestRecord tag, that record collects the keep-alive flag,
 * HTTP or response codes, error text and duration, and it is handed to ReportManager once the
 * outcome is known. A successful HTTP reply is streamed as a JSON object: response_status decides
 * success or failure, and response_data becomes the payload. HTTP failures, response code 34567
 * and thrown errors also raise a toast that is posted to the main thread.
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
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

suspend fun joinMicCoroutine(keepAlive: Boolean, params: Map<String, Any?>): Result<Any> {
    try {
        return withContext(Dispatchers.IO) {
            // Declared outside the inner try so the catch block can still reach the RequestRecord
            // tag when execute or parsing throws; it stays null if building the body or the call
            // fails.
            var request: Request? = null
            try {
                val reqBody = ApiParams.buildRequestBody(params)
                val call = ApiClient.getService().post(reqBody)
                request = call.request()
                val record = request?.tag(RequestRecord::class.java)
                record?.keepAlive = keepAlive
                // Runs synchronously and blocks the IO-dispatcher thread until the response
                // arrives.
                val response = call.execute()
                val ret = if (!response.isSuccessful) {
                    val httpException = HttpException(response)

                    record?.httpCode = httpException.code()
                    record?.httpMessage = httpException.message()

                    // For a non-2xx status the body is never read, and the caller gets the HTTP
                    // code (for example 500) with the wf string as the message.
                    Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    // use closes the body once parsing ends, even if the reader throws partway
                    // through.
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Starts at -1, so a reply without response_status ends up as Error(-1)
                        // with an empty message.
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
                                    // Read as an untyped value, so JSON objects come back as
                                    // Gson's generic maps, lists or primitives instead of a model
                                    // class.
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                                }
                                else -> {
                                    // Unrecognised keys are skipped, so extra fields in the reply
                                    // do not break parsing.
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()

                        record?.resCode = code
                        // Only code 0 counts as success; for any other code, such as 34567, the
                        // server message is kept in the record for the toast below.
                        if (code != 0) {
                            record?.errMsg = message
                            Result.Error(code, message)
                        } else {
                            // When response_data is absent or JSON null, a new bare instance is
                            // used, so Success never carries null.
                            data?.let { Result.Success(it) } ?: Result.Success(Any::class.java.newInstance())
                        }
                    }
                }
                // With no record, this assignment is skipped; otherwise the duration is
                // elapsedRealtime minus the record's timeStart.
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)

                ReportManager.reportHttpResult(record)
                // HTTP失败或返回码为34567时在主线程提示
                if (record?.resCode != 34567 && response.isSuccessful) {
                } else {
                    // Reached when HTTP failed or resCode is 34567; with no record, null != 34567
                    // is true, so only an HTTP failure gets here. The toast shows the server
                    // message for 34567 and the wf string for an HTTP failure.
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
                // Any throwable raised while building, executing, parsing or reporting lands here.
                Logger4.d("BWU", e)
                val record = request?.tag(RequestRecord::class.java)

                // Reporting and the toast happen only when the request had a RequestRecord tag;
                // the Error result is returned either way.
                record?.let {
                    it.httpMessage = e.message
                    it.resCode = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    MainThreadExecutor.post(Runnable {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            RcApplication.getStringRes(R.string.a5n))
                    })
                }
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Catches anything that escapes withContext, including cancellation, and falls through to
        // the generic error below.
        Logger4.d("BWU", e)
    }
    return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
}
