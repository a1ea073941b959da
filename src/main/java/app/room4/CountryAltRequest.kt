/*
 * Sends one blocking POST of the raw params through ApiClient and maps the reply to a Result: an
 * HTTP error, an Error carrying the server's status code and message, or Success with the parsed
 * response_data list. Along the way it fills the RequestRecord found as the OkHttp request's tag
 * (HTTP code, result code, message, duration) and hands it to ReportManager. HTTP failures, result
 * code 34567 and thrown exceptions also post a toast runnable to the main thread.
 */
package app.room4

import android.os.SystemClock
import app.common.ReadTracker
import app.common.RcApplication
import app.bottle.ReportManager
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

suspend fun countryAltRequest(
    isProduction: Boolean,
    params: Map<String, Any?>
): Result<*> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var requestObj: Request? = null
    // The record sits in a ValueHolder so that the posted CountryAltResponseToast reads the same
    // record after this function has returned.
    val record = ValueHolder<RequestRecord?>()
    return try {
        val call = ApiClient.getService().post(params)
        requestObj = call.request()
        record.value = requestObj?.tag(RequestRecord::class.java)
        record.value?.silent = isProduction
        // execute() blocks the current thread until the reply arrives.
        val response = call.execute()
        val result: Result<*>
        if (!response.isSuccessful) {
            val httpException = HttpException(response)
            record.value?.httpCode = httpException.code()
            record.value?.errMsg = httpException.message()
            result = Result.Error<Any>(
                httpException.code(),
                RcApplication.getStringRes(R.string.wf)
            )
        } else {
            result = response.body().use { responseBody ->
                val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                jsonReader.beginObject()
                // The code stays -1 when the body has no response_status, so such a reply ends as
                // an Error with code -1.
                var code: Int = -1
                var messageStr: String = ""
                var dataList: Any? = null
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    if (name == "response_status") {
                        val status = JsonUtils.getGson()
                            .getAdapter(ResponseStatus::class.java).read(jsonReader)
                        status?.let {
                            messageStr = it.message
                            code = it.code
                        }
                    } else if (name == "response_data") {
                        val mdarray = JsonUtils.getGson()
                            .getAdapter(unnamed.CountryListTypeTokenAlt()).read(jsonReader)
                        dataList = mdarray
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                record.value?.resCode = code
                if (code != 0) {
                    record.value?.message = messageStr
                    Result.Error<Any>(code, messageStr)
                } else {
                    // A code of 0 with no response_data yields an empty list rather than null
                    // data.
                    if (dataList == null) {
                        Result.Success(emptyList<Any>())
                    } else {
                        Result.Success(dataList)
                    }
                }
            }
        }
        record.value?.duration = SystemClock.elapsedRealtime() - (record.value?.timeStart ?: 0L)
        ReportManager.reportHttpResult(record.value)
        if (record.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(CountryAltResponseToast(response, record))
        }
        result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // requestObj is null when the failure happened before call.request(), and then nothing is
        // reported and no toast is posted.
        val errorRecord = requestObj?.tag(RequestRecord::class.java)
        errorRecord?.let { rec ->
            rec.errMsg = e.message
            rec.resCode = -1
            rec.duration = SystemClock.elapsedRealtime() - rec.timeStart
            ReportManager.reportHttpResult(rec)
            MainThreadExecutor.post(CountryAltNoNetToast())
        }
        Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
