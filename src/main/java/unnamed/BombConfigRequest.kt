/*
 * Sends a multipart POST built from params and turns the reply into a Result. An HTTP failure or a
 * nonzero response_status code becomes Result.Error; otherwise the value is response_data or an
 * empty UserInfo. The RequestRecord attached as the request tag collects the encrypt flag, codes,
 * messages and elapsed time, and is handed to ReportManager. A toast runnable is posted for some
 * outcomes, and anything thrown becomes a -1 error. call.execute() is a blocking Retrofit call, so
 * the caller picks the thread.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.bottle.ReportManager

class BombConfigRequest(private val encrypt: Boolean, private val params: MutableMap<String, Any>) :
    suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        var request: Request? = null
        // The holder is also passed to ShowResponseToast, which reads the record later, when the
        // posted runnable runs.
        val req = AtomicReference<RequestRecord?>()
        try {
            val call = ApiClient.getService()
                .post(RequestParams.buildMultipartParams(params))
            request = call.request()
            // The request may carry no RequestRecord tag, so every later use of the record is
            // null-safe.
            req.set(request.tag(RequestRecord::class.java))
            req.get()?.encrypt = encrypt
            val resp: Response<ResponseBody> = call.execute()
            var ret: Result<Any?>
            if (!resp.isSuccessful) {
                val exp: HttpException = HttpException(resp)
                req.get()?.httpCode = exp.code()
                req.get()?.httpMessage = exp.message()
                ret = Result.Error(exp.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                resp.body().use {
                    // The body is read as a stream, so the two known fields may arrive in any
                    // order. Other fields are skipped.
                    val reader = JsonUtils.getGson().newJsonReader(it?.charStream());
                    reader.beginObject();
                    var message = ""
                    // If response_status never appears, code stays -1, and the result is Error(-1,
                    // "").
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
                            respData =
                                JsonUtils.getGson().getAdapter(UserInfoDataType()).read(reader);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject()
                    req.get()?.resCode = code
                    if (code != 0) {
                        req.get()?.errMsg = message
                        ret = Result.Error(code, message)
                    } else {
                        // If response_data is missing, the success value is a fresh UserInfo made
                        // by reflection, so it is never null.
                        ret = if (respData == null) {
                            Result.Success<Any?>(UserInfo::class.java.newInstance())
                        } else {
                            Result.Success(respData)
                        }
                    }
                }
            }
            // timeStart is not set here. The duration uses the same elapsedRealtime clock.
            req.get()?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(req.get())
            // A toast is shown for HTTP failures and for results flagged with code 34567
            if (req.get()?.resCode != 34567 && resp.isSuccessful) {
                return ret
            }
            ThreadUtils.postOrRun(ShowResponseToast(resp, req))
            return ret
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // This reads the tag from request, not from req, because the failure may come before
            // req is filled. If building the call threw, request is null, and only the error
            // result is returned.
            request?.tag(RequestRecord::class.java)?.let {
                it.httpMessage = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(ShowNoNetToast(it))
            }
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
