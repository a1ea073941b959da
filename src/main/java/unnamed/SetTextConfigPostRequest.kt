/*
 * Performs one multipart POST with the given params and returns the parsed Result directly. The
 * request's RequestRecord tag, held in an AtomicReference, takes its silent flag from the
 * constructor and then records HTTP code, response code, error message and duration before going
 * to ReportManager. Toast Runnables are posted through ThreadUtils.postOrRun. Any exception
 * becomes Result.Error(-1, string ye).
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

class SetTextConfigPostRequest(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<Any> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // These are declared before the try so the catch block can still read the request tag
        // after a failure.
        var call: Call<ResponseBody>? = null
        var request: Request? = null
        try {
            call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
            request = call.request()
            val log = request?.tag(
                RequestRecord::class.java
            )
            // shared with the toast task posted to the main thread
            val holder = AtomicReference<RequestRecord?>(log)
            if (holder.get() != null) {
                // Here the silent flag comes from the caller's flag rather than a fixed value.
                holder.get()!!.silent = flag
            }
            // execute() blocks. Since invoke switches no dispatcher, the caller's context decides
            // which thread waits.
            val response = call.execute()
            val result: Result<Any>
            // A non-2xx status skips parsing and yields Error(HTTP code, string rh). The record
            // stores HttpException's message instead.
            if (!response.isSuccessful) {
                val e = HttpException(response)
                if (holder.get() != null) {
                    holder.get()!!.httpCode = e.code()
                }
                if (holder.get() != null) {
                    holder.get()!!.errMsg = e.message()
                }

                val errorMessage = AppRuntime.getStringById(R.string.rh)
                result = Result.Error(
                    e.code(),
                    errorMessage
                )

            } else {
                result = response.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    // -1 remains the code if response_status is absent or null, which makes the
                    // reply an Error.
                    var resultCode = -1
                    var msg: String = ""
                    var data: Any? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val nextName = reader.nextName()
                        if ("response_status" == nextName) {
                            val status: ResponseStatus? =
                                JsonUtils.getGson().getAdapter(
                                    ResponseStatus::class.java
                                )
                                    .read(reader)
                            if (status != null) {
                                resultCode = status.code
                                msg = status.message
                            }

                        } else if ("response_data" == nextName) {
                            data = JsonUtils.getGson().getAdapter(
                                ResponseDataType()
                            ).read(reader)
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                    if (holder.get() != null) {
                        holder.get()!!.resCode = resultCode
                    }

                    // A nonzero server code fails even on HTTP 200. For example, code 7 with
                    // message "m" gives Result.Error(7, "m").
                    if (resultCode != 0) {
                        if (holder.get() != null) {
                            holder.get()!!.errMsg = msg
                        }
                        Result.Error(
                            resultCode,
                            msg
                        )
                    } else {
                        // A missing or null response_data is replaced by a new plain Object, so
                        // Success never wraps null.
                        if (data == null) {
                            Result.Success(Any::class.java.newInstance())
                        } else {
                            Result.Success(
                                data
                            )
                        }

                    }
                }
            }

            if (holder.get() != null) {
                holder.get()!!.duration =
                    SystemClock.elapsedRealtime() - (if (holder.get() == null) 0L else holder.get()!!.timeStart)
            }
            ReportManager.reportHttpResult(holder.get())
            // && binds first: a toast is posted for a tagged record with resCode 34567, or for any
            // unsuccessful HTTP status.
            if (holder.get() != null && holder.get()!!.resCode == 34567 || !response.isSuccessful) {
                ThreadUtils.postOrRun(ShowResponseMessageTask(response, holder))
            }

            return result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            if (request != null) {
                val failedLog: RequestRecord? = request.tag(RequestRecord::class.java)
                if (failedLog != null) {
                    failedLog.errMsg = e.message
                    failedLog.resCode = -1
                    failedLog.duration = SystemClock.elapsedRealtime() - failedLog.timeStart
                    ReportManager.reportHttpResult(failedLog)
                    ThreadUtils.postOrRun(ShowNoNetTask(failedLog))
                }
            }

            val errorMessage = AppRuntime.getStringById(R.string.ye)
            return Result.Error(
                -1,
                errorMessage
            )
        }
    }

    /**
     * TypeToken<Any> has Gson build generic maps, lists and primitives for response_data.
     */
    internal inner class ResponseDataType : TypeToken<Any>()

    /**
     * Shows string resource rh after an HTTP failure. Otherwise it shows the record's errMsg,
     * which is null without a tag.
     */
    internal inner class ShowResponseMessageTask(
        private val response: Response<ResponseBody>,
        private val holder: AtomicReference<RequestRecord?>
    ) : Runnable {
        public override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(
                AppRuntime.getInstance(), if (response.isSuccessful)
                    holder.get()?.errMsg
                else
                    AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Shows string resource ye through ToastUtils.
     */
    internal inner class ShowNoNetTask(log: RequestRecord) : Runnable {
        public override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(AppRuntime.getInstance(),
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }
}
