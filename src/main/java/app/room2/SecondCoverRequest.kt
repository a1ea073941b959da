/*
 * Executes one blocking POST of the given params through ApiClient and turns the reply into a
 * Result. The RequestRecord tagged on the OkHttp request collects the HTTP code, result code,
 * message and duration. That record is reported through ReportManager and decides which toasts are
 * posted to the main thread. The body is streamed as a JSON object: response_status supplies the
 * code and message, and response_data is parsed with SecondCoverResponseType. Any throwable
 * becomes Result.Error(-1) with the a5n string.
 */
package app.room2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import okhttp3.ResponseBody
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ValueHolder

internal suspend fun secondCoverRequest(
    isBuyAction: Boolean,
    params: Map<String, Any?>,
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    var request: Request? = null
    val recordHolder = ValueHolder<RequestRecord?>()

    val result: Result<Any>
    var response: Response<ResponseBody>? = null
    return try {
        val call = ApiClient.getService().post(params)
        request = call.request()
        recordHolder.value = request?.tag(RequestRecord::class.java)
        recordHolder.value?.silent = isBuyAction
        // execute() blocks the calling thread; secondCoverRequestWrapper runs this function on
        // Dispatchers.IO.
        response = call.execute()
        // On a non-2xx reply, the code and message come from HttpException, and the user-facing
        // text is the fixed wf string.
        if (response.isSuccessful.not()) {
            val e = HttpException(response)
            recordHolder.value?.httpCode = e.code()
            recordHolder.value?.message = e.message()
            result = Result.Error(
                e.code(),
                RcApplication.getStringRes(R.string.wf))
        } else {
            // use closes the body after parsing. Keys other than the two known ones are skipped,
            // so key order does not matter.
            result = response.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                var r2: Any? = null
                // If response_status is absent or null, these defaults stay at -1 and empty, which
                // produces an error result.
                var resultCode: Int = -1
                var resultMsg = ""
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "response_status" -> {
                            val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                            if (status != null) {
                                resultCode = status.code
                                resultMsg = status.message
                            }
                        }
                        "response_data" -> {
                            r2 = JsonUtils.getGson().getAdapter(SecondCoverResponseType()).read(reader)
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                recordHolder.value?.resCode = resultCode
                // Only code 0 counts as success; any other code returns the server's message.
                if (resultCode != 0) {
                    recordHolder.value?.errMsg = resultMsg
                    return@use Result.Error(
                        resultCode,
                        resultMsg,
                    )
                } else {
                    if (r2 == null) {
                        // A missing response_data still succeeds, with a bare Any instance as the
                        // payload.
                        return@use Result.Success<Any>(Any::class.java.newInstance())
                    } else {
                        return@use Result.Success<Any>(r2!!)
                    }
                }
            }
        }

        recordHolder.value?.let {
            // Elapsed time is measured from the record's own start time.
            it.duration = SystemClock.elapsedRealtime() - it.timeStart
        }
        ReportManager.reportHttpResult(recordHolder.value)
        // HTTP failures and the status code 34567 are shown to the user as a toast.
        if (recordHolder.value?.resCode == 34567 || response.isSuccessful.not()) {
            MainThreadExecutor.post(ShowCoverResultToast(response, recordHolder))
        }

        return result
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        // A failure before call.request() leaves request null, so in that case nothing is reported
        // or toasted.
        val tag = request?.tag(RequestRecord::class.java)
        if (tag != null) {
            tag.message = e.message
            tag.resCode = -1
            tag.duration = SystemClock.elapsedRealtime() - tag.timeStart
            ReportManager.reportHttpResult(tag)
            MainThreadExecutor.post(SecondShowNoNetworkTask())
        }
        return Result.Error(
            -1,
            RcApplication.getStringRes(R.string.a5n))
    }
}
