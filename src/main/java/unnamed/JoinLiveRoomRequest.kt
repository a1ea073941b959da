/*
 * Posts the room parameters as multipart data, runs the call synchronously and turns the reply
 * into Result<LiveRoom>. A RequestRecord tag on the request, when present, gathers the HTTP code,
 * server status, message and duration. That record goes to ReportManager and to a UI task that
 * shows the reply message. parseBody streams the JSON body and reads only response_status and
 * response_data. A thrown error gives code -1 and a no-network task instead.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

class JoinLiveRoomRequest(private val isLive: Boolean, private val params: Map<String, *>) {

    suspend fun invoke() : Result<LiveRoom> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        // Holder lets parseBody and the UI task read the same RequestRecord; it stays null when the
        // request carries no RequestRecord tag.
        val logObjectHolder = AtomicReference<RequestRecord?>(null)
        try {
            val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
            request = call.request()
            val requestLog = request?.tag(RequestRecord::class.java)
            logObjectHolder.set(requestLog)
            logObjectHolder.get()?.silent = isLive
            // execute() blocks the thread, so callers run this off the main thread, as
            // JoinLiveRoomCoroutine2 does.
            val response = call.execute()
            val result: Result<LiveRoom>
            if(!response.isSuccessful) {
                val httpException = HttpException(response)
                logObjectHolder.get()?.httpCode = httpException.code()
                logObjectHolder.get()?.errMsg = httpException.message()
                // For a non-2xx reply the body is not parsed; the error carries the HTTP status
                // code.
                result = Result.Error(httpException.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                result =  parseBody(response.body(), logObjectHolder)
            }
            // Duration is measured from the record's timeStart, for example 1000 to 1350 ms
            // elapsed gives 350.
            logObjectHolder.get()?.duration = SystemClock.elapsedRealtime() - (logObjectHolder.get()?.timeStart ?: 0)
            ReportManager.reportHttpResult(logObjectHolder.get())
            // status 34567 also shows the server message
            if (logObjectHolder.get()?.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowRoomResponseMessageTask(response, logObjectHolder))
            }
            return result
        } catch (t: Throwable) {
            Logger.error("BWU", t)
            // The tag is read again from request; if the failure came before call.request()
            // returned, request is null and nothing is reported or shown.
            val requestLog = request?.tag(RequestRecord::class.java)
            if(requestLog != null) {
                requestLog.errMsg = t.message
                requestLog.resCode = -1
                requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart
                ReportManager.reportHttpResult(requestLog)
                ThreadUtils.postOrRun(ShowRoomNoNetworkTask(requestLog))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private fun parseBody(body: ResponseBody?, log: AtomicReference<RequestRecord?>): Result<LiveRoom> {
        // use closes the body even when parsing throws.
        return body.use {
            val reader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            var data: LiveRoom? = null
            // The status starts at -1, so a body without response_status gives Error(-1, "").
            var status = -1
            var msg = ""
            // Fields may come in any order; unknown keys are skipped.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "response_status" -> {
                        // A JSON null here makes read return null, leaving status at -1.
                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)?.apply {
                            status = this.code
                            msg = this.error
                        }
                    }
                    "response_data" -> data = JsonUtils.getGson().getAdapter(BzTypeToken()).read(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            log.get()?.resCode = status
            // Any nonzero status, including the default -1, becomes an error with the server
            // message, which is also stored on the record.
            if(status != 0)  {
                log.get()?.message = msg
                Result.Error(status, msg)
            } else {
                if (data == null) {
                    // Status 0 with missing or null data still succeeds, with a LiveRoom built
                    // through its no-arg constructor by reflection.
                    Result.Success(LiveRoom::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }
    }
}
