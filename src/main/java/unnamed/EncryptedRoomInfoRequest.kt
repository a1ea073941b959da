/*
 * Posts the room query as multipart parameters and reads the JSON reply as a stream, taking the
 * code and message from response_status and the room from response_data. The RequestRecord travels
 * in an AtomicReference so the UI task posted at the end reads the same record. An HTTP failure or
 * status 34567 posts ShowPhotoUploadErrorTask. A thrown error posts ShowPhotoUploadNoNetTask, but
 * only when the request carries a record. Either way, a thrown error returns Result.Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

/**
 * Fetches room info with encrypted parameters and records timing and status on the RequestRecord
 * tagged to the OkHttp request.
 */
class EncryptedRoomInfoRequest(
    private val loggedIn: Boolean,
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke(): Result<LiveRoomInfo> {
        var request: Request? = null
        // Starts as null and stays null if no tag is found, so the record updates are skipped
        // while the null record is still passed to reportHttpResult.
        val requestLog = AtomicReference<RequestRecord?>(null)

        try {
            val api = ApiClient.getApi()
            val requestParams = RequestParams.buildMultipartParams(params)
            val call = api.post(requestParams)
            request = call.request()
            // The log is the request's RequestRecord tag; when no tag is set, every log update below
            // is skipped.
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.silent = loggedIn
            val response = call.execute()
            // For an HTTP failure the code is the HTTP status and the message is a fixed string,
            // and resCode is never set; for example, a 500 gives Result.Error(500, R.string.rh
            // text).
            val result = if (!response.isSuccessful) {
                val error = HttpException(response)
                requestLog.get()?.httpCode = error.code()
                requestLog.get()?.errMsg = error.message()
                Result.Error(error.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                // use closes the body after parsing, even when parsing throws.
                response.body().use { body ->
                    val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()

                    // If response_status never appears, code stays -1, so a reply with only
                    // response_data is still an error with an empty message.
                    var code: Int = -1
                    var message: String = ""
                    var result: LiveRoomInfo? = null
                    // Fields may come in any order; skipValue keeps the reader on the next name
                    // for unknown keys.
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
                            result = JsonUtils.getGson()
                                .getAdapter(RoomInfoTypeToken())
                                .read(jsonReader)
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
                            // A zero status with no response_data still succeeds, carrying a
                            // LiveRoomInfo created by reflection.
                            Result.Success(LiveRoomInfo::class.java.newInstance())
                        } else {
                            Result.Success(result!!)
                        }
                    }
                }
            }
            requestLog.get()?.let {
                // Duration is elapsedRealtime minus the record's timeStart.
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
            }
            ReportManager.reportHttpResult(requestLog.get())
            // Status 34567 and HTTP failures are shown to the user
            if (requestLog.get()?.resCode != 34567 && response.isSuccessful) {
                return result
            } else {
                ThreadUtils.postOrRun(ShowPhotoUploadErrorTask(response, requestLog))
            }
            // The same result is returned after the error task is posted.
            return result!!

        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // The tag is read from the request again, so a failure before call.request() updates
            // and reports nothing.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(
                    ShowPhotoUploadNoNetTask(it)
                )
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

}
