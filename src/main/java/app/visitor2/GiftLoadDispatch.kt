/*
 * Sends a gift request through the shared API service on the IO dispatcher, streams the JSON reply
 * into a Result, and fills the request's RequestRecord tag with code, message and duration before
 * ReportManager gets it. Keys are read one by one: response_status supplies code and message,
 * response_data becomes a GiftBundle, and all other keys are skipped. HTTP failures and record
 * code 34567 post a GiftSuccessTask toast to the main thread, while thrown failures post
 * GiftNoNetTask.
 */
package app.visitor2

import unnamed.Logger4
import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import unnamed.Result
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.MainThreadExecutor
import unnamed.GiftBundle

suspend fun giftLoadDispatch(isRetry: Boolean, params: Map<String, Any?>): Result<GiftBundle> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        // call.execute() blocks, so all network work runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            var rq: Request? = null
            try {
                val call: Call<ResponseBody> = ApiClient.getService().post(params)
                rq = call.request()
                val requestRecordValue = ValueHolder<RequestRecord?>()
                // The record is read from the request's tag, so it is null when none was attached,
                // and later uses check for that.
                requestRecordValue.value = rq?.tag(RequestRecord::class.java)
                requestRecordValue.value?.encrypt = isRetry
                val response: Response<ResponseBody> = call.execute()
                val result = if (response.isSuccessful) {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var message = ""
                        // statusCode stays -1 when response_status is absent or reads as null, so
                        // such a reply becomes Error(-1) with an empty message.
                        var statusCode = -1
                        var data: GiftBundle? = null;
                        // A repeated key overwrites the earlier value. beginObject throws when the
                        // top level is not an object, which lands in the catch below.
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if ("response_status" == name) {
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    ?.let {
                                        statusCode = it.code
                                        message = it.message
                                    }
                            } else if ("response_data" == name) {
                                data = JsonUtils.getGson().getAdapter(GiftResponseType()).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        if (requestRecordValue.value != null) {
                            requestRecordValue.value!!.resCode = statusCode
                        }
                        if (statusCode != 0) {
                            requestRecordValue.value?.message = message
                            Result.Error(statusCode, message)
                        } else {
                            // Status 0 with no response_data still succeeds, with a default
                            // GiftBundle.
                            return@use data?.let { Result.Success(it) } ?: Result.Success(GiftBundle())
                        }
                    }
                } else {
                    val exception = HttpException(response)
                    requestRecordValue.value?.httpCode = exception.code()
                    requestRecordValue.value?.errMsg = exception.message()
                    // A non-2xx reply records the HTTP code and message but gives the caller the
                    // generic wf string; for example, HTTP 500 gives Error(500, wf).
                    Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
                }
                requestRecordValue.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
                ReportManager.reportHttpResult(requestRecordValue.value)
                // The toast is skipped only for an HTTP success whose record code is not 34567. On
                // success, resCode equals the parsed status, so status 34567 with message m
                // returns Error(34567, m) and the task toasts m.
                if (!(requestRecordValue.value != null && requestRecordValue.value!!.resCode == 34567)) {
                    if (response.isSuccessful) {
                        return@withContext result
                    }
                }
                MainThreadExecutor.post(GiftSuccessTask(response, requestRecordValue))
                result
            } catch (t: Throwable) {
                Logger4.d("BWU", t)
                // A failure before call.request() leaves rq null, so nothing is reported and no
                // toast appears.
                if (rq != null) {
                    val requestRecord: RequestRecord? = rq.tag(RequestRecord::class.java)
                    if (requestRecord != null) {
                        requestRecord.errMsg = t.message
                        requestRecord.resCode = -1
                        requestRecord.duration = SystemClock.elapsedRealtime() - requestRecord.timeStart
                        ReportManager.reportHttpResult(requestRecord)
                        MainThreadExecutor.post(GiftNoNetTask())
                    }
                }
                return@withContext Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
