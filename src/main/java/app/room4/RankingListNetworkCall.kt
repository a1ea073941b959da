/*
 * Executes the ranking request synchronously through ApiClient's service and streams the JSON body
 * with Gson into a Result. The RequestRecord tagged on the request collects fromCache, the result
 * code, messages and duration, and ReportManager receives it on both the normal and the thrown
 * path. Failure toasts are posted to the main thread through MainThreadExecutor.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import java.util.concurrent.ConcurrentHashMap
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

/**
 * 网络请求 + 结果处理
 */
internal suspend fun rankingListNetworkCall(
    fromCache: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    var request: Request? = null
    // The holder, not the record itself, is handed to ShowFailureToast2, so the main-thread task
    // reads the record filled in here.
    val ref = ValueHolder<RequestRecord?>()
    try {
        val call = ApiClient.getService().postRequest(params)
        request = call.request()
        // The tag may be absent. Every later write uses ?., so a missing record only skips
        // bookkeeping.
        ref.value = request?.tag(RequestRecord::class.java)
        ref.value?.fromCache = fromCache
        // This call blocks, which is why rankingListDispatch runs this function on Dispatchers.IO.
        val response = call.execute()

        val result: Result<Any> = if (response.isSuccessful) {
            response.body().use { responseBody ->
                val gson = JsonUtils.getGson()
                val reader: JsonReader = gson.newJsonReader(responseBody?.charStream())
                // Code starts at -1, so a body without response_status yields Result.Error(-1,
                // "").
                var code = -1
                var msg = ""
                var responseData: Any? = null
                // A body that is not a JSON object makes beginObject throw, which falls through to
                // the catch and the a5n error.
                reader.beginObject()
                while (reader.hasNext()) {
                    val tag = reader.nextName()
                    when (tag) {
                        "response_status" ->
                            gson.getAdapter(ResponseStatus::class.java).read(reader)?.let {
                                code = it.code
                                msg = it.message
                            }
                        "response_data" -> responseData =
                            gson.getAdapter(RankingAltTypeToken()).read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                ref.value?.resCode = code
                if (code != 0) {
                    ref.value?.httpMsg = msg
                    Result.Error<Any>(code, msg)
                } else if (responseData == null) {
                    // Code 0 with no response_data gives an empty ConcurrentHashMap.
                    // loadRankingList's cast accepts it and iterates nothing.
                    Result.Success(ConcurrentHashMap::class.java.newInstance())
                } else {
                    Result.Success(responseData)
                }
            }
        } else {
            // For a non-2xx response, the HTTP status and message go into the record, and the
            // error carries R.string.wf.
            val exception = HttpException(response)
            ref.value?.httpCode = exception.code()
            ref.value?.errMsg = exception.message()
            Result.Error<Any>(exception.code(), RcApplication.getStringRes(R.string.wf))
        }

        ref.value?.let {
            // Duration is measured on the elapsedRealtime clock from the record's timeStart.
            it.duration = SystemClock.elapsedRealtime() - it.timeStart
        }
        ReportManager.reportHttpResult(ref.value)
        // A toast is posted when the server result code is 34567 or the HTTP status failed.
        if (ref.value?.resCode == 34567 || !response.isSuccessful) {
            MainThreadExecutor.post(ShowFailureToast2(response, ref))
        }
        return result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // The record is read again from the request, because the throw may come before ref is set.
        // If call.request() itself failed, nothing is reported.
        val record = request?.tag(RequestRecord::class.java)
        if (record != null) {
            record.errMsg = e.message
            record.resCode = -1
            record.duration = SystemClock.elapsedRealtime() - record.timeStart
            ReportManager.reportHttpResult(record)
            MainThreadExecutor.post(ShowNoNetToast2())
        }
    }

    // This line is reached only after the catch.
    return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
}
