/*
 * Performs one blocking POST of params on the IO dispatcher and converts the reply into a Result.
 * A 2xx body is read incrementally as a JSON object: response_status gives the code and message,
 * response_data becomes the payload, and any other key is skipped. The RequestRecord tagged onto
 * the request records the outcome and duration, is reported through ReportManager, and determines
 * whether a toast Runnable is posted to the main thread. Any throwable results in Result.Error(-1)
 * with the a5n string.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder
import unnamed.getApi

/**
 * forceRefresh only sets the record's silent flag; the request body depends on params alone.
 */
suspend fun StartCallFansPostLauncher(
    forceRefresh: Boolean,
    params: Map<String,Any?>
): Result<Any?> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Kept outside the inner try so the catch can find the tagged record; it remains null
            // when creating the call fails.
            var pj: Request? = null
            try {
                val call = getApi().postRequest(ApiParams.buildRequestBody(params))
                pj = call.request()
                // The toast later reads the record's message through this holder when it executes.
                val bi = ValueHolder<RequestRecord?>()
                bi.value = pj?.tag(RequestRecord::class.java)
                bi.value?.silent = forceRefresh
                val response = call.execute()
                // For an HTTP failure, the code and message are taken from HttpException; for
                // example, status 404 becomes Result.Error(404, wf string).
                val result: Result<Any?> = if (!response.isSuccessful) {
                    val e = HttpException(response)
                    bi.value?.httpCode = e.code()
                    bi.value?.httpMessage = e.message()
                    Result.Error(
                        e.code(),
                        RcApplication.getStringRes(R.string.wf)
                    )
                } else {
                    // use releases the body even if reading throws.
                    response.body().use { body ->
                        val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        jsonReader.beginObject()
                        var rspStatus = ""
                        var rspData: Any? = null
                        // If response_status is absent or JSON null, these values survive and the
                        // result is Result.Error(-1, "").
                        var rspCode = -1
                        while (jsonReader.hasNext()) {
                            val fieldName = jsonReader.nextName()
                            if (fieldName == "response_status") {
                                val rsp = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                                if(rsp!=null){
                                    rspCode = rsp.code
                                    rspStatus = rsp.message
                                }
                            } else if (fieldName == "response_data") {
                                rspData = JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(jsonReader)
                            } else {
                                jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        //code!=0,有错误信息直接返回
                        bi.value?.resCode = rspCode
                        // A nonzero code fails the call: {code:3, message:"denied"} gives
                        // Result.Error(3, "denied") and saves "denied" on the record.
                        if (rspCode != 0) {
                            bi.value?.message = rspStatus
                            Result.Error(rspCode, rspStatus)
                        } else if (rspData == null) {
                            Result.Success(Any())
                        } else {
                            Result.Success(rspData)
                        }
                    }
                }
                bi.value?.apply {
                    duration = SystemClock.elapsedRealtime() - timeStart
                }
                ReportManager.reportHttpResult(bi.value)
                // Only HTTP failures and resCode 34567 produce a toast; other error codes return
                // without one.
                if (bi.value?.resCode == 34567 || !response.isSuccessful) {
                    MainThreadExecutor.post(StartCallFansResponseToast(response = response, holder = bi))
                }
                result
            } catch (t: Throwable) {
                Logger4.d("BWU", t)
                pj?.tag(RequestRecord::class.java)?.let {
                    it.httpMessage = t.message
                    it.resCode = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    ReportManager.reportHttpResult(it)
                    MainThreadExecutor.post(StartCallFansNoNetToast())
                }
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
