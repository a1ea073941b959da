/*
 * Runs one blocking visitor-list request on the IO dispatcher and turns its outcome into a Result.
 * An HTTP failure becomes Result.Error with the HTTP code, a nonzero response_status code becomes
 * Result.Error with that code and message, and a zero code becomes Result.Success holding the
 * parsed response_data list. Along the way it fills the RequestRecord tagged on the request and
 * passes it to ReportManager.reportHttpResult. Toasts are posted to the main thread for HTTP
 * failures, status 34567 and thrown failures, and any thrown failure other than cancellation ends
 * as Result.Error(-1, ...).
 */
package app.visitor2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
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
import unnamed.UserProfile

// Requests the visitor list off the main thread, parses the response envelope and reports the request record
suspend fun fetchVisitorsOuter(untrack: Boolean, params: Map<*, *>): Result<Any> {
    // Integer-divides the shared counter by 13 and flips all its bits, so 26 gives 2 and then -3.
    // The value plays no part in the returned Result.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        // execute() below blocks its thread, so the whole exchange runs on Dispatchers.IO, and the
        // lambda's value becomes this function's return value.
        return withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Declared outside the inner try so that the catch can still reach the request's
            // RequestRecord tag when execution or parsing throws.
            var apiRequest: Request? = null
            try {
                val requestBodyParams = ApiParams.buildRequestBody(params as Map<String, Any>)
                val observable = ApiClient.getService().getVisitorList(requestBodyParams)

                apiRequest = observable.request()
                // The record is whatever RequestRecord is attached as the request's tag and may be
                // null, so every later write to it is null-safe and is skipped when it is absent.
                var record: RequestRecord? = apiRequest?.tag(RequestRecord::class.java)
                record?.silent = untrack
                val response = observable.execute()
                val result: Result<Any> = if (!response.isSuccessful) {
                    val e = HttpException(response)
                    record?.httpCode = e.code()
                    record?.errMsg = e.message()
                    Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Starts at -1, so an envelope without response_status, or whose status is
                        // JSON null, ends as Result.Error(-1, "").
                        var errrorCode = -1
                        var errorMsg = ""
                        var payload: MutableList<UserProfile?>? = null
                        while (reader.hasNext()) {
                            val todo = reader.nextName()
                            if ("response_status" == todo) {
                                val responseStatus =
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(reader)
                                if (responseStatus != null) {
                                    errrorCode = responseStatus.code
                                    errorMsg = responseStatus.error
                                }
                            } else if ("response_data" == todo) {
                                // The subclass keeps the generic list type at runtime, which Gson
                                // needs to build an adapter for a list of UserProfile.
                                val typeToken: TypeToken<MutableList<UserProfile?>?> =
                                    VisitorListTypeToken()
                                val adapter =
                                    JsonUtils.getGson().getAdapter<MutableList<UserProfile?>?>(
                                        typeToken
                                    )
                                payload = adapter.read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record?.resCode = errrorCode
                        if (errrorCode != 0) {
                            record?.message = errorMsg
                            Result.Error(errrorCode, errorMsg)
                        } else if (payload == null) {
                            Result.Success<Any>(ArrayList<Any>())
                        } else {
                            Result.Success<Any>(payload)
                        }
                    }
                }
                // Runs after either branch has built its result, so successful and HTTP-failed
                // requests are each reported once, with their duration measured on the
                // elapsed-realtime clock.
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
                ReportManager.reportHttpResult(record)
                // Status 34567 or an HTTP failure is shown to the user
                if (record?.resCode == 34567 || !response.isSuccessful) {
                    /**
                     * Toasts have to be shown on the main thread. For status 34567 the text is the
                     * record's message, which was set above because that code is nonzero. For an
                     * HTTP failure the text is the generic string.
                     */
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        val msg =
                            if (response.isSuccessful) record?.message else RcApplication.getStringById(
                                R.string.wf
                            )
                        ToastUtil.show(RcApplication.getInstance(), msg)
                    }
                }

                return@withContext result
            } catch (throwable: Throwable) {
                Logger4.log("BWU", throwable)
                // If the throw came before the request existed, or the request has no
                // RequestRecord, nothing is reported and no toast is shown, though the error
                // result is still returned.
                if (apiRequest != null) {
                    val recordTmp = apiRequest.tag(RequestRecord::class.java)
                    if (recordTmp != null) {
                        recordTmp.errMsg = throwable.message
                        recordTmp.resCode = -1
                        recordTmp.duration = SystemClock.elapsedRealtime() - recordTmp.timeStart
                        ReportManager.reportHttpResult(recordTmp)

                        MainThreadExecutor.post {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                RcApplication.getStringById(R.string.a5n)
                            )
                        }
                    }
                }
                return@withContext Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (throwable: Throwable) {
            // Cancellation is rethrown so that the caller's coroutine stops. Other throws that
            // escape withContext are logged and mapped to the same error, without a report or a
            // toast.
            if (throwable is CancellationException) throw throwable
            Logger4.log("BWU", throwable)
            return Result.Error(-1, RcApplication.getStringById(R.string.a5n))
        }
}
