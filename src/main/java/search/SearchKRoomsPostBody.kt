/*
 * Sends the room search as a form POST and turns the reply into a Result, mirroring the recommend
 * flow. The tagged RequestRecord is filled in by the HTTP branch or the parser, timed, and
 * reported. When the server code is 34567 or the HTTP status fails, SearchKRoomsResultToast is
 * queued with the same ValueHolder, so it reads the errMsg the parser stored.
 */
package search

import android.os.SystemClock
import com.ysl.talk.R
import app.bottle.ReportManager
import retrofit2.HttpException
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.Logger4
import unnamed.JsonUtils
import unnamed.RecordList
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.Result
import okhttp3.ResponseBody
import unnamed.ResponseStatus
import unnamed.ValueHolder

suspend fun searchKRoomsPost(
    needAuth: Boolean,
    queryMap: Map<String, Any>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    try {
        val call = ApiClient.getService()
            .postForm(ApiParams.buildRequestBody(queryMap))
        request = call.request()
        val recordRef = ValueHolder<RequestRecord?>()
        recordRef.value = request?.tag(RequestRecord::class.java)
        // The needAuth argument is stored in the record's silent field.
        recordRef.value?.silent = needAuth
        val response = call.execute()
        val outcome = if (!response.isSuccessful) {
            val e = HttpException(response)
            recordRef.value?.httpCode = e.code()
            recordRef.value?.message = e.message()
            Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
        } else {
            parseSearchKRoomsBody(response.body(), recordRef)
        }
        val elapsed = SystemClock.elapsedRealtime() - (recordRef.value?.timeStart ?: 0)
        recordRef.value?.duration = elapsed
        ReportManager.reportHttpResult(recordRef.value)
        // Server status 34567 or a failed HTTP call is shown to the user
        if (recordRef.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(SearchKRoomsResultToast(response, recordRef))
        }
        return outcome
    } catch (e: Throwable) {
        Logger4.logError("BWU", e)
        // A record exists here only if call.request() succeeded. The record gets resCode -1, is
        // reported, and the network-error toast is queued.
        request?.tag(RequestRecord::class.java)?.apply {
            message = e.message
            resCode = -1
            duration = SystemClock.elapsedRealtime() - timeStart
            ReportManager.reportHttpResult(this)
            MainThreadExecutor.post(SearchKRoomsNetErrorToast())
        }
        return Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}

/**
 * Uses the same status rules as the recommend parser. For example,
 * {"response_status":{"code":7,"error":"busy"}} yields Error(7, "busy") and leaves "busy" in the
 * record's errMsg. SearchKRoomsResultToast later shows that errMsg for a 2xx reply.
 */
private fun parseSearchKRoomsBody(body: ResponseBody?, recordRef: ValueHolder<RequestRecord?>): Result<Any> {
    return body.use {
        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()
        var errCode = -1
        var errMsg = ""
        var result: Any? = null
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "response_status" -> {
                    val rs = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                    rs?.apply {
                        errCode = code
                        errMsg = error
                    }
                }

                "response_data" -> {
                    // SearchKRoomsItemType gives Gson the RecordList type to build from
                    // response_data.
                    result = JsonUtils.getGson().getAdapter(SearchKRoomsItemType()).read(reader)
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        recordRef.value?.resCode = errCode
        if (errCode != 0) {
            recordRef.value?.errMsg = errMsg
            Result.Error(errCode, errMsg)
        } else {
            // A zero status without response_data yields an empty RecordList instead of null.
            if (result == null) {
                Result.Success(RecordList::class.java.newInstance())
            } else {
                Result.Success(result)
            }
        }
    }
}
