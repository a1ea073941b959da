/*
 * Sends one POST built from `params` through the shared API service on the IO dispatcher and turns
 * the reply into a `Result`. The `RequestRecord` tag on the request is marked silent when
 * `refresh` is set, filled with HTTP or server status, timing and error text, then passed to
 * `ReportManager`. A non-2xx reply becomes an error carrying the HTTP code. A 2xx body is
 * stream-parsed for `response_status` and `response_data`, and status 0 means success. Toasts are
 * posted to the main thread, and any thrown failure is mapped to `Result.Error(-1, …)`.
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
 * Each `firstLoad` call builds and runs a fresh call from the same `refresh` flag and `params`.
 */
public class HeartbeatSuspendTask(
    private val refresh: Boolean, private val params: Map<String, Any?>,
) {

    public suspend fun firstLoad(): Result<Any> {
        // Rewrites the shared static `ReadTracker.readCount` as the bitwise inverse of itself
        // divided by 13; nothing in the returned result depends on it.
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
                    // Set before the call runs, so the record reported later carries the flag.
                    requestRecord?.silent = refresh

                    // Blocks the IO thread until the reply arrives; any exception goes to the
                    // catch below.
                    val response = call.execute()

                    // Non-2xx path: the body is not parsed and `resCode` is left untouched, so a
                    // 500 yields `Error(500, wf string)`.
                    val r = if (!response.isSuccessful) {

                        val e = HttpException(response)
                        requestRecord?.httpCode = e.code()
                        requestRecord?.httpMessage = e.message()

                        Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
                    } else {

                        // `use` closes the body even if parsing throws.
                        response.body().use { responseBody ->

                            val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())

                            var responseData: Any? = null

                            // Defaults apply when `response_status` is absent: the result is then
                            // `Error(-1, "")`.
                            var code = -1
                            var message = ""

                            reader.beginObject()
                            // Keys may come in any order because both values are only held until
                            // the object ends; unknown keys are skipped to keep the reader
                            // aligned.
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
                                        // An untyped read yields Gson's generic maps, lists,
                                        // strings, numbers or booleans, and gives null for a JSON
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

                                // Example: `{"response_status":{"code":0,"error":""}}` with no
                                // `response_data` gives `Success(Any())`, so callers never see a
                                // null payload.
                                0 -> {

                                    if (responseData == null) Result.Success(Any())
                                    else Result.Success(responseData)

                                }

                                else -> {

                                    if (requestRecord != null) {
                                        requestRecord.errMsg = message
                                    }
                                    // Example: code 7 with error "busy" gives `Error(7, "busy")`,
                                    // and the record gets `resCode` 7 and `errMsg` "busy".
                                    Result.Error(code, message)
                                }
                            }
                        }
                    }

                    // Elapsed time is only meaningful if `timeStart` came from the same monotonic
                    // clock.
                    if (requestRecord != null) {
                        requestRecord.duration =
                            SystemClock.elapsedRealtime() - requestRecord.timeStart
                    }
                    // Runs for both HTTP failures and parsed replies, and also when no record is
                    // tagged.
                    ReportManager.reportHttpResult(requestRecord)

                    // Status 34567 and HTTP failures are shown to the user as a toast
                    if (requestRecord?.resCode == 34567 || !response.isSuccessful) {
                        // Posting lets `firstLoad` return without waiting for the toast. When the
                        // reply is 2xx, the text shown is the server's `errMsg` stored above.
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

                    // Returned whether or not a toast was queued.
                    return@withContext r
                } catch (e: Throwable) {
                    // Catches network errors, malformed JSON and failures in reporting alike.
                    Logger4.d("BWU", e)
                    // When the failure happens before `call.request()`, `request` is null, so no
                    // record is updated, reported or toasted.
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
                    // Callers get the same code and text whether or not a record existed.
                    return@withContext Result.Error(-1, RcApplication.getStringById(R.string.a5n))
                }
            }
        } catch (e: Throwable) {
            // Covers anything thrown out of `withContext` itself.
            Logger4.d("BWU", e)
            Result.Error(-1, RcApplication.getStringById(R.string.a5n))
        }
    }
}
