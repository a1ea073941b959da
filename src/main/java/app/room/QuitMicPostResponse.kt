/*
 * Sends a POST built from a parameter map through the shared API service on the IO dispatcher, and
 * turns the JSON envelope of the reply into a Result. The request's RequestRecord tag, when there
 * is one, collects keepAlive, HTTP code, result code, error text and elapsed time, and goes to
 * ReportManager on each attempt. Failures the user should see are toasted on the main thread. The
 * inner catch handles failures of the call, parsing and reporting, and the outer one covers
 * anything that escapes withContext.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.Result
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.ToastUtil
import kotlinx.coroutines.Dispatchers
/**
 * Posts params and maps the reply to Result; a failure never escapes, it always ends as
 * Result.Error with code -1 if an exception is thrown.
 */
suspend fun quitMicPostResponse(keepAlive: Boolean, params:Map<String?, Any?>):Result<Any>{
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try{
        withContext(Dispatchers.IO){
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

            // Declared outside the try so the catch can still reach the request's record after
            // execute or parsing throws; it stays null if building the call fails.
            var hhh : Request? = null
            try {

                val call = ApiClient.service().postRequest(ApiParams.buildRequestBody(params))
                hhh = call.request()
                val request = hhh
                // With no RequestRecord tag, share is null and every safe-call update below is
                // skipped.
                var share: RequestRecord? = request?.tag(RequestRecord::class.java)
                share?.keepAlive = keepAlive
                // Blocking execute, so it must run inside withContext on Dispatchers.IO rather than the
                // caller's thread.
                val response = call.execute()
                // On a non-2xx status the record keeps the HTTP code and message, while the caller
                // gets only the generic localized text.
                val result = if (!response.isSuccessful) {
                    val e = HttpException(response)
                    share?.httpCode = e.code()
                    share?.errMsg = e.message()
                    Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
                } else {
                    response.body().use { responseBody ->
                        val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                        // If response_status is absent or null, resultCode stays -1, so the reply
                        // counts as an error with an empty message.
                        var resultCode = -1
                        var errorMessage = ""
                        var data: Any? = null
                        // The body must be a JSON object; field order is free and unknown fields
                        // are skipped.
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if ("response_status" == name) {
                                val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                if (status != null) {
                                    resultCode = status.code
                                    errorMessage = status.error
                                }
                            } else if ("response_data" == name) {
                                // Read untyped, so the value can be a map, list, string, number,
                                // boolean or null.
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()

                        share?.resCode = resultCode
                        // Only code 0 succeeds; e.g. status {code: 5, error: "x"} yields
                        // Result.Error(5, "x") and errMsg "x" in the record.
                        if (resultCode != 0) {
                            share?.errMsg = errorMessage
                            Result.Error(resultCode, errorMessage)
                        } else if (data == null) {
                            // A missing or null response_data still succeeds, carrying a new plain
                            // Any instance.
                            Result.Success(Any::class.java.newInstance())
                        } else {
                            Result.Success(data)
                        }
                    }
                }
                share?.costMillis = SystemClock.elapsedRealtime() - (share?.startMillis
                    ?: 0L)
                ReportManager.reportHttpResult(share)
                // Toast on result code 34567 or an HTTP failure
                if (share?.resCode == 34567 || !response.isSuccessful) {
                    // Toasts must be shown on the main thread, while this block runs on the Dispatchers.IO
                    // context.
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        // After a successful HTTP call the server's error text is shown, otherwise
                        // the generic string.
                        ToastUtil.show(
                            RcApplication.getInstance(), if (response.isSuccessful) share?.errMsg else RcApplication.getStringById(
                                R.string.wf))
                    }
                }
                result
            } catch (th: Throwable) {
                Logger4.d("BWU", th)
                // When the request has a record, it is marked with code -1 and the thrown message,
                // reported, and a generic toast is posted.
                hhh?.tag(RequestRecord::class.java)?.let { record ->
                    record.errMsg = th.message
                    record.resCode = -1
                    record.costMillis = SystemClock.elapsedRealtime() - record.startMillis
                    ReportManager.reportHttpResult(record)
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.a5n))
                    }
                }
                Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    }catch (e:Throwable){
        // Catches anything escaping withContext, including a throw from the inner catch, and
        // returns the same -1 error.
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }

}
