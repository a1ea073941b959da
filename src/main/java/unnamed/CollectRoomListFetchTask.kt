/*
 * Runs one POST request built from params on Dispatchers.IO and turns the reply into a
 * Result<ListPayload>. invoke executes the Retrofit call synchronously and stream-parses the JSON
 * envelope. It records HTTP and business codes plus timing on the RequestRecord tagged to the
 * okhttp Request, reports that record through ReportManager and may post a toast. Failures do not
 * escape: an inner catch covers the request and parsing, and an outer catch covers the rest, both
 * returning Result.Error(-1, …).
 */
package unnamed

import okhttp3.ResponseBody

import okhttp3.Request

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken

/**
 * 我的派对之收藏房间列表 --> 接口
 *
 * @param logFlag   写入请求日志的标记
 */
class CollectRoomListFetchTask(
    private val logFlag: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<ListPayload> {

    override suspend fun invoke(scope: CoroutineScope): Result<ListPayload> {
        // Each pass replaces the shared CallCounter.readCount with the bitwise inverse of its
        // quotient by 13; from 26 it becomes inv(2) = -3, and the pass inside withContext then
        // gives inv(0) = -1.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Declared outside the try so the catch can still reach the RequestRecord tag; it
                // stays null if building the call throws, and then nothing is reported or toasted.
                var requestCopy: Request? = null
                try {
                    val call: Call<ResponseBody> = ApiClient.getService().post(params)
                    requestCopy = call.request()
                    // Held in an AtomicReference because the same reference is handed to the
                    // response toast runnable, which reads the record when it runs.
                    val logRef = AtomicReference<RequestRecord?>()
                    logRef.set(requestCopy?.tag(RequestRecord::class.java))
                    logRef.get()?.silent = logFlag
                    // A blocking execute is acceptable here because the block runs on
                    // Dispatchers.IO.
                    val response: Response<ResponseBody> = call.execute()
                    val result: Result<ListPayload> = if (!response.isSuccessful) {
                        val e = HttpException(response)
                        logRef.get()?.httpCode = e.code()
                        logRef.get()?.httpMsg = e.message()
                        // An HTTP failure keeps the status code, e.g. 500, but takes its message
                        // from string resource rh; the body is never parsed.
                        Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // use closes the body whether parsing finishes or throws; a throw lands in
                        // the catch below.
                        response.body().use { body ->
                            val jReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            jReader.beginObject()
                            // These defaults survive when response_status is absent, so such a
                            // reply ends as Error(-1, "").
                            var code = -1
                            var message = ""
                            var data: ListPayload? = null
                            while (jReader.hasNext()) {
                                val key = jReader.nextName()
                                if ("response_status" == key) {
                                    val responseStatus: ResponseStatus? =
                                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jReader)
                                    if (responseStatus != null) {
                                        code = responseStatus.code
                                        message = responseStatus.message
                                    }
                                } else if ("response_data" == key) {
                                    val myCollectRoomType: TypeToken<ListPayload> = MyCollectRoomTypeTokenAlt()
                                    data = JsonUtils.getGson().getAdapter(myCollectRoomType).read(jReader)
                                } else {
                                    // Unknown keys are skipped so their values cannot derail the
                                    // name/value loop.
                                    jReader.skipValue()
                                }
                            }
                            jReader.endObject()
                            logRef.get()?.resCode = code
                            // Any business code other than 0 is an error, so code 34567 yields
                            // Error(34567, message) and also triggers the toast below.
                            if (code != 0) {
                                logRef.get()?.apply {
                                    this.message = message
                                }
                                Result.Error(code, message)
                            } else {
                                if (data == null) {
                                    // Code 0 without response_data builds an empty ListPayload by
                                    // reflection, which needs a no-argument constructor; if that
                                    // fails, the catch returns Error(-1).
                                    data = ListPayload::class.java.newInstance()
                                }
                                Result.Success(data)
                            }
                        }
                    }
                    if (logRef.get() != null) {
                        logRef.get()?.duration = SystemClock.elapsedRealtime() - (logRef.get()?.timeStart ?: 0L)
                    }
                    ReportManager.reportHttpResult(logRef.get())
                    // && binds tighter than ||, so the toast fires for resCode 34567 or for any
                    // response outside the 2xx range.
                    if (logRef.get() != null && 34567 == logRef.get()?.resCode || !response.isSuccessful) {
                        val responseToast = MyCollectResponseToastAlt(response, logRef)
                        ThreadUtils.postOrRun(responseToast)
                    }
                    result
                } catch (e: Throwable) {
                    Logger.logError("BWU", e)
                    // The record is fetched again from the request because logRef is out of scope
                    // in this catch.
                    val failedLog = requestCopy?.tag(RequestRecord::class.java)
                    if (failedLog != null) {
                        failedLog.httpMsg = e.message
                        failedLog.resCode = -1
                        failedLog.duration = SystemClock.elapsedRealtime() - failedLog.timeStart
                        ReportManager.reportHttpResult(failedLog)
                        val networkErrorToast = MyCollectErrorToastAlt(failedLog)
                        ThreadUtils.postOrRun(networkErrorToast)
                    }
                    // Every thrown failure, whether network, JSON shape or reflection, maps to
                    // code -1 with string resource ye.
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Anything thrown by withContext outside the inner try is logged and mapped to the
            // same Error(-1), with no report or toast.
            Logger.logError("BWU", e)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
