/*
 * Performs one POST call off the main thread and maps its outcome to a Result. The map goes to
 * postRequest as it is, with no separate body-building step, and its values cannot be null.
 * request switches to Dispatchers.IO and calls fetch, which runs the call and hands a successful
 * body to parseStream by way of parseBody. The RequestRecord found on the request's tag is kept in
 * a Ref holder that fetch, parseStream and ShowResultToastAlt all read or write, then it is passed
 * to ReportManager.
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
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

class EditVipNameCallAlt {
    /**
     * Exceptions escaping fetch are logged and turned into Error(-1) with the no-network string.
     */
    suspend fun request(isSilent: Boolean, map: Map<String, Any>): Result<*> {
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

    private suspend fun fetch(isSilent: Boolean, map: Map<String, Any>): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var call: Call<ResponseBody>? = null
        var httpRequest: Request? = null
        // The holder stays empty when the request carries no RequestRecord tag. Then the safe
        // calls below do nothing, and reportHttpResult receives null.
        val holder = Ref.ObjectRef<RequestRecord?>()
        return try {
            call = ApiClient.get().postRequest(map)
            httpRequest = call.request()
            holder.element = httpRequest?.tag(RequestRecord::class.java)
            holder.element?.isSilent = isSilent
            val response = call.execute()
            // Status codes outside 2xx are not parsed. The HTTP code goes into both the record and
            // the Error, and the message shown is the generic failure string.
            val result = if (!response.isSuccessful) {
                val e = HttpException(response)
                holder.element?.httpCode = e.code()
                holder.element?.errorDetail = e.message()
                Result.Error<Any>(e.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                parseBody(response.body(), holder)
            }
            // Set after the body is parsed, so the reported time includes reading it.
            holder.element?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
            ReportManager.reportHttpResult(holder.element)
            // The result toast is posted either for one particular server code or for an HTTP
            // failure, whatever the isSilent flag is.
            if (holder.element?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(ShowResultToastAlt(response, holder))
            }
            result
        } catch (t: Throwable) {
            Logger4.d("BWU", t)
            // Uses the request captured before execute. If building the call failed, httpRequest
            // is null, so the failure is neither reported nor toasted.
            httpRequest?.tag(RequestRecord::class.java)?.let {
                it.errorDetail = t.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.post(ShowNoNetToastAlt())
            }
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    private fun parseBody(body: ResponseBody?, holder: Ref.ObjectRef<RequestRecord?>): Result<*> {
        return if (body != null) {
            // Closes the body whether parsing succeeds or throws. A null body leads to a null
            // reader, which Gson rejects by throwing, and fetch catches that as Error(-1).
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

        // Parses as a stream. Anything other than a top-level JSON object makes beginObject throw.
        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()
        while (reader.hasNext()) {
            val fieldName = reader.nextName()
            // Unknown fields are skipped with skipValue. A repeated field overwrites the earlier
            // value.
            when (fieldName) {
                "response_status" -> {
                    val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                    // A null status leaves code at -1 and message empty, which yields Error(-1,
                    // "").
                    responseStatus?.let { responseStatus ->
                        code = responseStatus.code
                        message = responseStatus.message
                    }
                }

                "response_data" -> {
                    // Read without a fixed data class, so the shape of response_data is left to
                    // the caller.
                    val typeToken = object : TypeToken<Any>() {}
                    responseData = JsonUtils.getGson().getAdapter(typeToken).read(reader)
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Recorded before branching so that fetch's report and its toast condition see the server
        // code.
        holder.element?.resCode = code

        return if (code == 0) { // 返回内容的字段为空也是把这个置为success处理
            // A code of 0 whose data is absent or JSON null returns a new Any(), so Success never
            // carries null.
            if (responseData == null) {
                Result.Success(Any())  // 请求成功
            } else {
                Result.Success(responseData!!)
            }
        } else {
            // Kept on the record so the later toast can show the server's own message.
            holder.element?.errMsg = message
            Result.Error<Any>(code, message)  // 请求失败
        }
    }

    /**
     * Run on the main thread after an exception in fetch, to show the no-network string.
     */
    class ShowNoNetToastAlt : Runnable {
        override fun run() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
        }
    }

    /**
     * Keeps the response so it can choose, when run, between the server's errMsg on a 2xx status
     * and the generic failure string.
     */
    class ShowResultToastAlt(private val response: Response<ResponseBody>, private val holder: Ref.ObjectRef<RequestRecord?>) :
        Runnable {
        override fun run() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            ToastUtil.show(RcApplication.getInstance(), if (response.isSuccessful) holder.element?.errMsg else RcApplication.getStringRes(R.string.wf))
        }
    }
}
