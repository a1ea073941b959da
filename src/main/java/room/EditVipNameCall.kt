/*
 * Runs one POST call on an IO thread and turns the outcome into a Result. request moves the work
 * to Dispatchers.IO and calls fetch. fetch builds the request body from the map, runs the call,
 * and passes a 2xx body through parseBody to parseStream, which parses the JSON as a stream. A
 * RequestRecord taken from the request's tag is shared through a Ref holder: fetch and parseStream
 * fill in its flag, codes, messages and duration before it is reported. Toasts are posted to the
 * main thread as Runnables.
 */
package room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

class EditVipNameCall {
    /**
     * Any throwable that escapes fetch becomes Error(-1) with the no-network string, so callers
     * get a Result instead of an exception.
     */
    suspend fun request(isSilent: Boolean, map: Map<String, Any?>): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                fetch(isSilent, map)
            }
        } catch (t: Throwable) {
            Logger4.d("BWU", t)
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    private suspend fun fetch(isSilent: Boolean, map: Map<String, Any?>): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var call: retrofit2.Call<ResponseBody>? = null
        var httpRequest: Request? = null
        // The Ref lets parseStream and the ShowResultToast runnable share one record slot. If the
        // tag holds no record, every update below is skipped and null is reported.
        val holder = Ref.ObjectRef<RequestRecord?>()
        return try {
            call = ApiClient.get().postRequest(ApiParams.buildRequestBody(map))
            httpRequest = call.request()
            holder.element = httpRequest?.tag(RequestRecord::class.java)
            holder.element?.isSilent = isSilent
            // execute is synchronous, which is why request moves this work onto Dispatchers.IO.
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                // HttpException is only used to read the status code and message and is never
                // thrown. For example, HTTP 500 sets httpCode to 500 and returns Error(500,
                // generic failure string).
                val e = HttpException(response)
                holder.element?.httpCode = e.code()
                holder.element?.errorDetail = e.message()
                Result.Error<Any>(e.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                parseBody(response.body(), holder)
            }
            // The duration is taken after parsing, so it also covers reading the body.
            holder.element?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(holder.element)
            // A toast is posted for one specific server result code or for any non-2xx status.
            // isSilent plays no part in this check.
            if (holder.element?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(ShowResultToast(response, holder))
            }
            result
        } catch (t: Throwable) {
            Logger4.d("BWU", t)
            // The tag is read from httpRequest again rather than from holder. If postRequest or
            // request() threw, httpRequest is null, so nothing is reported or shown.
            httpRequest?.tag(RequestRecord::class.java)?.let {
                it.errorDetail = t.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.post(ShowNoNetToast())
            }
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    /**
     * use closes the body once parsing finishes or throws. A null body is passed on, and Gson's
     * JsonReader throws NullPointerException for a null reader; fetch turns that into Error(-1).
     */
    private fun parseBody(body: ResponseBody?, holder: Ref.ObjectRef<RequestRecord?>): Result<*> {
        return if (body != null) {
            body.use {
                parseStream(it, holder)
            }
        } else {
            parseStream(null, holder)
        }
    }

    private fun parseStream(body: ResponseBody?, holder: Ref.ObjectRef<RequestRecord?>): Result<*> {
        var code = -1
        var message = ""
        var responseData: Any? = null

        // Reads the body field by field instead of mapping it to a class. The top level must be a
        // JSON object, or beginObject throws.
        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()
        while (reader.hasNext()) {
            val fieldName = reader.nextName()
            // Only the two known fields are kept and all others are skipped. If a field appears
            // twice, the later value wins.
            when (fieldName) {
                "response_status" -> {
                    val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                    // A JSON null status gives null here and leaves code at -1, so the call counts
                    // as failed with an empty message.
                    responseStatus?.let { responseStatus ->
                        code = responseStatus.code
                        message = responseStatus.message
                    }
                }

                "response_data" -> {
                    val typeToken = object : TypeToken<Any?>() {}
                    responseData = JsonUtils.getGson().getAdapter(typeToken).read(reader)
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, a status of code 0 with data null gives Success(Any()), and code 7 with
        // message "m" gives Error(7, "m"). The code is recorded in both cases so fetch's report
        // and toast check can see it.
        holder.element?.resCode = code

        return if (code == 0) { // 返回内容的字段为空也是把这个置为success处理
            if (responseData == null) {
                Result.Success(Any())  // 请求成功
            } else {
                Result.Success(responseData!!)
            }
        } else {
            // Stored so that ShowResultToast can show the server's message later, on the main
            // thread.
            holder.element?.errMsg = message
            Result.Error<Any>(code, message)  // 请求失败
        }
    }

    /**
     * Posted only from fetch's catch block, and only when a record was found on the request.
     */
    class ShowNoNetToast():Runnable {
        override fun run() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
        }
    }

    /**
     * The text is chosen when the runnable runs: the server's errMsg for a 2xx response, otherwise
     * the generic failure string.
     */
    class ShowResultToast(private val response: Response<ResponseBody>, private val holder: Ref.ObjectRef<RequestRecord?>):Runnable {
        override fun run() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) holder.element?.errMsg else RcApplication.getStringRes(R.string.wf))
        }
    }

}
