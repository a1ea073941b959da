/*
 * Joins a room by posting form params and decoding the reply into a Result holding a LiveRoom. The
 * public class only moves the work onto Dispatchers.IO and turns any escaping throwable into a
 * generic error Result. The nested JoinRoomPostCoroutine sends the request, fills the request's
 * RequestRecord tag, reports it to ReportManager and posts toasts through ThreadUtils. Its
 * parseBody reads the JSON envelope field by field and types response_data as LiveRoom.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class JoinRoomCoroutine(
    private val reportEnabled: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<*> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<*> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
return try {
            // Dispatchers.IO keeps the blocking call.execute() below off the caller's thread.
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                JoinRoomPostCoroutine(reportEnabled, params).invoke()
            }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error<Any>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    private class JoinRoomPostCoroutine(
        private val reportEnabled: Boolean,
        private val params: Map<String, Any?>
    ) {
        suspend operator fun invoke(): Result<*> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            var request: Request? = null
            val ref = AtomicReference<RequestRecord?>()

            return try {
                val api = ApiClient.getService()
                val enc = RequestParams.buildMultipartParams(params)
                val call: Call<ResponseBody> = api.postForm(enc)
                request = call.request()
                // The RequestRecord is read from the request tag; when no tag is set every
                // ref.get()?. step below is skipped and only the Result is produced.
                ref.set(request?.tag(RequestRecord::class.java))
                ref.get()?.silent = reportEnabled

                val resp: Response<ResponseBody> = call.execute()

                // A failed HTTP status becomes Error with the HTTP code and a fixed string
                // resource, without reading the body.
                val result: Result<*> = if (!resp.isSuccessful) {
                    val he = HttpException(resp)
                    ref.get()?.httpCode = he.code()
                    ref.get()?.errMsg = he.message()
                    Result.Error<Any>(he.code(), AppRuntime.getStringById(R.string.rh))
                } else {
                    parseBody(resp.body(), ref.get())
                }

                ref.get()?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
                ReportManager.reportHttpResult(ref.get())

                // resCode 34567 forces the message task even on HTTP success; otherwise it runs
                // only for failed HTTP replies.
                if (ref.get()?.resCode == 34567) {
                    ThreadUtils.postOrRun(ShowRoomResponseMessageTask(resp, ref))
                } else {
                    if (!resp.isSuccessful) {
                        ThreadUtils.postOrRun(ShowRoomResponseMessageTask(resp, ref))
                    }
                }
                result
            } catch (e: Throwable) {
                Logger.d("BWU", e)
                request?.tag(RequestRecord::class.java)?.apply {
                    this.errMsg = e.message
                    this.resCode = -1
                    this.duration = SystemClock.elapsedRealtime() - this.timeStart
                    ReportManager.reportHttpResult(this)
                    ThreadUtils.postOrRun(ShowRoomNoNetworkTask(this))
                }
                Result.Error<Any>(-1, AppRuntime.getStringById(R.string.ye))
            }
        }

        /**
         * With status code 0 and an object in response_data, the result is Success(LiveRoom). A
         * non-zero code yields Error(code, error) and stores the error on the record. A missing
         * response_status leaves status at -1.
         */
        private fun parseBody(body: ResponseBody?, log: RequestRecord?): Result<*> {
            // The return inside this inline use block leaves parseBody directly, and use still
            // closes the body on that path and when reading throws.
            body.use { _ ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                var status = -1
                var msg = ""
                var data: Any? = null

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val rs = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (rs != null) {
                                status = rs.code
                                msg = rs.error
                            }
                        }
                        "response_data" -> {
                            val tt = object : TypeToken<LiveRoom>() {}
                            data = JsonUtils.getGson().getAdapter(tt).read(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                log?.resCode = status
                return if (status != 0) {
                    log?.responseError = msg
                    Result.Error<Any>(status, msg)
                } else {
                    if (data == null) {
                        // newInstance needs an accessible no-arg LiveRoom constructor; if it
                        // throws, the exception reaches invoke's catch and becomes Error(-1, ...).
                        Result.Success(LiveRoom::class.java.newInstance())
                    } else {
                        Result.Success(data)
                    }
                }
            }
        }
    }
}
