/*
 * Builds the country call from params converted by RequestParams.buildMultipartParams, executes it
 * synchronously through Retrofit, and stream-parses the JSON body into a Result. The RequestRecord
 * tagged onto the OkHttp request is shared through logRef. It is marked silent, filled with HTTP
 * code, result code, message and duration, then passed to CacheHelper.reportHttpResult. A non-2xx
 * response or result code 34567 posts ShowNetworkErrorTask, and a thrown error posts ShowNoNetTask
 * instead. call.execute() blocks, so this must run off the main thread, as fetchCountriesOnIo
 * arranges.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime as DN

// Sends the country request with encrypted params and parses the response_status / response_data envelope
suspend fun fetchCountriesRequest(loggedIn: Boolean, params: HashMap<String, Any>): Result<List<CountryGroup>> {
    val logRef: AtomicReference<RequestRecord?> = AtomicReference<RequestRecord?>()
    // Declared outside try so the catch block can still find the request's RequestRecord tag.
    var requestRef: Request? = null

    try {
        val api = ApiClient.getService()
        val multipartParams = RequestParams.buildMultipartParams(params)
        val call: Call<ResponseBody> = api.getCountries(multipartParams)

        requestRef = call.request()
        // The RequestLog is attached to the request as a tag; a missing tag leaves every later
        // logging step a no-op.
        logRef.set(requestRef?.tag(RequestRecord::class.java))
        logRef.get()?.silent = loggedIn

        val resp: Response<ResponseBody> = call.execute()
        var result: Result<List<CountryGroup>>

        // For a non-2xx response, HttpException is built only to read its code and message, and
        // the body is not parsed.
        if (!resp.isSuccessful) {
            val exception = HttpException(resp)
            logRef.get()?.httpCode = exception.code()
            logRef.get()?.errMsg = exception.message()
            result = Result.Error(exception.code(), DN.getStringById(R.string.rh))
        } else {
            result = resp.body().use { body ->
                val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // If the body has no response_status field, these defaults make the result an
                // error with code -1 and an empty message.
                var resultCode = -1
                var resultMessage = ""
                var dataList: List<CountryGroup>? = null

                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val fieldName = jsonReader.nextName()
                    when (fieldName) {
                        "response_status" -> {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                            if (status != null) {
                                resultCode = status.code
                                resultMessage = status.message
                            }
                        }
                        "response_data" -> {
                            // Field order does not matter and unknown fields are skipped, so
                            // {"response_data":[...],"response_status":{"code":0}} still succeeds.
                            dataList = JsonUtils.getGson().getAdapter(CountryListTypeToken()).read(jsonReader)
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()

                logRef.get()?.resCode = resultCode
                // Any nonzero code, including 34567, becomes Result.Error carrying the server's
                // message.
                if (resultCode != 0) {
                    logRef.get()?.message = resultMessage
                    Result.Error(resultCode, resultMessage)
                } else {
                    // A code of 0 with no response_data field yields an empty success list rather
                    // than an error.
                    if (dataList == null) {
                        Result.Success(emptyList<CountryGroup>())
                    } else {
                        Result.Success(dataList)
                    }
                }
            }
        }

        // Duration is measured from the RequestLog startTime up to the end of parsing.
        logRef.get()?.let { entry ->
            entry.duration = SystemClock.elapsedRealtime() - entry.timeStart
        }
        CacheHelper.reportHttpResult(logRef.get())

        // Only code 34567 and HTTP failures raise a toast here; other server error codes reach the
        // caller without one.
        if (logRef.get()?.resCode == 34567 || !resp.isSuccessful) {
            MainThreadExecutor.postOrRun(
                ShowNetworkErrorTask(resp, logRef)
            )
        }

        return result
    } catch (e: Throwable) {
        Logger.d("BWU", e)

        // Only requests that were built and carry a RequestLog are reported; a failure before
        // call.request() is only logged.
        requestRef?.let { req ->
            req.tag(RequestRecord::class.java)?.let { entry ->
                entry.errMsg = e.message
                entry.resCode = -1
                entry.duration = SystemClock.elapsedRealtime() - entry.timeStart
                CacheHelper.reportHttpResult(entry)
                MainThreadExecutor.postOrRun(
                    ShowNoNetTask(entry)
                )
            }
        }

        // This has the same shape as fetchCountriesOnIo's own catch result, so callers see one
        // kind of failure.
        return Result.Error(-1, DN.getStringById(R.string.ye))
    }
}
