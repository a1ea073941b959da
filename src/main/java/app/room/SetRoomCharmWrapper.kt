/*
 * Posts a parameter map on the IO dispatcher and converts the reply into a Result, filling the
 * request's tagged RequestRecord and reporting it through ReportManager. A 2xx reply is read as a
 * JSON object whose response_status code must be 0 for success, with response_data as the payload.
 * Non-2xx replies, parse or network errors and result code 34567 also show a toast posted to the
 * main thread. Errors are returned as Result.Error rather than thrown.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil
import unnamed.ValueHolder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException

/**
 * The silent field on the record takes forceRefresh, and the map is sent as the request body.
 */
suspend fun setRoomCharmWrapper(forceRefresh: Boolean, params: Map<String, Any?>): Result<Any> {
    return try {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            var request: Request? = null
            try {
                val call: Call<ResponseBody> = ApiClient.service().postRequest(ApiParams.buildRequestBody(params))
                request = call.request()
                val requestRecordHolder = ValueHolder<RequestRecord?>()
                // The RequestRecord comes from the built request's tags, and a null record
                // silently disables all bookkeeping below.
                requestRecordHolder.value = (request?.tag(RequestRecord::class.java))
                requestRecordHolder.value?.silent = forceRefresh
                // This is a synchronous call, so it must stay on the IO dispatcher.
                val response = call.execute()
                val result: Result<Any> = if (!response.isSuccessful) {
                    val error = HttpException(response)
                    requestRecordHolder.value?.httpCode = (error.code())
                    requestRecordHolder.value?.failMessage = (error.message())
                    // An HTTP failure carries the status code and the wf string. For example, a
                    // 404 gives Result.Error(404, wf string), and the body is never parsed.
                    Result.Error(error.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    response.body().use { body ->
                        val jr: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        // Without a readable response_status, the -1 default makes the result
                        // Result.Error(-1, "").
                        var code: Int = Integer.valueOf(-1)
                        var msg = ""
                        var data: Any? = null
                        jr.beginObject()
                        while (jr.hasNext()) {
                            val next: String? = jr.nextName()
                            if (next == "response_status") {
                                val responseStatus: ResponseStatus? = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jr)
                                if (responseStatus != null) {
                                    code = responseStatus.code
                                    msg = responseStatus.error
                                }
                            } else if (next == "response_data") {
                                // An anonymous TypeToken<Any> makes Gson build nested maps, lists,
                                // strings, numbers or booleans, as the JSON requires.
                                data = JsonUtils.getGson().getAdapter(object: TypeToken<Any>() {}).read(jr)
                            } else {
                                // Keys other than the two handled ones are skipped so the loop can
                                // read the next name.
                                jr.skipValue()
                            }
                        }
                        // If the JSON is truncated or not an object, these reader calls throw, and
                        // the catch records resCode -1.
                        jr.endObject()
                        requestRecordHolder.value?.resCode = (code)
                        if (code != 0) {
                            requestRecordHolder.value?.errMsg = (msg)
                            Result.Error(code, msg)
                        } else if (data == null) {
                            // Any::class.java.newInstance() creates a plain java.lang.Object, so a
                            // success without response_data gives an empty Object rather than
                            // null.
                            Result.Success(Any::class.java.newInstance() as Any)
                        } else {
                            Result.Success(data)
                        }
                    }
                }
                // Record how long the request took and report it
                requestRecordHolder.value?.let { record ->
                    record.duration = (SystemClock.elapsedRealtime() - record.timeStart)
                }
                ReportManager.reportHttpResult(requestRecordHolder.value)
                // Toast on HTTP failure or on result code 34567
                if (requestRecordHolder.value?.resCode == 34567 || !response.isSuccessful) {
                    MainThreadExecutor.post(object: Runnable {
                        override fun run() {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                if (response.isSuccessful) requestRecordHolder.value?.errMsg
                                else RcApplication.getStringRes(R.string.wf)
                            )
                        }
                    })
                }
                result
            } catch (t: Throwable) {
                Logger4.logError("BWU", t)
                // If the exception came before call.request() ran, request is null and no record
                // is reported.
                val recordRef = request?.tag(RequestRecord::class.java)
                if (recordRef != null) {
                    recordRef.failMessage = (t.message)
                    recordRef.resCode = (-1)
                    // A thrown failure still gets a duration, a -1 result code and its exception
                    // message before it is reported.
                    recordRef.duration = (SystemClock.elapsedRealtime() - recordRef.timeStart)
                    ReportManager.reportHttpResult(recordRef)
                    MainThreadExecutor.post(object: Runnable {
                        override fun run() {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
                        }
                    })
                }
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Failures outside the inner try, such as in withContext, get logged and return the same
        // Result.Error(-1, a5n string).
        Logger4.logError("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
