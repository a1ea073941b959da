/*
 * Runs the getMyRoom call and turns its reply into a Result of RoomData. A failed HTTP status
 * becomes an error with a fixed string. A successful body is streamed with Gson: response_status
 * and response_data are read and any other key is skipped. Codes, messages and timing are written
 * into the request's RequestRecord tag and reported through CacheHelper, and toasts are posted for
 * failures.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

suspend fun fetchResponseCoroutine(mustShow: Boolean, params: Map<String, Any>): Result<RoomData> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    var request: Request? = null
    try {
        val call: Call<ResponseBody?> = ApiClient.getApi().getMyRoom(params)
        request = call.request()
        // Null when the request carries no RequestRecord tag; every log update below is then skipped.
        val log = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
        log.get()?.silent = mustShow
        // execute blocks the current thread, which is why FetchResponseWrapperCoroutine calls this
        // on Dispatchers.IO.
        val response: Response<ResponseBody?> = call.execute()
        val result: Result<RoomData>
        if (!response.isSuccessful) {
            val exception = HttpException(response)
            log.get()?.httpCode = exception.code()
            log.get()?.errMsg = exception.message()
            result = Result.Error(
                exception.code(), AppRuntime.getStringById(R.string.rh)
            )
        } else {
            // use closes the body after parsing, even if parsing throws, and any such exception
            // goes to the catch below.
            result = response.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                var data: RoomData? = null
                var msg = ""
                // status stays -1 when response_status is absent or reads as null, so that reply
                // ends as Error(-1, "").
                var status = -1
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name == "response_status") {
                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            ?.let {
                                status = it.code
                                msg = it.error
                            }
                    } else if (name == "response_data") {
                        data = JsonUtils.getGson().getAdapter(RoomItemTypeToken())
                            .read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                log.get()?.resCode = status
                // For example, status 5 with error text "x" gives Error(5, "x") and records "x" as
                // httpMsg.
                if (status != 0) {
                    log.get()?.httpMsg = msg
                    Result.Error(status, msg)
                } else if (data == null) {
                    // A zero status with no response_data still succeeds, with a fresh empty
                    // RoomData.
                    Result.Success(RoomData::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }
        log.get()?.run {
            duration = SystemClock.elapsedRealtime() - (log.get()?.timeStart ?: 0L)
        }
        CacheHelper.reportHttpResult(log.get())
        // a status of 34567 or a failed HTTP call shows the result toast
        if (log.get()?.resCode == 34567 || !response.isSuccessful) {
            ThreadUtils.postOrRun(RoomResultToast(response, log))
        }
        return result
    } catch (throwable: Throwable) {
        Logger.d("BWU", throwable)
        // The tag is read again from the request, so a failure before the log reference was built
        // is still recorded. If getMyRoom itself threw, request is null and nothing is reported.
        request?.tag(RequestRecord::class.java)?.run {
            errMsg = throwable.message
            resCode = -1
            duration = SystemClock.elapsedRealtime() - timeStart
            CacheHelper.reportHttpResult(this)
            ThreadUtils.postOrRun(NetworkErrorToast(this))
        }
        return Result.Error(
            -1, AppRuntime.getStringById(R.string.ye)
        )
    }
}
