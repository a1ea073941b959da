/*
 * Executes one blocking POST of the given parameters and turns its outcome into a Result. The
 * call's RequestRecord tag, kept in a ValueHolder, collects the HTTP code, body code, message,
 * error and duration for ReportManager. When a toast is needed, the holder is passed on to
 * ResponseToastTask. Any throwable becomes Error(-1) with the a5n string.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import okhttp3.ResponseBody
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

class PostRequestCoroutine(private val forceRefresh: Boolean, private val requestParams: Map<String, Any>) {

    operator fun invoke(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var request: Request? = null
        try {
            val call = ApiClient.getService().post(ApiParams.buildRequestBody(requestParams))
            request = call.request()
            val holder = ValueHolder<RequestRecord?>()
            // The holder stays empty when the request carries no RequestRecord tag, and every
            // record update below is then skipped.
            holder.value = request?.tag(RequestRecord::class.java)
            holder.value?.silent = forceRefresh

            val response = call.execute()
            val result = if (response.isSuccessful) {
                // use closes the body after parsing, even when parsing throws.
                response.body().use { parseResponse(it, holder) }
            } else {
                val httpException = HttpException(response)
                holder.value?.httpCode = httpException.code()
                holder.value?.errMsg = httpException.message()
                Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
            }
            //统计
            holder.value?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
            }
            ReportManager.reportHttpResult(holder.value)
            // A toast is posted for HTTP failures and for body code 34567; ResponseToastTask then
            // shows either the body message or the wf string.
            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(ResponseToastTask(response, holder))
            }
            return result
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            //统计
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.post(NetErrorToastTask())
            }
        }
        return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }

    private fun parseResponse(responseBody: ResponseBody?, holder: ValueHolder<RequestRecord?>): Result<Any> {
        // These defaults remain when the envelope lacks response_status: code stays -1, so the
        // result is Error(-1) with an empty message.
        var code = -1
        var message = ""
        var dataList: Any? = null

        val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "response_status" -> {
                    val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                    responseStatus?.let {
                        code = it.code
                        message = it.error
                    }
                }
                "response_data" -> {
                    // Reading as Any lets Gson build generic maps, lists and primitives, so the
                    // data is not bound to one model class.
                    dataList = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {})
                        .read(jsonReader)
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        holder.value?.resCode = code
        // Only code 0 is success; for example, status {code:5, error:"busy"} gives Error(5,
        // "busy") and stores busy as the record's message.
        return if (code != 0) {
            holder.value?.message = message
            Result.Error(code, message)
        } else {
            // A null or missing response_data still yields Success, with a bare Any() so callers
            // never receive null.
            if (dataList == null) Result.Success(Any()) else Result.Success(dataList)
        }
    }

}
