/*
 * Sends the room request as a blocking POST, streams the JSON envelope into a Result, and records
 * status and timing on the RequestRecord attached to the OkHttp request. The record is then
 * reported to ReportManager. On a non-2xx response or result code 34567, a ResultToastTask holding
 * the response and the record holder is posted to the main thread. Exceptions from building,
 * executing or parsing end in a NoNetToastTask and Result.Error(-1, ...).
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
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.RoomData
import unnamed.ValueHolder

class RoomFetchRequest(
    private val silent: Boolean,
    private val params: Map<String, Any?>
) {

    @Suppress("DEPRECATION")
    suspend fun fetch(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var request: Request? = null
        // The holder lets the record be handed on to ResultToastTask together with the response.
        val createRoomHolder = ValueHolder<RequestRecord?>()
        try {
            val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
            request = call.request()
            // The tag may be absent, so every later write to the record is null-safe and is then
            // silently skipped.
            createRoomHolder.value = request?.tag(RequestRecord::class.java)
            createRoomHolder.value?.silent = silent
            // execute() blocks the current thread, which is why RoomFetchDispatch runs this on
            // Dispatchers.IO.
            val response = call.execute()
            val baseRet: Result<Any>
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                createRoomHolder.value?.httpCode = exception.code()
                createRoomHolder.value?.errMsg = exception.message()
                baseRet = Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                response.body().use {
                    val jsonReader = JsonUtils.getGson().newJsonReader(it?.charStream())
                    jsonReader.beginObject()
                    var msg = ""
                    // Status starts at -1, so a body without response_status yields
                    // Result.Error(-1, "").
                    var status = -1
                    var responseData: RoomData? = null
                    while (jsonReader.hasNext()) {
                        val name = jsonReader.nextName()
                        if (name == "response_status") {
                            val baseResponse =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                    .read(jsonReader)
                            if (baseResponse != null) {
                                status = baseResponse.code
                                msg = baseResponse.message
                            }
                        } else if (name == "response_data") {
                            responseData = JsonUtils.getGson().getAdapter(RoomDataTypeToken())
                                .read(jsonReader)
                        } else {
                            // Unknown top-level keys are skipped, so extra fields do not break
                            // parsing.
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    createRoomHolder.value?.resCode = status
                    baseRet = if (status != 0) {
                        createRoomHolder.value?.message = msg
                        Result.Error(status, msg)
                    } else {
                        if (responseData == null) {
                            // With status 0 but no response_data, an empty RoomData is created
                            // reflectively, so Success never wraps null.
                            Result.Success(RoomData::class.java.newInstance())
                        } else {
                            Result.Success(responseData)
                        }
                    }
                }
            }
            createRoomHolder.value?.duration = SystemClock.elapsedRealtime() - (createRoomHolder.value?.timeStart ?: 0L)
            ReportManager.reportHttpResult(createRoomHolder.value)
            // Result code 34567 or a failed HTTP call shows a toast on the main thread
            if (createRoomHolder.value?.resCode != 34567 && response.isSuccessful) {
                return baseRet
            }
            MainThreadExecutor.post(ResultToastTask(response, createRoomHolder))
            return baseRet
        } catch (throwable: Throwable) {
            Logger4.d("BWU", throwable)
            // If the failure happened before call.request() assigned request, nothing is reported
            // and no toast is posted; a malformed body instead reports resCode -1.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = throwable.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                MainThreadExecutor.post(NoNetToastTask())
            }
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
