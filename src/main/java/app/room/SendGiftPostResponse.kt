/*
 * Posts a parameter map through the shared API service on the IO dispatcher and converts the reply
 * envelope into a Result whose success value is a string-keyed map. Bookkeeping for the request
 * lives on its RequestRecord tag, if one exists, and is reported to ReportManager after each
 * attempt, whether it succeeded or failed. Toasts for failures are posted to the main thread.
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
 * Same flow as quitMicPostResponse, except response_data is read as a string-keyed map; any thrown
 * failure still ends as Result.Error(-1).
 */
suspend fun sendGiftPostResponse(keepAlive: Boolean, params:Map<String?, Any?>):Result<Any>{
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try{
        withContext(Dispatchers.IO){
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

            // Kept outside the try so the catch can look up the record of a request that was
            // already built.
            var hhh : Request? = null
            try {

                val call = ApiClient.service().postRequest(ApiParams.buildRequestBody(params))
                hhh = call.request()
                val request = hhh
                var share: RequestRecord? = request?.tag(RequestRecord::class.java)
                // keepAlive is stored only on the record; it does not change the call made here.
                share?.keepAlive = keepAlive
                // Blocking call, made only inside the Dispatchers.IO context.
                val response = call.execute()
                // Non-2xx: the record gets the HTTP code and message; the caller gets the generic
                // localized text.
                val result: Result<Any> = if (!response.isSuccessful) {
                    val e = HttpException(response)
                    share?.httpCode = e.code()
                    share?.errMsg = e.message()
                    Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
                } else {
                    // use closes the body once the envelope is read or parsing fails.
                    response.body().use { responseBody ->
                        val reader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                        var resultCode = -1
                        var errorMessage = ""
                        var data: Any? = null
                        // Walks the top-level object, keeping response_status and response_data
                        // and skipping every other field whatever its position.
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
                                // Parsed as Map<String, Any>, so every success value of this
                                // function is a map.
                                data = JsonUtils.getGson().getAdapter(object : TypeToken<Map<String, Any>>() {}).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()

                        share?.resCode = resultCode
                        // Any code other than 0 is an error carrying the server's message, e.g.
                        // code 7 gives Result.Error(7, message).
                        if (resultCode != 0) {
                            share?.errMsg = errorMessage
                            Result.Error(resultCode, errorMessage)
                        } else if (data == null) {
                            // A missing response_data is reported as an empty map.
                            Result.Success(emptyMap<String, Any>())
                        } else {
                            Result.Success(data)
                        }
                    }
                }
                // Elapsed time is elapsedRealtime minus the record's startMillis.
                share?.costMillis = SystemClock.elapsedRealtime() - (share?.startMillis
                    ?: 0L)
                // Reporting happens before the toast check and receives null when no record
                // exists.
                ReportManager.reportHttpResult(share)
                // Toast on result code 34567 or an HTTP failure
                if (share?.resCode == 34567 || !response.isSuccessful) {
                    // Posted because this code runs on an IO thread and toasts need the main
                    // thread.
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        ToastUtil.show(
                            RcApplication.getInstance(), if (response.isSuccessful) share?.errMsg else RcApplication.getStringById(
                                R.string.wf))
                    }
                }
                // The result computed above is returned unchanged whatever the toast branch did.
                result
            } catch (th: Throwable) {
                Logger4.d("BWU", th)
                // A thrown failure marks the record with -1 and the exception message, reports it,
                // and toasts the generic string; without a record only logging happens.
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
                // Every exception maps to the same -1 error, so callers cannot tell network, parse
                // and reporting failures apart.
                Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    }catch (e:Throwable){
        // Reached by throws escaping withContext, such as one from the inner catch block.
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
