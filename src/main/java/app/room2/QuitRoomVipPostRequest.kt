/*
 * Runs the quit-VIP call and turns the reply into a Result. A non-2xx reply yields its HTTP code.
 * A 2xx body is streamed field by field, and a status code of 0 means success. The RequestRecord
 * tagged on the request collects the code, message and duration. It is reported after every
 * completed call and decides whether a toast is posted to the main thread.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.ToastUtil
import unnamed.RoomVipInfo

internal suspend fun quitRoomVipPostRequest(
    isProduction: Boolean,
    params: Map<String, Any>
): Result<RoomVipInfo> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // The request is kept outside the try so the catch block can still reach its RequestRecord tag
    // after execute or parsing throws.
    var rawCall: Request? = null
    try {
        val call = ApiClient.service().quitRoomVip(params)
        val request = call.request()
        rawCall = request
        var requestRecord: RequestRecord? = null
        requestRecord = request?.tag(RequestRecord::class.java)
        requestRecord?.silent = isProduction
        // execute blocks the thread, which is why both callers wrap this function in
        // Dispatchers.IO.
        val response = call.execute()
        val result: Result<RoomVipInfo>
        // A 500 reply, for example, gives Result.Error(500, request_failed text), and its body is
        // never read.
        if (!response.isSuccessful) {
            run {
                val httpException = HttpException(response)
                requestRecord?.resCode = httpException.code()
                requestRecord?.errMsg = httpException.message()
                result = Result.Error(
                    httpException.code(),
                    RcApplication.getStringById(R.string.request_failed)
                )
            }
        } else {
            // use closes the body once parsing ends, including when parsing throws into the catch
            // below.
            result = response.body().use { body ->
                val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                var data: RoomVipInfo? = null

                var status: ResponseStatus? = null
                jsonReader.beginObject()
                // If response_status is missing, the code stays -1, so the reply becomes
                // Result.Error(-1, "").
                var statusCode = -1
                var statusMsg = ""
                // Fields may come in any order. Unknown fields are skipped, so only the two known
                // keys affect the result.
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    if (name == "response_status") {
                        status = JsonUtils.getGson().getAdapter(
                            ResponseStatus::class.java
                        ).read(jsonReader)
                        if (status != null) {
                            statusCode = status.code
                            statusMsg = status.error
                        }
                    } else if (name == "response_data") {
                        data =
                            JsonUtils.getGson().getAdapter(
                                object :
                                    TypeToken<RoomVipInfo>() {}).read(jsonReader)
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                requestRecord?.resCode = statusCode
                // A status code of 0 gives Success. A code of 5 gives Error(5, the status error
                // text).
                if (statusCode != 0) {
                    requestRecord?.message = statusMsg
                    return@use Result.Error(statusCode, statusMsg)
                } else {
                    // With status code 0 and no response_data, a fresh RoomVipInfo is created by
                    // reflection, so a success never carries null data.
                    if (data == null) {
                        data = RoomVipInfo::class.java.newInstance()
                    }
                    return@use Result.Success(data)
                }
            }
        }
        // Duration is the current time minus timeStart. It is set only when a record exists.
        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timeStart ?: 0L)
        // Both successful and failed completed calls are reported.
        ReportManager.reportHttpResult(requestRecord)
        // A 2xx reply returns quietly unless its status code is 34567, even when it carries
        // another nonzero status. Every HTTP failure, and status 34567, falls through to a toast.
        if (requestRecord?.resCode != 34567 && response.isSuccessful) {
            return result
        }
        MainThreadExecutor.post {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            val message: String? = if (response.isSuccessful) {
                requestRecord?.message
            } else {
                RcApplication.getStringById(R.string.request_failed)
            }
            ToastUtil.show(RcApplication.getInstance(), message)
        }
        return result
    } catch (throwable: Throwable) {
        Logger4.d("BWU", throwable)
        // The record is null if the failure happened before the request was obtained. In that case
        // nothing is reported or toasted, and only the error is returned.
        val record = rawCall?.tag(RequestRecord::class.java)
        if (record != null) {
            record.errMsg = throwable.message
            record.resCode = -1
            record.duration = SystemClock.elapsedRealtime() - record.timeStart
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ToastUtil.show(
                    RcApplication.getInstance(),
                    RcApplication.getStringById(R.string.hel_no_net)
                )
            }
        }
        // Every thrown failure ends as a -1 no-network error, matching the wrappers' catch.
        return Result.Error(-1, RcApplication.getStringById(R.string.hel_no_net))
    }
}
