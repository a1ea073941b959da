/*
 * Builds and executes the country call synchronously with the params map passed as is, then reads
 * the JSON envelope field by field. response_status supplies the result code and message, and
 * response_data supplies the group list. Code 0 gives Result.Success, any other code gives
 * Result.Error, and a non-2xx response gives Result.Error with the HTTP code. The tagged
 * RequestRecord collects HTTP code, result code, message and duration, and is reported once for
 * each completed or failed call. ShowNetworkErrorTaskAlt or ShowNoNetTaskAlt then shows a toast;
 * fetchCountriesFallback runs this on the IO dispatcher.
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

// Same request as fetchCountriesRequest, but the params are sent without encryption
suspend fun fetchCountriesRequestAlt(loggedIn: Boolean, params: HashMap<String, Any>): Result<List<CountryGroup>> {
    val logRef: AtomicReference<RequestRecord?> = AtomicReference<RequestRecord?>()
    // Declared outside try so a failure after call.request() can still reach its RequestRecord.
    var requestRef: Request? = null

    try {
        val api = ApiClient.getService()
        val call: Call<ResponseBody> = api.getCountries(params)

        requestRef = call.request()
        // With no RequestLog tag on the request, every later logging step does nothing.
        logRef.set(requestRef?.tag(RequestRecord::class.java))
        // silent takes the caller's loggedIn flag; the not-logged-in path through
        // fetchCountriesFallback passes false.
        logRef.get()?.silent = loggedIn

        val resp: Response<ResponseBody> = call.execute()
        var result: Result<List<CountryGroup>>

        if (!resp.isSuccessful) {
            val exception = HttpException(resp)
            logRef.get()?.httpCode = exception.code()
            logRef.get()?.errMsg = exception.message()
            result = Result.Error(exception.code(), DN.getStringById(R.string.rh))
        } else {
            result = resp.body().use { body ->
                val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // These stay -1 and empty if the body lacks response_status, so such a body
                // becomes an error.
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
                            // Reads the whole array in one pass, and its position relative to
                            // response_status does not matter.
                            dataList = JsonUtils.getGson().getAdapter(CountryListTypeTokenAlt()).read(jsonReader)
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()

                logRef.get()?.resCode = resultCode
                if (resultCode != 0) {
                    logRef.get()?.message = resultMessage
                    Result.Error(resultCode, resultMessage)
                } else {
                    // For example, {"response_status":{"code":0}} with no data yields
                    // Result.Success(emptyList()).
                    if (dataList == null) {
                        Result.Success(emptyList<CountryGroup>())
                    } else {
                        Result.Success(dataList)
                    }
                }
            }
        }

        logRef.get()?.let { entry ->
            entry.duration = SystemClock.elapsedRealtime() - entry.timeStart
        }
        CacheHelper.reportHttpResult(logRef.get())

        // A toast is shown only on HTTP failure or code 34567; a code such as 1 returns an error
        // without one.
        if (logRef.get()?.resCode == 34567 || !resp.isSuccessful) {
            MainThreadExecutor.postOrRun(
                ShowNetworkErrorTaskAlt(resp, logRef)
            )
        }

        return result
    } catch (e: Throwable) {
        Logger.d("BWU", e)

        // Nothing is reported when the request was never built or has no RequestLog.
        requestRef?.let { req ->
            req.tag(RequestRecord::class.java)?.let { entry ->
                entry.errMsg = e.message
                entry.resCode = -1
                // Duration is still measured from timeStart, so failed calls are timed too.
                entry.duration = SystemClock.elapsedRealtime() - entry.timeStart
                CacheHelper.reportHttpResult(entry)
                MainThreadExecutor.postOrRun(
                    ShowNoNetTaskAlt(entry)
                )
            }
        }

        return Result.Error(-1, DN.getStringById(R.string.ye))
    }
}
