/*
 * Runs a single POST from `params` on the IO dispatcher and converts the reply into
 * `Result.Success` or `Result.Error`, with the same flow as `HeartbeatSuspendTask`. The request's
 * `RequestRecord` tag is marked silent from `refresh`, gets HTTP or server status, error text and
 * duration, and is then reported. Non-2xx replies skip body parsing. A 2xx JSON envelope succeeds
 * only when `response_status.code` is 0. Toasts go through the main thread, and thrown failures
 * collapse to `Error(-1, a5n string)`.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.ToastUtil

/**
 * The flag and parameter map are fixed per instance, and every `firstLoad` issues a new request.
 */
public class StartTimingPKGroupSuspendTask(
    private val refresh: Boolean, private val params: Map<String, Any?>,
) {

    public suspend fun firstLoad(): Result<Any> {
        // Replaces the static `ReadTracker.readCount` with the inverse of its value divided by 13;
        // the outcome of the call does not use it.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        return try {
            withContext(Dispatchers.IO) {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

                var request: Request? = null

                try {

                    val call = ApiClient.getService().post(
                        ApiParams.buildRequestBody(params)
                    )

                    request = call.request()
                    val requestRecord = request?.tag(RequestRecord::class.java)
                    // Marked before execution, so the report sent afterwards reflects whether this
                    // load was a refresh.
                    requestRecord?.silent = refresh

                    // Synchronous execution on the IO thread; thrown errors fall into the catch
                    // below.
                    val response = call.execute()

                    // HTTP failure: the HTTP code becomes the result code (e.g. 404), the message
                    // is the wf string, and `resCode` is not assigned here.
                    val r = if (!response.isSuccessful) {

                        val e = HttpException(response)
                        requestRecord?.httpCode = e.code()
                        requestRecord?.httpMessage = e.message()

                        Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
                    } else {

                        // Closes the response body after parsing, including when parsing fails.
                        response.body().use { responseBody ->

                            val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())

                            var responseData: Any? = null

                            // Stay at -1 and "" if the envelope lacks `response_status`, producing
                            // `Error(-1, "")`.
                            var code = -1
                            var message = ""

                            reader.beginObject()
                            // Field order does not matter since values are only acted on after
                            // `endObject`; other keys are skipped so the next name read is valid.
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                            .read(reader)?.let {
                                                code = it.code
                                                message = it.error
                                            }
                                    }

                                    "response_data" -> {
                                        // Read without a target type, so objects become maps and
                                        // arrays become lists; a JSON null leaves `responseData`
                                        // null.
                                        responseData = JsonUtils.getGson().getAdapter(
                                            object : TypeToken<Any>() {}
                                        ).read(reader)
                                    }

                                    else -> {
                                        reader.skipValue()
                                    }
                                }
                            }
                            reader.endObject()

                            if (requestRecord != null) {
                                requestRecord.resCode = code
                            }

                            when (code) {

                                0 -> {

                                    // Null data still counts as success, wrapped as a bare
                                    // `Any()`.
                                    if (responseData == null) Result.Success(Any())
                                    else Result.Success(responseData)

                                }

                                else -> {

                                    if (requestRecord != null) {
                                        requestRecord.errMsg = message
                                    }
                                    // Example: status code 34567 with error "x" becomes
                                    // `Error(34567, "x")`, and the toast below shows "x".
                                    Result.Error(code, message)
                                }
                            }
                        }
                    }

                    // Time since `timeStart`, measured with `elapsedRealtime`.
                    if (requestRecord != null) {
                        requestRecord.duration =
                            SystemClock.elapsedRealtime() - requestRecord.timeStart
                    }
                    // Reported on both branches; a missing tag is passed on as null.
                    ReportManager.reportHttpResult(requestRecord)

                    // Status 34567 and HTTP failures are shown to the user as a toast
                    if (requestRecord?.resCode == 34567 || !response.isSuccessful) {
                        // Posted rather than awaited, so the result returns immediately. A 2xx
                        // reply shows the server error message, and an HTTP failure shows the wf
                        // string.
                        MainThreadExecutor.post {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

                            ToastUtil.show(
                                RcApplication.getInstance(),
                                if (response.isSuccessful) requestRecord?.errMsg
                                else RcApplication.getStringById(
                                    R.string.wf
                                )
                            )
                        }
                    }

                    // The parsed or HTTP result goes back to the caller unchanged.
                    return@withContext r
                } catch (e: Throwable) {
                    // Any failure above lands here, whether from the network, JSON parsing or
                    // reporting.
                    Logger4.d("BWU", e)
                    // With no request yet built, nothing is recorded or shown and only the error
                    // is returned.
                    request?.tag(RequestRecord::class.java)?.let { requestRecord ->
                        requestRecord.httpMessage = e.message
                        requestRecord.resCode = -1
                        requestRecord.duration =
                            SystemClock.elapsedRealtime() - requestRecord.timeStart
                        ReportManager.reportHttpResult(requestRecord)
                        MainThreadExecutor.post {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

                            ToastUtil.show(
                                RcApplication.getInstance(), RcApplication.getStringById(
                                    R.string.a5n
                                )
                            )
                        }
                    }
                    // Fixed code -1 with the a5n string, returned with or without a record.
                    return@withContext Result.Error(-1, RcApplication.getStringById(R.string.a5n))
                }
            }
        } catch (e: Throwable) {
            // Handles throwables raised by `withContext` outside the inner try.
            Logger4.d("BWU", e)
            Result.Error(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
