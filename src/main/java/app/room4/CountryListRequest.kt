/*
 * Posts a body built by ApiParams.buildRequestBody in one blocking call and maps the reply to a
 * Result: an HTTP error, an Error with the server's status code and message, or Success with the
 * response_data list of unnamed.CountryGroup. It fills the RequestRecord tagged on the OkHttp
 * request and reports it to ReportManager. HTTP failures, result code 34567 and thrown exceptions
 * post a toast runnable to the main thread. The holder is shared with CountryResponseToast, which
 * reads the stored message when it runs. countryPostCoroutine runs this on Dispatchers.IO.
 */
package app.room4

import android.os.SystemClock
import app.common.ReadTracker
import app.common.RcApplication
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.CountryInfo
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

/**
 * Fetches the country list from API and returns Result<List<CountryItem>>.
 */
suspend fun countryListRequest(
    isProduction: Boolean,
    params: Map<String, Any?>
): Result<*> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var requestObj: Request? = null
    val holder: ValueHolder<RequestRecord?> = ValueHolder()
    try {
        // build signed request body and create request
        val call = ApiClient.getService().post(
            ApiParams.buildRequestBody(params)
        )
        requestObj = call.request()

        // extract record from request
        holder.value = requestObj?.tag(RequestRecord::class.java)
        // silent only receives the isProduction flag here; this function never reads it back.
        holder.value?.silent = isProduction

        val response = call.execute()

        // if not successful, set error info
        val result: Result<*>
        if (!response.isSuccessful) {
            val apiException = HttpException(response)
            holder.value?.httpCode = apiException.code()
            holder.value?.errMsg = apiException.message()
            result = Result.Error<Any>(apiException.code(), RcApplication.getStringRes(R.string.wf))
        } else {
            // parse response body
            result = response.body().use { body ->
                val jsonReader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // The top-level object is read key by key, so response_status and response_data
                // may come in either order and unknown keys are skipped.
                jsonReader.beginObject()
                var responseCode = -1
                var responseMessage = ""
                var payload: Any? = null
                while (jsonReader.hasNext()) {
                    val key = jsonReader.nextName()
                    if (key == "response_status") {
                        val status = JsonUtils.getGson()
                            .getAdapter(ResponseStatus::class.java).read(jsonReader)
                        // A missing or null status leaves the code at -1, so the result is an
                        // Error with code -1.
                        if (status != null) {
                            responseCode = status.code
                            responseMessage = status.message
                        }
                    } else if (key == "response_data") {
                        val typeToken: TypeToken<List<unnamed.CountryGroup>> = unnamed.CountryListTypeToken()
                        payload = JsonUtils.getGson().getAdapter(typeToken).read(jsonReader)
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                holder.value?.resCode = responseCode
                // Example: status code 5 with message m gives resCode 5, stores m, and returns
                // Error(5, m); code 0 gives Success with the list, or an empty list when
                // response_data is absent.
                if (responseCode != 0) {
                    holder.value?.message = responseMessage
                    Result.Error<Any>(responseCode, responseMessage)
                } else if (payload == null) {
                    Result.Success(emptyList<unnamed.CountryGroup>())
                } else {
                    Result.Success(payload)
                }
            }
        }

        // compute duration
        holder.value?.duration = SystemClock.elapsedRealtime() - (holder.value?.timeStart ?: 0L)
        // If no record was tagged, the report receives null and resCode is null, so a 2xx reply
        // posts no toast.
        ReportManager.reportHttpResult(holder.value)

        // if special response code or failure, schedule toast
        if (holder.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(CountryResponseToast(response, holder))
        }

        return result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // The record is fetched again from the request because the holder may not be set yet when
        // the exception occurs; a null requestObj skips the report and the toast.
        val record = requestObj?.tag(RequestRecord::class.java)
        if (record != null) {
            record.errMsg = e.message
            record.resCode = -1
            record.duration = SystemClock.elapsedRealtime() - record.timeStart
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post(CountryNoNetToast())
        }
        return Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
