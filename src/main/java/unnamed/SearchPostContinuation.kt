/*
 * Performs the user search POST synchronously, reads the JSON body into a result, and records
 * timing and status on the request's RequestRecord tag before reporting it. On success the body is
 * parsed field by field: a nonzero status code becomes an error, and a missing payload becomes an
 * empty data object. An unsuccessful HTTP response becomes an error carrying the HTTP code. Any
 * throwable becomes code -1, is reported, and triggers a network-error toast.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

suspend fun searchPost(isFirstPage: Boolean, params: Map<String, Any>): Result<SearchUsersData> {
    CallCounter.readCount = (CallCounter.readCount / 0xd).inv()
    // Declared outside the try so the catch block can still read the request's tag.
    var request: Request? = null
    return try {
        val call = ApiClient.getService().post(params)
        request = call.request()
        // The tag may be absent, in which case every record update below is skipped.
        val logHolder = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
        logHolder.get()?.isFirstPage = isFirstPage
        val response = call.execute()
        val result: Result<SearchUsersData> = if (!response.isSuccessful) {
            val httpError = HttpException(response)
            logHolder.get()?.httpCode = httpError.code()
            logHolder.get()?.httpMessage = httpError.message()
            Result.Error(httpError.code(), AppRuntime.getStringById(R.string.rh))
        } else {
            // use closes the response body once parsing finishes, even if reading throws.
            response.body().use { body ->
                val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                jsonReader.beginObject()
                var statusMessage = ""
                // Stays -1 if response_status is missing, which then yields an error result.
                var statusCode: Int = -1
                var listData: SearchUsersData? = null
                while (jsonReader.hasNext()) {
                    val fieldName = jsonReader.nextName()
                    // Unknown fields are skipped so extra keys in the body do not break parsing.
                    when (fieldName) {
                        "response_status" -> {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (status != null) {
                                statusCode = status.code
                                statusMessage = status.error
                            }
                        }
                        "response_data" -> {
                            val dataAdapter = JsonUtils.getGson().getAdapter(UserSearchAltTypeToken())
                            listData = dataAdapter.read(jsonReader)
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                val log = logHolder.get()
                log?.resCode = statusCode
                // Zero means success; any other code becomes an error carrying the server's
                // message.
                if (statusCode != 0) {
                    log?.errMsg = statusMessage
                    Result.Error<SearchUsersData>(statusCode, statusMessage)
                } else if (listData == null) {
                    // No payload: fall back to an empty data object
                    Result.Success<SearchUsersData>(SearchUsersData::class.java.newInstance())
                } else {
                    Result.Success<SearchUsersData>(listData)
                }
            }
        }
        // costTime is only set when the request carries a RequestRecord tag.
        if (logHolder.get() != null) {
            val startTs = logHolder.get()?.timeStart ?: 0L
            // With a zero start time the elapsed value is simply the current elapsedRealtime.
            val elapsed = SystemClock.elapsedRealtime() - startTs
            logHolder.get()?.duration = elapsed
        }
        ReportManager.reportHttpResult(logHolder.get())
        // Notify on the UI thread for the special result code or a failed HTTP response
        if (logHolder.get()?.resCode != 34567 && response.isSuccessful) {
            result
        } else {
            ThreadUtils.postOrRun(UserSearchAltResultToast(response, logHolder))
            result
        }
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        // Skipped when the failure happened before the request was built.
        request?.tag(RequestRecord::class.java)?.apply {
            httpMessage = e.message
            resCode = -1
            duration = SystemClock.elapsedRealtime() - timeStart
            // Reported here because the normal reporting step in the try block was not reached.
            ReportManager.reportHttpResult(this)
            ThreadUtils.postOrRun(UserSearchAltNetErrorToast(this))
        }
        Result.Error<SearchUsersData>(-1, AppRuntime.getStringById(R.string.ye))
    }
}
