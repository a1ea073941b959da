/*
 * Performs the same refresh flow as refreshPostSuspend, except that the raw map is passed straight
 * to apiService.refresh without being wrapped into a request body. The call runs on the IO
 * dispatcher and the response envelope is parsed by hand into Success or Error. The request's
 * RequestRecord tag is filled in, reported through ReportManager, and may trigger a main-thread
 * toast. Any Throwable becomes Result.Error(-1) with the a5n string.
 */
package app.room2

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bottle.ReportManager
import retrofit2.HttpException
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.RefreshResponse
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

suspend fun RefreshPostSuspendVariant(requestRecord: Boolean, body: Map<String, Any?>): unnamed.Result<out Any?> {
    // Changes the shared ReadTracker counter (divide by 13, then bit-invert) before leaving the
    // caller's dispatcher.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        return withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Kept outside the try so the failure path can still find the record if execute or
            // parsing throws.
            var request: Request? = null
            try {
                val apiService = ApiClient.getService()
                // The map goes to the service unchanged. Its encoding is left to the service
                // declaration.
                val call = apiService.refresh(body)
                request = call.request()
                var record: RequestRecord? = request?.tag(RequestRecord::class.java)
                // Marks the record with the caller's flag before the call executes, so the report
                // reflects it.
                record?.silent = requestRecord
                val response = call.execute()
                val result: unnamed.Result<out Any?>
                if (response.isSuccessful) {
                    // The body is closed after parsing whether or not reading succeeds.
                    result = response.body().use {
                        val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                        reader.beginObject()
                        // If response_status is absent, code stays -1 and the result is Error(-1,
                        // "").
                        var code = -1
                        var msg = ""
                        var data: RefreshResponse? = null
                        // Streams the object's keys in any order. response_status and
                        // response_data are read with Gson adapters and every other value is
                        // skipped.
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "response_status" -> {
                                    val rs = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(reader)
                                    rs?.let {
                                        code = it.code
                                        msg = it.error
                                    }
                                }
                                "response_data" -> {
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<RefreshResponse>() {})
                                        .read(reader)
                                }
                                else -> {
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()
                        record?.resCode = code
                        // Example: code 0 with response_data present gives Success(data). A code
                        // of 34567 gives Error(34567, msg) and, further down, a toast showing msg.
                        when (code) {
                            // Empty data still counts as success, with a default instance
                            0 -> if (data != null) unnamed.Result.Success(data) else unnamed.Result.Success(RefreshResponse::class.java.newInstance())
                            else -> {
                                record?.message = msg
                                unnamed.Result.Error(code, msg)
                            }
                        }
                    }
                } else {
                    // Non-2xx responses keep their HTTP code on the record. The user sees the
                    // fixed wf string resource.
                    val exception = HttpException(response)
                    record?.httpCode = exception.code()
                    record?.errMsg = exception.message()
                    result = unnamed.Result.Error(exception.code(), RcApplication.getStringById(R.string.wf))
                }
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
                // Sent once per successful execute, after the result and duration are known.
                ReportManager.reportHttpResult(record)
                // The toast condition is a business code of 34567 or an HTTP failure. All other
                // outcomes stay silent.
                if (record?.resCode == 34567 || !response.isSuccessful) {
                    /**
                     * Posted so the toast runs on the main thread. The lambda captures response
                     * and record, which are read again when it runs.
                     */
                    MainThreadExecutor.post(Runnable {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        val context = RcApplication.getInstance()
                        val message = if (response.isSuccessful) {
                            record?.message
                        } else {
                            RcApplication.getStringById(R.string.wf)
                        }
                        ToastUtil.show(context, message)
                    })
                }
                return@withContext result
            } catch (e: Throwable) {
                // Any failure inside the IO block comes here. If a record exists, it is given
                // resCode -1, the exception message and a duration, then reported with a toast.
                Logger.d("BWU", e)
                request?.tag(RequestRecord::class.java)?.let { failedRecord ->
                    failedRecord.errMsg = e.message
                    failedRecord.resCode = -1
                    failedRecord.duration = SystemClock.elapsedRealtime() - failedRecord.timeStart
                    ReportManager.reportHttpResult(failedRecord)
                    MainThreadExecutor.post(Runnable {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.a5n))
                    })
                }
                return@withContext unnamed.Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // A last guard for throws outside the inner block. It logs and returns the same -1 error
        // without reporting anything.
        Logger.d("BWU", e)
        return unnamed.Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
