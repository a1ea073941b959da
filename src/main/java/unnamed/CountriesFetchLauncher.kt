/*
 * Loads country groups as a suspend function of a coroutine scope. On the IO dispatcher, params
 * are turned into multipart parameters and posted with a blocking call. The RequestRecord tagged
 * on the request collects the HTTP code, server status, message and duration before ReportManager
 * receives it. The streamed JSON body yields a Result: status 0 gives the response_data list, and
 * any other status gives an error with the server message. A toast is posted through ThreadUtils
 * for non-2xx responses, for status 34567 and, when a record exists, for thrown exceptions.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * Posts the encrypted countries request on the IO dispatcher and parses the status and data from the response.
 */
class CountriesFetchLauncher(
    val useCache: Boolean,
    val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<List<CountryGroup>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<CountryGroup>> {

        CallCounter.readCount = (CallCounter.readCount / 13).inv()

        try {

            return withContext(Dispatchers.IO) {

                CallCounter.readCount = (CallCounter.readCount / 13).inv()

                // Kept outside the try so the catch can find the tagged record of a request that
                // was already built.
                var requestObj: Request? = null

                try {

                    val apiService = ApiClient.getService()
                    // A throw here happens before any request exists, so it is neither recorded
                    // nor shown as a toast, only returned as Error(-1).
                    val requestParams = RequestParams.buildMultipartParams(params)
                    val apiCall = apiService.post(requestParams)

                    requestObj = apiCall.request()
                    val logContainer = AtomicReference<RequestRecord?>()
                    // If the request has no RequestRecord tag, the holder stays null and every
                    // record write below does nothing.
                    val localLog = requestObj?.tag(RequestRecord::class.java)
                    logContainer.set(localLog)
                    localLog?.silent = useCache

                    val serverResponse = apiCall.execute()
                    val outcome: Result<List<CountryGroup>>

                    if (!serverResponse.isSuccessful) {
                        // For a non-2xx response, for example HTTP 404, the result is Error(404)
                        // with the R.string.rh text, and the body is not parsed.
                        val err = HttpException(serverResponse)

                        logContainer.get()?.httpCode = err.code()
                        logContainer.get()?.errorDetail = err.message()

                        val code = err.code()
                        val msg = AppRuntime.getStringById(R.string.rh)

                        outcome = Result.Error(code, msg)

                    } else {

                        serverResponse.body().use { body ->

                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()

                            // statusCode starts at -1, so a body with no response_status, or a
                            // null one, yields Error(-1) with an empty message.
                            var statusCode = -1
                            var statusMsg = ""
                            var dataList: List<CountryGroup>? = null

                            while (reader.hasNext()) {
                                val key = reader.nextName()

                                // Keys are read in any order, and anything other than the two
                                // known fields is skipped as a whole value.
                                when (key) {
                                    "response_status" -> {
                                        val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                        status?.let {
                                            statusCode = it.code
                                            statusMsg = it.message
                                        }
                                    }
                                    "response_data" -> {
                                        val type = object : TypeToken<List<CountryGroup>>() {}
                                        val adapter = JsonUtils.getGson().getAdapter(type)
                                        dataList = adapter.read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()

                            // resCode keeps the parsed server status, both for the report and for
                            // the 34567 check.
                            logContainer.get()?.resCode = statusCode

                            // Status 0 succeeds, with an empty list when response_data is missing
                            // or null; for example, status 0 with two groups gives Success of
                            // those two.
                            if (statusCode == 0) {
                                if (dataList == null) {
                                    outcome = Result.Success(emptyList<CountryGroup>())
                                } else {
                                    outcome = Result.Success(dataList)
                                }
                            } else {
                                // Only error statuses store the server message, which is the text
                                // a 34567 toast shows.
                                logContainer.get()?.serverMessage = statusMsg
                                outcome = Result.Error(statusCode, statusMsg)
                            }
                        }
                    }

                    if (logContainer.get() != null) {
                        val endTime = SystemClock.elapsedRealtime()
                        // duration is the elapsed milliseconds since timeStart on the
                        // elapsedRealtime clock, for example 9000 - 8400 = 600.
                        logContainer.get()?.duration = endTime - (logContainer.get()?.timeStart ?: 0L)
                    }

                    ReportManager.reportHttpResult(logContainer.get())

                    // Result code 34567 or a failed HTTP call is shown to the user
                    var showError = false
                    // On a 2xx response, only server status 34567 triggers a toast; other error
                    // statuses return without one.
                    if (logContainer.get() != null && logContainer.get()!!.resCode == 34567) {
                        showError = true
                    }

                    if (showError || !serverResponse.isSuccessful) {
                        val errRunnable = Runnable {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            val context = AppRuntime.getInstance()
                            // Inside the Runnable, a 2xx response means the 34567 case, so
                            // serverMessage is shown; otherwise the R.string.rh text is shown.
                            val msg = if (serverResponse.isSuccessful) {
                                logContainer.get()?.serverMessage
                            } else {
                                AppRuntime.getStringById(R.string.rh)
                            }
                            ToastUtils.show(context, msg)
                        }
                        ThreadUtils.post(errRunnable)
                    }

                    return@withContext outcome

                } catch (t: Throwable) {

                    // Parsing errors after a 2xx response, failures from execute and errors from
                    // buildMultipartParams all end here.
                    Logger.d("BWU", t)

                    if (requestObj != null) {
                        val logEntry = requestObj.tag(RequestRecord::class.java)
                        if (logEntry != null) {
                            logEntry.errorDetail = t.message
                            logEntry.resCode = -1

                            val endTime = SystemClock.elapsedRealtime()
                            logEntry.duration = endTime - logEntry.timeStart

                            ReportManager.reportHttpResult(logEntry)

                            val netErrRunnable = Runnable {
                                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                            }
                            ThreadUtils.post(netErrRunnable)
                        }
                    }

                    val errorMsg = AppRuntime.getStringById(R.string.ye)
                    return@withContext Result.Error(-1, errorMsg)
                }
            }
        } catch (fallbackErr: Throwable) {
            // Catches throws that escape the inner catch, for example from reportHttpResult there,
            // and returns the same Error(-1) without a toast.
            Logger.d("BWU", fallbackErr)

            val fallbackMsg = AppRuntime.getStringById(R.string.ye)
            return Result.Error(-1, fallbackMsg)
        }
    }
}
