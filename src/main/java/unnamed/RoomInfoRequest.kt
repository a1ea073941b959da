/*
 * Posts the given params map as is, then parses the JSON reply into a Result with the same
 * status-and-data rules as the encrypted variant. The tagged RequestRecord collects the HTTP code,
 * the server code and message, and the duration, and is then reported. HTTP failures and status
 * 34567 post ToastResponseTask. Thrown errors post ShowNoNetTask when a record exists and return
 * Result.Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

class RoomInfoRequest(
    private val loggedIn: Boolean,
    private val params: Map<String, Any?>
) {

    suspend operator fun invoke(): Result<LiveRoomInfo> {
        var request: Request? = null
        // Shared with ToastResponseTask, which reads serverMessage when it runs.
        val requestLog = AtomicReference<RequestRecord?>(null)

        try {
            val call = ApiClient.getApi().post(params)
            request = call.request()
            // No RequestRecord tag means every record write below is skipped.
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.silent = loggedIn
            val response = call.execute()
            // An HTTP failure uses the status as its code; for example, a 404 gives
            // Result.Error(404, R.string.rh text).
            val result = if (!response.isSuccessful) {
                val error = HttpException(response)
                requestLog.get()?.httpCode = error.code()
                requestLog.get()?.errMsg = error.message()
                Result.Error(error.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    // The defaults apply when response_status is missing: code -1 and an empty
                    // message, which makes the result an error.
                    var code: Int = -1
                    var message: String = ""
                    var result: LiveRoomInfo? = null
                    // Keys other than the two known ones are skipped, so extra fields in the reply
                    // are harmless.
                    while (jsonReader.hasNext()) {
                        val name = jsonReader.nextName()
                        if (name == "response_status") {
                            val status = JsonUtils.getGson()
                                .getAdapter(ResponseStatus::class.java)
                                .read(jsonReader)
                            status?.let {
                                code = it.code
                                message = it.error
                            }
                        } else if (name == "response_data") {
                            result = JsonUtils.getGson().getAdapter(RoomInfoTypeToken()).read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    requestLog.get()?.resCode = code

                    if (code != 0) {
                        requestLog.get()?.serverMessage = message
                        Result.Error(code, message)
                    } else {
                        if (result == null) {
                            // Code 0 with no data gives a reflectively built LiveRoomInfo instead
                            // of a null payload.
                            Result.Success(LiveRoomInfo::class.java.newInstance())
                        } else {
                            Result.Success(result!!)
                        }
                    }
                }
            }
            requestLog.get()?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
            }
            // The reply is reported before any toast is shown, whatever the outcome.
            ReportManager.reportHttpResult(requestLog.get())
            // Status 34567 and HTTP failures are shown to the user
            if (requestLog.get()?.resCode != 34567 && response.isSuccessful) {
                return result
            } else {
                ThreadUtils.postOrRun(ToastResponseTask(response, requestLog))
            }

            return result!!

        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // Only a request built before the failure has a record to fill in.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowNoNetTask(it))
            }

            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

}
