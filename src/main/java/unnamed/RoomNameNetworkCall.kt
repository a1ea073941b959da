/*
 * Runs one POST synchronously and maps it to a Result, following the same steps as
 * announceNetworkCall but reading response_data with RoomNameResponseTypeToken and posting
 * RoomNameResultToast or RoomNameErrorToast. An unsuccessful HTTP status becomes Error(httpCode,
 * R.string.rh) without reading the body; otherwise the body's response_status code chooses between
 * Success and Error. The RequestRecord taken from the request tag collects isSilent, the HTTP and
 * result codes, error text and duration, and is handed to CacheHelper.reportHttpResult.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime

fun roomNameNetworkCall(isSilent: Boolean, requestParams: Map<String, Any>): Result<Any> {
    var request: Request? = null
    val requestLog = AtomicReference<RequestRecord?>()
    return try {
        val call = ApiClient.getService().post(requestParams)
        val result: Result<Any>
        // Stored in the outer var so the catch block can reach its tag even when execute() or
        // parsing throws.
        request = call.request()
        if (request != null) {
            // The RequestRecord comes from the request tag, so it may be absent, and every later use
            // of it is null-safe.
            requestLog.set(request.tag(RequestRecord::class.java))
        }
        requestLog.get()?.isSilent = isSilent
        // execute() blocks the calling thread; roomNameRequestWrapper moves this work onto
        // Dispatchers.IO.
        val response = call.execute()
        if (!response.isSuccessful) {
            val throwable: Throwable = HttpException(response)
            // The HTTP code and message go only to the record; the returned Error pairs that code
            // with the fixed R.string.rh text.
            requestLog.get()?.run {
                httpCode = (throwable as HttpException).code()
                httpMsg = throwable.message()
            }
            result = Result.Error(
                (throwable as HttpException).code(),
                AppRuntime.getStringById(R.string.rh)
            )
        } else {
            response.body().use { body ->
                var errorText = ""
                var data: Any? = null
                // The JSON object is read as a stream instead of binding the whole body to one
                // class.
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                // -1 is the fallback when response_status is absent or reads as null.
                var resultCode = -1
                while (reader.hasNext()) {
                    val json = reader.nextName()
                    when(json) {
                        "response_status" -> {
                            val responseStatus =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                    .read(reader)
                            responseStatus?.let {
                                resultCode = it.code
                                errorText = it.error
                            }
                        }
                        "response_data" -> {
                            data = JsonUtils.getGson().getAdapter(RoomNameResponseTypeToken())
                                .read(reader)

                        }
                        else -> {
                            // Skipping the value of an unrecognised name keeps the next nextName()
                            // call positioned on a name.
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                requestLog.get()?.resCode = resultCode
                // Example: code 0 with response_data {"a":"b"} gives Success holding the parsed
                // map; code 0 with no data gives Success(Any()); code 7 with error "no" gives
                // Error(7, "no").
                result = if (resultCode == 0) {
                    if (data == null) Result.Success(Any()) else {
                        Result.Success(data)
                    }
                } else {
                    requestLog.get()?.errMsg = errorText
                    Result.Error(resultCode, errorText)
                }
            }
        }
        requestLog.get()?.run {
            duration = SystemClock.elapsedRealtime() - timeStart
        }
        // Reporting happens before the toast check, and a null record is passed along when no tag
        // was attached.
        CacheHelper.reportHttpResult(requestLog.get())
        // Result code 34567 or an HTTP failure is shown to the user as a toast
        if (requestLog.get()?.resCode == 34567 || !response.isSuccessful) {
            // RoomNameResultToast receives the AtomicReference itself and reads the errMsg written
            // above when it runs.
            ThreadUtils.postOrRun(RoomNameResultToast(response, requestLog))
        }
        result
    }
    catch (throwable: Throwable) {
        Logger.d("BWU", throwable)
        request?.let {
            // Re-read from the tag, since the throw may have come before requestLog was set.
            val log = it.tag(RequestRecord::class.java)
            if (log != null) {
                log.errMsg = throwable.message
                log.resCode = -1
                // Duration here ends at the point of failure.
                log.duration = SystemClock.elapsedRealtime() - log.timeStart
                CacheHelper.reportHttpResult(log)
                ThreadUtils.postOrRun(RoomNameErrorToast(log))
            }
        }
        // A thrown failure maps to code -1 and the R.string.ye text, whichever step failed.
        return Result.Error(
            -1,
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
