/*
 * Runs one multipart room POST synchronously and turns the reply's JSON envelope into a Result.
 * The request's RequestRecord tag is filled with the HTTP status, the server code and message, and
 * the elapsed time, and then goes to ReportManager. HTTP failures and replies with code 34567 also
 * post a message runnable. A thrown error is reported with code -1, posts a no-network runnable
 * and yields Result.Error(-1).
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.bottle.ReportManager

/**
 * Runs one room POST on the calling thread and maps both transport and server failures to
 * Result.Error, so callers never see an exception from the request itself.
 */
class EncryptedRoomPostRequest(
    private val encrypt: Boolean,
    private val params: MutableMap<String, Any>,
) : suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        var request: Request? = null
        val req = AtomicReference<RequestRecord?>()
        try {
            val call = ApiClient.getService()
                .post(RequestParams.buildMultipartParams(params))
            request = call.request()
            // The RequestRecord is held in an AtomicReference so the same instance can be handed to
            // the UI-thread toast runnable after this method returns.
            req.set(request.tag(RequestRecord::class.java))
            req.get()?.encrypt = encrypt
            val resp = call.execute()
            var ret: Result<Any?>
            // A non-2xx reply is not parsed; the error keeps the HTTP status with a fixed string
            // resource, e.g. 502 gives Result.Error(502, …).
            if (!resp.isSuccessful) {
                val exp = HttpException(resp)
                req.get()?.httpCode = exp.code()
                req.get()?.httpMsg = exp.message()
                ret = Result.Error(exp.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                resp.body().use {
                    // Only response_status and response_data are read and other keys are skipped.
                    // If the status is missing, code stays -1 and the reply ends as an error with
                    // an empty message.
                    val reader = JsonUtils.getGson().newJsonReader(it?.charStream());
                    reader.beginObject();
                    var message = ""
                    var code = -1
                    var respData: Any? = null
                    while (reader.hasNext()) {
                        val name = reader.nextName();
                        if (name == "response_status") {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader);
                            if (status != null) {
                                code = status.code
                                message = status.message
                            }
                        } else if (name == "response_data") {
                            respData = JsonUtils.getGson().getAdapter(StartCallFansResponseDataType())
                                .read(reader);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject()
                    req.get()?.resCode = code
                    // Only code 0 counts as success; the server's message is recorded and returned
                    // for any other code.
                    if (code != 0) {
                        req.get()?.errMsg = message
                        ret = Result.Error(code, message);
                    } else {
                        if (respData == null) {
                            // If response_data is absent or JSON null, Success carries a new plain
                            // Object instead of null.
                            ret = Result.Success<Any?>(Any::class.java.newInstance())
                        } else {
                            ret = Result.Success(respData)
                        }
                    }
                }
            }
            // The duration is measured from the record's timeStart; it is skipped when the request
            // carries no RequestRecord tag.
            req.get()?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(req.get())
            // A toast is shown for HTTP failures and for results flagged with code 34567
            if (req.get()?.resCode != 34567 && resp.isSuccessful) {
                return ret
            }
            ThreadUtils.postOrRun(StartCallFansShowMessageRunnable(resp, req))
            return ret
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // If the failure comes before call.request() returns, request is still null, so
            // nothing is reported or shown, but the error is still returned.
            request?.tag(RequestRecord::class.java)?.let {
                it.httpMsg = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(StartCallFansShowNoNetRunnable(it))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
