/*
 * Executes a blocking POST with the params map, parses the response_status/response_data envelope
 * into a Result, and fills in the RequestRecord tagged on the request before reporting it to
 * ReportManager. When the HTTP call fails or the result code is 34567, RoomResultUpdater is posted
 * to show a toast. A thrown exception instead reports resCode -1, posts RoomErrorNotifier and
 * returns Result.Error(-1, ...).
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.RoomData
import unnamed.ValueHolder

class RoomFetchWorker(
    private val silent: Boolean,
    private val params: Map<String, Any?>
) {

    @Suppress("DEPRECATION")
    suspend fun fetch(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var request: Request? = null
        // The record travels inside a holder so that RoomResultUpdater can read its message on the
        // main thread.
        val createRoomHolder = ValueHolder<RequestRecord?>()
        try {
            val call = ApiClient.getService().post(params)
            request = call.request()
            createRoomHolder.value = request?.tag(RequestRecord::class.java)
            // silent is only stored on the record for the report; this method itself never reads
            // it.
            createRoomHolder.value?.silent = silent
            val response = call.execute()
            val baseRet: Result<Any>
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                createRoomHolder.value?.httpCode = exception.code()
                createRoomHolder.value?.errMsg = exception.message()
                // HTTP failures keep the HTTP code as the error code but use a fixed
                // string-resource message.
                baseRet = Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                // use closes the body even when parsing throws.
                response.body().use {
                    // A null body makes the Gson JsonReader constructor throw, so that case ends
                    // in the catch block.
                    val jsonReader = JsonUtils.getGson().newJsonReader(it?.charStream())
                    jsonReader.beginObject()
                    var msg = ""
                    var status = -1
                    var responseData: RoomData? = null
                    while (jsonReader.hasNext()) {
                        val name = jsonReader.nextName()
                        if (name == "response_status") {
                            val baseResponse =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                    .read(jsonReader)
                            if (baseResponse != null) {
                                // A response_status that reads as JSON null leaves the -1 default
                                // in place.
                                status = baseResponse.code
                                msg = baseResponse.message
                            }
                        } else if (name == "response_data") {
                            responseData = JsonUtils.getGson().getAdapter(RoomDataTypeToken())
                                .read(jsonReader)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    createRoomHolder.value?.resCode = status
                    // Example: status 1002 with message "full" gives Result.Error(1002, "full")
                    // and copies the message onto the record.
                    baseRet = if (status != 0) {
                        createRoomHolder.value?.message = msg
                        Result.Error(status, msg)
                    } else {
                        if (responseData == null) {
                            Result.Success(RoomData::class.java.newInstance())
                        } else {
                            Result.Success(responseData)
                        }
                    }
                }
            }
            // Duration uses elapsedRealtime, so timeStart must come from the same clock for the
            // difference to be meaningful.
            createRoomHolder.value?.duration = SystemClock.elapsedRealtime() - (createRoomHolder.value?.timeStart ?: 0L)
            ReportManager.reportHttpResult(createRoomHolder.value)
            // Result code 34567 or a failed HTTP call shows a toast on the main thread
            if (createRoomHolder.value?.resCode != 34567 && response.isSuccessful) {
                return baseRet
            }
            MainThreadExecutor.post(RoomResultUpdater(response, createRoomHolder))
            return baseRet
        } catch (throwable: Throwable) {
            Logger4.d("BWU", throwable)
            // Uses the request's tag directly; while request is still null, the failure is only
            // logged.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = throwable.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.post(RoomErrorNotifier())
            }
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
