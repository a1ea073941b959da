/*
 * Sends a refresh request on the IO dispatcher, reads the JSON envelope field by field and turns
 * it into a Result. The request body is first built from the map with ApiParams.buildRequestBody.
 * While the call runs, the RequestRecord tag on the OkHttp request collects the silent flag,
 * codes, messages and duration. The record then goes to ReportManager, and some outcomes also post
 * a toast on the main thread. Any Throwable ends as Result.Error with code -1 and is not rethrown.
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
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.RefreshResponse
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

suspend fun refreshPostSuspend(
    requestRecord: Boolean,
    body: Map<String, Any?>
): unnamed.Result<out Any?> {
    // Updates the shared ReadTracker counter by dividing it by 13 and bit-inverting it. The same
    // step repeats on the IO thread and inside each posted toast.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        return withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Declared outside the try so the catch block can still reach the RequestRecord tag
            // when the failure comes after the call was built.
            var request: Request? = null
            try {
                val apiService = ApiClient.getService()
                val call = apiService.refresh(ApiParams.buildRequestBody(body))
                request = call.request()
                // The record comes from the request's tag. If no tag is attached, the record
                // updates below do nothing and the report call receives null.
                var record: RequestRecord? = request?.tag(RequestRecord::class.java)
                record?.silent = requestRecord
                // The blocking execute is acceptable because this block runs on Dispatchers.IO.
                val response = call.execute()
                val result: unnamed.Result<out Any?>
                if (response.isSuccessful) {
                    // use closes the response body once parsing ends, even if reading throws.
                    result = response.body().use {
                        val reader = JsonUtils.getGson().newJsonReader(it?.charStream())
                        reader.beginObject()
                        // These defaults stay when the envelope has no response_status field, so
                        // the result becomes Error(-1, "").
                        var code: Int = -1
                        var msg = ""
                        var data: RefreshResponse? = null
                        // Fields are handled one at a time, so key order does not matter, and
                        // unknown keys are skipped rather than failing the parse.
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
                        // Example: {code: 5, error: "x"} in response_status gives Error(5, "x")
                        // and stores "x" on the record, where the toast check below can read it.
                        when (code) {
                            0 ->
                                if (data != null){
                                    unnamed.Result.Success(data)
                                } else {
                                    // Empty data still counts as success, with a default instance
                                    unnamed.Result.Success(RefreshResponse::class.java.newInstance())
                                }
                            else -> {
                                record?.message = msg
                                unnamed.Result.Error(code, msg)
                            }

                        }
                    }
                } else {
                    // For an HTTP-level failure the status code is kept, but the message shown to
                    // the user is the fixed wf string resource, not anything from the body.
                    val exception = HttpException(response)
                    record?.httpCode = exception.code()
                    record?.errMsg = exception.message()
                    result = unnamed.Result.Error(exception.code(), RcApplication.getStringById(R.string.wf))
                }
                record?.duration = SystemClock.elapsedRealtime() - (record?.timeStart ?: 0L)
                // Reporting happens only after the result is settled, so the record carries the
                // final codes and duration.
                ReportManager.reportHttpResult(record)
                // A toast appears for HTTP failures and for business code 34567. For 34567 the
                // text is the server error message saved on the record.
                if (record?.resCode == 34567 || !response.isSuccessful) {
                    /**
                     * Toasts must be shown from the main thread, so they are posted here instead
                     * of being shown from the IO thread.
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
                // Network, parsing and reflection errors all land here. The record is completed
                // with resCode -1 and the exception message before it is reported.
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
                // The same -1 error with the a5n string is returned whether or not a record was
                // found.
                return@withContext unnamed.Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Catches anything thrown outside the inner try, such as by withContext itself. It returns
        // the -1 error without reporting or showing a toast.
        Logger.d("BWU", e)
        return unnamed.Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
