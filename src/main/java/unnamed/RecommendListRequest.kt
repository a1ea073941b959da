/*
 * Posts params, converted by RequestParams.buildMultipartParams, to the service on the IO
 * dispatcher and parses the JSON reply into a list of RoomData wrapped in Result.Success or
 * Result.Error. Parsing streams the top-level object, taking code and message from response_status
 * and the list from response_data, and skipping every other field. The RequestRecord tag on the
 * OkHttp request is filled with the cache flag, status or HTTP details and duration, then reported
 * to ReportManager. After that, an inline toast runnable may be posted through ThreadUtils, and
 * thrown failures are logged under tag BWU and become Result.Error with code -1.
 */
package unnamed

import okhttp3.Request

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken

/**
 * Called as a suspend function taking a CoroutineScope. fromCache is only copied onto the
 * RequestRecord.
 */
class RecommendListRequest(
    private val fromCache: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<List<RoomData>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<RoomData>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // This is the outer guard. A throw that escapes the inner handler, including one raised
        // inside it, becomes Result.Error(-1) with string resource ye.
        return runCatching {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Both variables live outside the inner runCatching. request lets the failure
                // handler find the record, and the toast lambda reads errMsg through the captured
                // log when it runs.
                var request: Request? = null
                var log: RequestRecord? = null
                runCatching {
                    // If building or executing the call throws, control jumps to the inner
                    // getOrElse.
                    val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    request = call.request()
                    log = request?.tag(RequestRecord::class.java)
                    log?.fromCache = fromCache
                    // execute blocks, and the enclosing withContext keeps that blocking on the IO
                    // dispatcher.
                    val response = call.execute()
                    val result: Result<List<RoomData>> = if (response.isSuccessful) {
                        response.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            // A body that is not a JSON object throws here and is reported by the
                            // inner handler with resCode -1.
                            reader.beginObject()
                            var status = -1
                            var statusMessage = ""
                            var data: List<RoomData>? = null
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == "response_status") {
                                    val responseStatus = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (responseStatus != null) {
                                        status = responseStatus.code
                                        statusMessage = responseStatus.message
                                    }
                                } else if (name == "response_data") {
                                    // An anonymous TypeToken subclass keeps the List<RoomData>
                                    // element type available to the Gson adapter.
                                    data = JsonUtils.getGson().getAdapter(object : TypeToken<List<RoomData>>() {}).read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            log?.resCode = status
                            // Only code 0 counts as success. For example, status 0 without
                            // response_data gives Result.Success of an empty ArrayList, while
                            // status 3 gives Result.Error(3, message) and sets errMsg. A missing
                            // response_status leaves status at -1, which gives an error.
                            if (status != 0) {
                                log?.errMsg = statusMessage
                                Result.Error(status, statusMessage)
                            } else {
                                if (data != null) {
                                    Result.Success(data!!)
                                } else {
                                    Result.Success(ArrayList<RoomData>())
                                }
                            }
                        }
                    } else {
                        // For an HTTP status outside 2xx, the code and message are recorded, and
                        // the caller gets the HTTP code with string resource rh.
                        val ex = HttpException(response)
                        log?.httpCode = ex.code()
                        log?.httpMessage = ex.message()
                        Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
                    }
                    // Duration must be set before reportHttpResult so the report includes it.
                    log?.let { it.duration = SystemClock.elapsedRealtime() - it.timeStart }
                    ReportManager.reportHttpResult(log)
                    // The toast is skipped only when HTTP succeeded and resCode is not 34567. For
                    // example, HTTP 200 with resCode 34567 toasts errMsg, while an HTTP 500 toasts
                    // string resource rh.
                    if (response.isSuccessful && log?.resCode != 34567) {
                        result
                    } else {
                        ThreadUtils.postOrRun(Runnable {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) log?.errMsg else AppRuntime.getStringById(R.string.rh))
                        })
                        result
                    }
                }.getOrElse {
                    Logger.d("BWU", it)
                    // A throw before the call was built leaves request null, so nothing is
                    // reported or toasted, and the caller still gets Result.Error(-1) with string
                    // resource ye.
                    request?.tag(RequestRecord::class.java)?.let { log ->
                        log.httpMessage = it.message
                        log.resCode = -1
                        log.duration = SystemClock.elapsedRealtime() - log.timeStart
                        ReportManager.reportHttpResult(log)
                        // The string resource ye toast is posted only after the record has been
                        // reported.
                        ThreadUtils.postOrRun(Runnable {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                        })
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        }.getOrElse {
            Logger.d("BWU", it)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
