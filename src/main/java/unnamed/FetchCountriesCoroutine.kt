/*
 * Posts the given params through the shared API service on the IO dispatcher and turns the reply
 * into a Result holding a list of CountryGroup entries. The RequestRecord attached as the
 * request's tag is the shared state. It is marked with isCache and filled with HTTP code, status,
 * message and elapsed time. It is then handed to ReportManager.innerReport before any toast is
 * queued. Successful bodies are streamed through parseCountries, whose status decides Success or
 * Error, while HTTP failures become Error with the R.string.rh text. A throwable from the call or
 * from parsing becomes Error(-1) with the R.string.ye text rather than being rethrown.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

suspend fun fetchCountries(isCache: Boolean, params: Map<String, Any?>): Result<List<CountryGroup?>> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            var request: Request? = null
            var t: Throwable? = null
            try {
                val call: Call<ResponseBody> = ApiClient.getService().postRequest(params)
                request = call.request()
                // The tag is read before execute so fromCache is set in time for the report; it is
                // null when no RequestRecord was attached, and every later use checks for that.
                val logger = request?.tag(RequestRecord::class.java)
                if (logger != null) {
                    logger.fromCache = isCache
                }
                // execute blocks the calling thread, which is why the whole body runs on
                // Dispatchers.IO.
                val resp: Response<ResponseBody> = call.execute()
                val result: Result<List<CountryGroup?>>
                if (!resp.isSuccessful) {
                    val error = HttpException(resp)
                    if (logger != null) {
                        logger.httpCode = error.code()
                        logger.httpMessage = error.message()
                    }
                    result =
                        Result.Error<List<CountryGroup?>>(
                            error.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                } else {
                    // parseCountries also writes the body's status into logger.resCode, which the
                    // toast check below reads.
                    result = parseCountries(resp.body(), logger)
                }
                if (logger != null) {
                    // Assumes timeStart was taken from the same elapsedRealtime clock; for example
                    // timeStart 1000 and a current value of 1350 record a duration of 350 ms.
                    logger.duration = SystemClock.elapsedRealtime() - logger.timeStart
                }
                ReportManager.innerReport(logger)
                // A toast is shown for status 34567 or a failed HTTP call
                if ((logger == null || logger.resCode != 34567) && resp.isSuccessful()) {
                    return@withContext result
                }
                // The result is still returned unchanged after the toast is queued, and the logger
                // is passed wrapped in an AtomicReference even when it is null.
                ThreadUtils.postOrRun(CountriesFetchResultToastB(resp, AtomicReference(logger)))
                return@withContext result
            } catch (e: Throwable) {
                t = e
            }
            // Reached only through the catch above, so t is the throwable from building the call,
            // executing it or parsing the body.
            Logger.d("BWU", t)
            // request is still null if postRequest or request() threw, in which case nothing is
            // reported and no toast is posted.
            val logger: RequestRecord? = request?.tag(
                RequestRecord::class.java
            )
            if (logger != null) {
                logger.httpMessage = t?.message
                logger.resCode = -1
                logger.duration = SystemClock.elapsedRealtime() - logger.timeStart
                ReportManager.innerReport(logger)
                ThreadUtils.postOrRun(CountriesFetchNoNetToastB(logger))
            }
            Result.Error<List<CountryGroup?>>(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    } catch (outer: Throwable) {
        // Catches what escapes withContext, including a CancellationException when the coroutine
        // is cancelled, and maps it to the same Error(-1) result.
        Logger.d("BWU", outer)
        Result.Error<List<CountryGroup?>>(
            -1,
            AppRuntime.getStringById(R.string.ye)
        )
    }
}

private fun parseCountries(
    body: ResponseBody?,
    logger: RequestRecord?
): Result<List<CountryGroup?>> {
    // use closes the body when parsing ends, whether by return or by an exception, which then
    // propagates to the catch in fetchCountries.
    body.use {
        // status stays -1 when the object has no response_status field, so such a body ends as
        // Error(-1) with an empty message.
        var status: Int = -1
        var msg = ""
        var countries: List<CountryGroup?>? = null
        val reader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()
        while (reader.hasNext()) {
            val name: String = reader.nextName()
            if ("response_status" == name) {
                val rs = JsonUtils.getGson().getAdapter(
                    ResponseStatus::class.java
                ).read(reader)
                // A JSON null status keeps the earlier values, while a repeated response_status
                // field overwrites them.
                if (rs != null) {
                    status = rs.code
                    msg = rs.error
                }
            } else if ("response_data" == name) {
                countries = JsonUtils.getGson().getAdapter(
                    CountriesListTypeTokenB()
                ).read(reader)
            } else {
                // Unknown top-level fields are skipped whole so the reader stays positioned on the
                // next name.
                reader.skipValue()
            }
        }
        reader.endObject()
        if (logger != null) {
            logger.resCode = status
        }
        // Any non-zero status is an error even if response_data was read, e.g. status 34567 with
        // error text returns Error(34567, text) and makes fetchCountries queue its toast.
        if (status != 0) {
            if (logger != null) {
                logger.httpMsg = msg
            }
            return Result.Error(status, msg)
        }
        // A missing or JSON null response_data under status 0 yields an empty list rather than an
        // error.
        if (countries == null) {
            return Result.Success(
                ArrayList<CountryGroup?>()
            )
        }
        return Result.Success(countries)
    }
}
