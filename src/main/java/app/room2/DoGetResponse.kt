/*
 * Sends a POST with the given params through ApiClient on the IO dispatcher and parses the reply
 * as a stream with Gson. It reads "response_status" for the code and message and "response_data"
 * as T, and returns Result.Success or Result.Error. Along the way it fills in the request's
 * RequestRecord tag, when one is present, with code, message and duration, reports it through
 * ReportManager, and posts toasts on the main thread for HTTP failures, code 34567, and
 * exceptions. Any exception ends in Result.Error(-1) with a fixed string resource.
 */
package app.room2

import unnamed.Logger4
import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

/**
 * The function is reified so T can be used both in the TypeToken for response_data and in
 * T::class.java for the empty-data fallback.
 */
suspend inline fun <reified T : Any> doGetResponse(silent: Boolean, params: Map<String, Any>): Result<*> {
    ReadTracker.nextReadTimestamp()
    try {
        return withContext(Dispatchers.IO) {
            ReadTracker.nextReadTimestamp()
            var request: Request? = null
            // The holder lets ResponseToastTask, which runs later on the main thread, see the same
            // record.
            val recordRef = ValueHolder<RequestRecord?>()
            try {
                //发送请求
                val call = ApiClient.getService().post(params);
                request = call.request()
                recordRef.value = request?.tag(RequestRecord::class.java)
                // The caller's silent flag overwrites any silent value set when the request was
                // built.
                recordRef.value?.silent = silent
                val response = call.execute()
                val result = if (response.isSuccessful) {
                    //解析数据, 从Retrofit中拿到ResponseBody，直接调用gson流模式解析
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        // These defaults mean a body without "response_status" gives
                        // Result.Error(-1, "").
                        var error = ""
                        var errno = -1
                        var data: Any? = null

                        //遍历json对象
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            // Fields may come in any order; unknown fields are skipped so the
                            // reader stays positioned on the next name.
                            if ("response_status" == name) {
                                val status =
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(reader)
                                if (status != null) {
                                    errno = status.code
                                    error = status.message
                                }
                            } else if ("response_data" == name) {
                                // The anonymous TypeToken subclass keeps T's full generic type, so
                                // a type such as List<Foo> is parsed with its element type.
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<T>() {}).read(
                                    reader
                                )
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        recordRef.value?.resCode = errno
                        if (errno == 0) {
                            // When errno is 0 but data is absent or null, a fresh T is made
                            // through its no-argument constructor. A T without one throws, and
                            // that is caught below as Error(-1).
                            if (data == null) {
                                Result.Success(T::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        } else {
                            recordRef.value?.errMsg = error
                            Result.Error<Any?>(errno, error)
                        }
                    }
                } else {
                    // For a non-2xx status the HTTP code is returned, together with a string
                    // resource in place of the server text.
                    val exception = HttpException(response)
                    recordRef.value?.resCode = exception.code()
                    recordRef.value?.message = exception.message()
                    Result.Error<Any?>(exception.code(), RcApplication.getStringById(R.string.wf))
                }
                // The duration is taken after the body is parsed, so it includes the read time.
                recordRef.value?.let { record -> record.duration = SystemClock.elapsedRealtime() - record.timeStart }
                ReportManager.reportHttpResult(recordRef.value)
                if (recordRef.value?.resCode == 34567 || !response.isSuccessful) {
                    MainThreadExecutor.post(ResponseToastTask(response, recordRef))
                }
                result
            } catch (t: Throwable) {
                // Any failure in the call or the parsing is reported with resCode -1, and the
                // no-network toast is shown only when the request carried a record.
                Logger4.d("BWU", t)
                request?.tag(RequestRecord::class.java)?.let { record ->
                    record.message = t.message
                    record.resCode = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timeStart
                    ReportManager.reportHttpResult(record)
                    MainThreadExecutor.post(NoNetToastTask())
                }
                Result.Error<Any?>(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (t: Throwable) {
        // This catches failures outside the inner block, such as withContext itself, and falls
        // through to the same -1 error.
        Logger4.d("BWU", t)
    }
    return Result.Error<Any?>(-1, RcApplication.getStringById(R.string.a5n))
}
