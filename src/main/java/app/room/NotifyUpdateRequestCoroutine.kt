/*
 * Posts a body map through the shared API service and turns the streamed JSON reply into a Result.
 * Along the way it stamps duration, codes and messages onto the RequestRecord tagged on the
 * request, then reports that record. Failures become toasts posted to the main thread. The call
 * blocks, so notifyUpdateSuspendCoroutine moves it onto the IO dispatcher.
 */
package app.room

import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import unnamed.Result
import unnamed.RequestRecord
import unnamed.Logger4
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.ApiParams
import unnamed.MainThreadExecutor

internal suspend fun notifyUpdateRequest(flag: Boolean, body: MutableMap<String, Any?>): Result<Any> {
    ReadTracker.touchInt()
    var request: Request? = null
    // This holder is shared with NotifyUpdateResponseToast, which reads errMsg from it after this
    // function returns.
    val holder = ValueHolder<RequestRecord?>()
    return try {
        val call: Call<ResponseBody> = ApiClient.getService().post(ApiParams.buildRequestBody(body))
        request = call.request()
        holder.value = request?.tag(RequestRecord::class.java)
        holder.value?.silent = flag
        val response = call.execute()
        // An HTTP failure such as 404 never reaches the JSON parsing. It yields Error with that
        // code and a fixed string.
        val result = if (!response.isSuccessful) {
            val e = HttpException(response)
            holder.value?.httpCode = e.code()
            holder.value?.exceptionMessage = e.message()
            Result.Error(e.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            response.body().use { responseBody ->
                val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                jsonReader.beginObject()
                // These defaults stand when response_status is missing or null, giving Error(-1,
                // "").
                var resultCode = -1
                var message = ""
                // This name hides the outer retrofit response only within this block. The check
                // after reporting refers to the outer one.
                var response: Any? = null
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    if ("response_status" == name) {
                        val data =
                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                .read(jsonReader)
                        if (data != null) {
                            resultCode = data.code
                            message = data.error
                        }
                    } else if ("response_data" == name) {
                        // The payload is parsed without a type, so it arrives as Gson's generic
                        // maps, lists, strings or numbers. Any other top-level key is skipped.
                        response =
                            JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(jsonReader)
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                holder.value?.resCode = resultCode
                // For example, code 0 with response_data [1,2] gives Success of that list. Code 7
                // with error "x" gives Error(7, "x").
                if (0 == resultCode) {
                    if (response == null) {
                        Result.Success<Any>(Any::class.java.newInstance())
                    } else {
                        Result.Success(response)
                    }
                } else {
                    holder.value?.errMsg = message
                    Result.Error(resultCode, message)
                }
            }
        }
        holder.value?.run {
            duration = SystemClock.elapsedRealtime() - (holder.value?.timeStart ?: 0L)
        }
        ReportManager.reportHttpResult(holder.value)
        // Only server code 34567 or an HTTP failure triggers a toast. Every other outcome is left
        // for the caller to handle.
        if (holder.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(NotifyUpdateResponseToast(response, holder))
        }
        result
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        // If the exception happened before the call existed, request is null. Then no record is
        // reported and no toast appears.
        request?.run {
            tag(RequestRecord::class.java)?.run {
                exceptionMessage = t.message
                resCode = -1
                duration = SystemClock.elapsedRealtime() - timeStart
                ReportManager.reportHttpResult(this)
                MainThreadExecutor.post(NotifyUpdateNoNetToast())
            }
        }
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
