/*
 * Posts params through ApiClient on Dispatchers.IO and maps the reply to a Result. HTTP failures
 * give Error(httpCode, wf). A 2xx JSON body is read field by field: response_status code 0 gives
 * Success(response_data), and any other code gives Error(code, error). The request's RequestRecord
 * tag records codes, messages and duration, is sent to ReportManager, and can trigger a
 * main-thread toast. Other throwables give Error(-1, a5n), while coroutine cancellation is
 * rethrown.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

/**
 * muted only sets the RequestRecord's silent flag; parsing and the returned Result ignore it.
 */
internal suspend fun postRoom(
    muted: Boolean,
    params: MutableMap<String, Any>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Kept outside the inner try so the catch block can find the RequestRecord tag even
            // when execute throws.
            var request: Request? = null
            try {
                val call: Call<ResponseBody> = ApiClient.getService().post(ApiParams.buildRequestBody(params))
                request = call.request()
                val holder = ValueHolder<RequestRecord?>()
                // A request without the tag leaves holder.value null; later updates are skipped,
                // and reportHttpResult then receives null.
                holder.value = request?.tag(RequestRecord::class.java)?.also { it.silent = muted }
                val response = call.execute()
                // A non-2xx status skips body parsing entirely; the HTTP code goes both into the
                // record and into the Error.
                val result: Result<Any> = if (!response.isSuccessful) {
                    val exception = HttpException(response)
                    holder.value?.httpCode = exception.code()
                    holder.value?.errMsg = exception.message()
                    Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var error = ""
                        // The default -1 means a reply lacking response_status becomes an Error
                        // rather than a Success.
                        var code = -1
                        var data: Any? = null
                        while (reader.hasNext()) {
                            // Keys may appear in any order, and unrecognised ones are skipped.
                            // response_data is read through an anonymous TypeToken<Any>, so Gson
                            // builds maps, lists or primitives.
                            when (reader.nextName()) {
                                "response_status" -> {
                                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (status != null) {
                                        code = status.code
                                        error = status.error
                                    }
                                }
                                "response_data" -> data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        holder.value?.resCode = code
                        // For example, status code 0 with a data object returns Success(data),
                        // while code 7 returns Error(7, error) and copies error into errMsg.
                        if (code != 0) {
                            holder.value?.errMsg = error
                            Result.Error(code, error)
                        } else {
                            // A missing or JSON-null response_data still succeeds, carrying a
                            // fresh plain Object.
                            Result.Success(data ?: Any::class.java.newInstance())
                        }
                    }
                }
                // Taken after parsing, so the time includes reading the body. A null holder leaves
                // the duration unset.
                holder.value?.duration = SystemClock.elapsedRealtime() - (holder.value?.timeStart ?: 0L)
                ReportManager.reportHttpResult(holder.value)
                // Toast on HTTP failure or on status code 34567
                if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                    // Reading the holder at run time means a 2xx reply with resCode 34567 shows
                    // the server's errMsg, while an HTTP failure shows wf.
                    MainThreadExecutor.post(RoomErrorToastRunnable(response, holder))
                }
                result
            } catch (throwable: Throwable) {
                // Cancellation is rethrown before logging, so a cancelled coroutine ends with that
                // exception instead of returning Error(-1).
                if (throwable is CancellationException) throw throwable
                Logger4.d("BWU", throwable)
                // Re-reads the tag from request because the try block's holder is not in scope.
                // With no request or no tag, there is no report and no toast.
                request?.tag(RequestRecord::class.java)?.also { holder ->
                    holder.errMsg = throwable.message
                    holder.resCode = -1
                    holder.duration = SystemClock.elapsedRealtime() - holder.timeStart
                    ReportManager.reportHttpResult(holder)
                    MainThreadExecutor.post(RoomNoNetToastRunnable())
                }
                // Returned whether or not a record existed.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (throwable: Throwable) {
        // Lets cancellation rethrown from the inner handler propagate. Anything else that escapes
        // the inner handler is logged and turned into Error(-1, a5n).
        if (throwable is CancellationException) throw throwable
        Logger4.d("BWU", throwable)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
