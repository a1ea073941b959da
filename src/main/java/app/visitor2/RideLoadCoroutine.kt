/*
 * Runs the same request-and-parse flow as the gift loader, but first converts params with
 * ApiParams.buildRequestBody and decodes response_data as a CarFrameResult. It is not a suspend
 * function, and call.execute() blocks whichever thread calls it. The record's silent flag takes
 * isRetry. Status 0 gives Success and any other code gives an Error with the server message, and
 * the RequestRecord is timed and sent to ReportManager. HTTP failures and record code 34567 post
 * RideSuccessTask, while thrown failures post RideNoNetTask.
 */
package app.visitor2

import unnamed.Logger4
import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import app.common.ReadTracker
import app.im.CarFrameResult
import com.ysl.talk.R
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import unnamed.Result
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.ApiParams
import unnamed.MainThreadExecutor

fun rideLoadCoroutine(isRetry: Boolean, params: Map<String, Any?>): Result<CarFrameResult> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // rq is declared outside the try so that the catch can find the RequestRecord tag of a request
    // built before the failure.
    var rq: Request? = null
    return try {
        val body = ApiParams.buildRequestBody(params)
        val call: Call<ResponseBody> = ApiClient.getService().post(body)
        rq = call.request()
        val requestRecordValue = ValueHolder<RequestRecord?>()
        requestRecordValue.value = rq?.tag(RequestRecord::class.java)
        requestRecordValue.value?.silent = isRetry
        val response: Response<ResponseBody> = call.execute()
        val result = if (response.isSuccessful) {
            response.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                var message = ""
                // statusCode stays -1 if response_status is missing or null, producing Error(-1)
                // with an empty message.
                var statusCode = -1
                var data: CarFrameResult? = null;
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if ("response_status" == name) {
                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            ?.let {
                                statusCode = it.code
                                message = it.message
                            }
                    } else if ("response_data" == name) {
                        data = JsonUtils.getGson().getAdapter(RideResponseType()).read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                if (requestRecordValue.value != null) {
                    // resCode is overwritten only on HTTP success. On HTTP failure it keeps
                    // whatever the record already held, and the 34567 check below reads that
                    // value.
                    requestRecordValue.value!!.resCode = statusCode
                }
                if (statusCode != 0) {
                    requestRecordValue.value?.message = message
                    Result.Error(statusCode, message)
                } else {
                    // Status 0 without response_data yields a default CarFrameResult.
                    return@use data?.let { Result.Success(it) } ?: Result.Success(CarFrameResult())
                }
            }
        } else {
            val exception = HttpException(response)
            requestRecordValue.value?.httpCode = exception.code()
            requestRecordValue.value?.errMsg = exception.message()
            Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
        }
        requestRecordValue.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
        ReportManager.reportHttpResult(requestRecordValue.value)
        // Both non-success branches post RideSuccessTask: HTTP 404 returns Error(404, wf) and
        // toasts wf, while a parsed status of 34567 toasts the server message.
        if (!(requestRecordValue.value != null && requestRecordValue.value!!.resCode == 34567)) {
            if (response.isSuccessful) {
                result
            } else {
                MainThreadExecutor.post(RideSuccessTask(response, requestRecordValue))
                return result
            }
        } else {
            MainThreadExecutor.post(RideSuccessTask(response, requestRecordValue))
        }
        result
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        // Only a request with a RequestRecord tag gets reported and a no-network toast; the result
        // is the a5n error either way.
        if (rq != null) {
            val requestRecord: RequestRecord? = rq.tag(RequestRecord::class.java)
            if (requestRecord != null) {
                requestRecord.errMsg = t.message
                requestRecord.resCode = -1
                requestRecord.duration = SystemClock.elapsedRealtime() - requestRecord.timeStart
                ReportManager.reportHttpResult(requestRecord)
                MainThreadExecutor.post(RideNoNetTask())
            }
        }
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
