/*
 * Fetches banners as a suspend function of a coroutine scope and runs the whole blocking HTTP
 * exchange on the IO dispatcher. The RequestRecord tagged on the request collects the HTTP code,
 * server status, message and timing, and is handed to ReportManager once the outcome is known. The
 * JSON body is read as a stream, and response_status decides between an error and a success
 * carrying response_data. A toast is also posted through ThreadUtils for non-2xx responses, for
 * status 34567 and, when a record is attached, for thrown exceptions.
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
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * Posts the banner request on the IO dispatcher and parses the status and data from the response.
 */
class BannerFetchLauncherAlt(
    val useCache: Boolean,
    val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<List<BannerItem>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<BannerItem>> {

        CallCounter.readCount = (CallCounter.readCount / 13).inv()

        try {

            return withContext(Dispatchers.IO) {

                CallCounter.readCount = (CallCounter.readCount / 13).inv()

                // Declared outside the try so the catch can still reach the RequestRecord tag when
                // execute or parsing throws.
                var request: Request? = null

                try {
                    val apiService = ApiClient.getService()
                    val call: Call<ResponseBody> = apiService.post(params)

                    // The RequestRecord comes from the request's tag; if none is attached, every
                    // later record write and the duration step are skipped, and reportHttpResult
                    // receives null.
                    request = call.request()
                    val tempLogHolder = AtomicReference<RequestRecord?>()
                    val requestLogEntry = request?.tag(RequestRecord::class.java)
                    tempLogHolder.set(requestLogEntry)
                    requestLogEntry?.silent = useCache

                    // execute blocks this thread until the response arrives, which is why the
                    // whole block runs on Dispatchers.IO.
                    val response = call.execute()

                    val restResult: Result<List<BannerItem>>

                    if (!response.isSuccessful) {
                        // HttpException exposes the status of a non-2xx response, and that code
                        // (for example 500) becomes the error code alongside the R.string.rh text;
                        // the body is not parsed.
                        val restError = HttpException(response)
                        tempLogHolder.get()?.httpCode = restError.code()
                        tempLogHolder.get()?.errorDetail = restError.message()

                        val code = restError.code()
                        val msg = AppRuntime.getStringById(R.string.rh)

                        restResult = Result.Error(code, msg)

                    } else {
                        response.body().use { body ->

                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()

                            // These defaults apply when fields are absent: with no
                            // response_status, or a null one, the result is Error(-1) with an
                            // empty message.
                            var code = -1
                            var msg = ""
                            var resultData: List<BannerItem>? = null

                            while (reader.hasNext()) {
                                val name = reader.nextName()

                                // Fields may arrive in any order, and unknown names are skipped as
                                // whole values so the reader stays aligned.
                                when (name) {
                                    "response_status" -> {
                                        val statusObj = JsonUtils.getGson()
                                            .getAdapter(ResponseStatus::class.java)
                                            .read(reader)

                                        if (statusObj != null) {
                                            code = statusObj.code
                                            msg = statusObj.message
                                        }
                                    }
                                    "response_data" -> {
                                        val typeToken = object : TypeToken<List<BannerItem>>() {}
                                        resultData = JsonUtils.getGson().getAdapter(typeToken)
                                            .read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }

                            reader.endObject()

                            tempLogHolder.get()?.resCode = code

                            // Any nonzero status, for example code 5 with message m, becomes
                            // Error(5, m), and m is stored as serverMessage for the toast.
                            if (code != 0) {
                                tempLogHolder.get()?.serverMessage = msg
                                restResult = Result.Error(code, msg)
                            } else {
                                // Status 0 with response_data missing or null still succeeds, with
                                // an empty list.
                                if (resultData != null) {
                                    restResult = Result.Success(resultData)
                                } else {
                                    val emptyList = emptyList<BannerItem>()
                                    restResult = Result.Success(emptyList)
                                }
                            }
                        }
                    }

                    if (tempLogHolder.get() != null) {
                        val endTime = SystemClock.elapsedRealtime()
                        // duration is the milliseconds from timeStart to now on the
                        // elapsedRealtime clock, for example 1500 - 1200 = 300.
                        tempLogHolder.get()?.duration = endTime - (tempLogHolder.get()?.timeStart ?: 0L)
                    }

                    ReportManager.reportHttpResult(tempLogHolder.get())

                    // Result code 34567 or a failed HTTP call is shown to the user
                    val hasError = tempLogHolder.get()?.resCode == 34567

                    if (hasError || !response.isSuccessful) {
                        val toastRunnable = Runnable {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            val context = AppRuntime.getInstance()
                            // The branch is checked again inside the Runnable. A 2xx response only
                            // gets here with resCode 34567, so the server message is shown;
                            // otherwise the R.string.rh text is shown.
                            val msg = if (response.isSuccessful) {
                                tempLogHolder.get()?.serverMessage
                            } else {
                                AppRuntime.getStringById(R.string.rh)
                            }
                            ToastUtils.show(context, msg)
                        }
                        ThreadUtils.post(toastRunnable)
                    }

                    return@withContext restResult

                } catch (exception: Throwable) {
                    Logger.d("BWU", exception)

                    // Without a request, for example when getService or post throws, nothing is
                    // reported and no toast is posted, but the error result is still returned.
                    if (request != null) {
                        val logEntry = request.tag(RequestRecord::class.java)
                        if (logEntry != null) {
                            logEntry.errorDetail = exception.message
                            logEntry.resCode = -1
                            logEntry.duration = SystemClock.elapsedRealtime() - logEntry.timeStart

                            ReportManager.reportHttpResult(logEntry)

                            val toastRunnable = Runnable {
                                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                                ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                            }
                            ThreadUtils.post(toastRunnable)
                        }
                    }

                    val errorMsg = AppRuntime.getStringById(R.string.ye)
                    return@withContext Result.Error(-1, errorMsg)
                }
            }

        } catch (e: Throwable) {
            // Reached if withContext itself throws or the inner catch throws while reporting; the
            // same Error(-1) is returned with no report or toast.
            Logger.d("BWU", e)
            val errorMsg = AppRuntime.getStringById(R.string.ye)
            return Result.Error(-1, errorMsg)
        }
    }
}
