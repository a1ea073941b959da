/*
 * Posts params as a multipart form through the API service and turns the reply into a Result. The
 * RequestRecord found as a tag on the OkHttp request collects the silent flag, HTTP code, result
 * code, error text and duration. It is handed to ReportManager on both the normal path and the
 * exception path. Toasts go through ThreadUtils via two nested Runnable tasks.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

class DisableMicPostCoroutine(
    private val reportEnabled: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<*> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<*> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var request: Request? = null
        val ref = AtomicReference<RequestRecord?>()

        return try {
            val api = ApiClient.getService()
            val enc = RequestParams.buildMultipartParams(params)
            val call: Call<ResponseBody> = api.postForm(enc)
            request = call.request()
            ref.set(request?.tag(RequestRecord::class.java))
            ref.get()?.silent = reportEnabled

            // execute() is synchronous and nothing here changes dispatcher, so the calling thread
            // blocks until the reply arrives or an I/O error is thrown.
            val resp: Response<ResponseBody> = call.execute()

            // A non-2xx reply skips body parsing, so the record's resCode is left as it was and
            // only the HTTP code and message are stored.
            val result: Result<*> = if (!resp.isSuccessful) {
                val he = HttpException(resp)
                ref.get()?.httpCode = he.code()
                ref.get()?.errMsg = he.message()
                Result.Error<Any>(he.code(), AppRuntime.getStringById(R.string.rh))
            } else {
                parseBody(resp.body(), ref.get())
            }

            // This is measured after parsing, so the duration includes reading the body.
            ref.get()?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(ref.get())

            // resCode 34567 posts the toast even on an HTTP success; otherwise only failed HTTP
            // replies show a toast.
            when (ref.get()?.resCode) {
                34567 -> ThreadUtils.postOrRun(ShowResponseToastTask(resp, ref))
                else -> {
                    if (!resp.isSuccessful) {
                        ThreadUtils.postOrRun(ShowResponseToastTask(resp, ref))
                    }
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
                ThreadUtils.postOrRun(ShowNoNetToastTask(this))
            }
            Result.Error<Any>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }

    /**
     * Reads the envelope object field by field and skips unknown fields. Status code 0 with
     * response_data {"a":1} gives Success holding a map; code 5 with error "x" gives Error(5,
     * "x"); a missing response_status keeps status at -1 and gives Error(-1, "").
     */
    private fun parseBody(body: ResponseBody?, log: RequestRecord?): Result<*> {
        return body.use { _ ->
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
                        val tt = object : TypeToken<Any>() {}
                        data = JsonUtils.getGson().getAdapter(tt).read(reader)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()

            log?.resCode = status
            if (status != 0) {
                log?.responseError = msg
                Result.Error(status, msg)
            } else {
                if (data == null) {
                    // Null or absent response_data still yields Success, carrying a bare Object
                    // rather than null.
                    Result.Success(Any::class.java.newInstance())
                } else {
                    Result.Success(data)
                }
            }
        }
    }

    private class ShowNoNetToastTask(
        log: RequestRecord
    ) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
        }
    }

    private class ShowResponseToastTask(
        private val response: Response<ResponseBody>,
        private val logRef: AtomicReference<RequestRecord?>
    ) : Runnable {
        override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // On HTTP success this task is only posted for resCode 34567, so it shows the server's
            // error text stored by parseBody.
            val msg = if (response.isSuccessful) {
                logRef.get()?.responseError
            } else {
                AppRuntime.getStringById(R.string.rh)
            }
            ToastUtils.show(AppRuntime.getInstance(), msg)
        }
    }

}
