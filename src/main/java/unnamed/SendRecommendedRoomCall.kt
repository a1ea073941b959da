/*
 * The recommend-room call is built from encrypted params, and the OkHttp request's RequestRecord
 * tag collects the HTTP code, server code, message and duration. CacheHelper.reportHttpResult
 * receives that record on both the normal and the exception path. Toasts go through
 * ShowRoomResultRunnable after a server or HTTP failure and through ShowRoomNetErrorRunnable after
 * an exception. execute blocks, and SendRecommendedRoomCoroutine runs this class on
 * Dispatchers.IO.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

/**
 * Makes a blocking recommend-room request and parses the envelope into ResetUserData, recording
 * timing and outcome on the request's RequestRecord tag.
 */
class SendRecommendedRoomCall(
    private val isEnabled: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<ResetUserData?> {
    override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        // Held in an AtomicReference because ShowRoomResultRunnable gets the reference itself and
        // reads the record's message only when it runs.
        val requestLog: AtomicReference<RequestRecord?> = AtomicReference(null)
        try {
            // Kept outside the call so the catch block can still reach the RequestRecord tag if
            // execute throws.
            val call = getApiService().sendRecommendedRoom(RequestParams.reqParamsEncrypt(params))
            request = call.request()
            requestLog.set(request?.tag(RequestRecord::class.java))
            requestLog.get()?.silent = isEnabled
            val response = call.execute()
            // A non-2xx status skips body parsing and returns the HTTP code with the R.string.rh
            // text. resCode is left unset, so the toast check below depends on isSuccessful.
            val byteResult: Result<ResetUserData?> = if (!response.isSuccessful) {
                HttpException(response).let {
                    requestLog.get()?.httpCode = it.code()
                    requestLog.get()?.errMsg = it.message()
                    Result.Error(it.code(), AppRuntime.getStringById(R.string.rh))
                }
            } else {
                // use closes the body once parsing ends, also when the reader throws.
                response.body().use { body ->
                    var code = -1
                    // If response_status never appears, code stays -1 and the result is Error(-1)
                    // with an empty message.
                    var message = ""
                    var data: ResetUserData? = null
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // Keys are matched in any order, and any other key is skipped so endObject
                        // finds the reader at the object's end.
                        when (reader.nextName()) {
                            "response_status" -> {
                                JsonUtils.getGson()
                                    .getAdapter(ResponseStatus::class.java)
                                    .read(reader)
                                    ?.let {
                                        code = it.code
                                        message = it.error
                                    }
                            }

                            "response_data" -> {
                                JsonUtils.getGson()
                                    .getAdapter(RoomTypeToken())
                                    .read(reader)
                                    .also { data = it }
                            }

                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    requestLog.get()?.resCode = code
                    when {
                        // Any nonzero code is an error. For example, code 7 with error "full"
                        // returns Error(7, "full") and records "full" as the message the toast
                        // shows.
                        code != 0 -> {
                            requestLog.get()?.message = message
                            Result.Error(code, message)
                        }

                        // A missing or null response_data becomes an empty ResetUserData(), so a
                        // successful result never carries null.
                        data == null -> Result.Success(ResetUserData())
                        else -> Result.Success(data)
                    }
                }
            }
            // Elapsed time is measured from the record's timeStart on the elapsedRealtime clock.
            requestLog.get()?.run { duration = SystemClock.elapsedRealtime() - timeStart }
            CacheHelper.reportHttpResult(requestLog.get())
            // Only server code 34567 or a non-2xx status triggers a toast. Any other error code is
            // returned silently.
            if (requestLog.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowRoomResultRunnable(response, requestLog))
            }
            return byteResult
        } catch (throwable: Throwable) {
            Logger.error("BWU", throwable)
            // The RequestRecord is read from the tag again because the failure may come before
            // requestLog is set.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = throwable.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                CacheHelper.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowRoomNetErrorRunnable(it))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
