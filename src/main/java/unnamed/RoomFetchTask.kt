/*
 * Fetches a single RoomData by sending params as multipart parts through ApiService.getMyRoom on
 * Dispatchers.IO, and wraps the reply in a Result. invoke executes the call synchronously and
 * reads the response_status and response_data fields of the JSON envelope. It copies codes and
 * elapsed time onto the RequestRecord tagged to the request and reports it through ReportManager.
 * Toasts are posted through ThreadUtils.postOrRun for HTTP failures, for business code 34567 and
 * for thrown errors. Every failure becomes Result.Error rather than an exception.
 */
package unnamed

import okhttp3.ResponseBody

import okhttp3.Request

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager
import com.google.gson.reflect.TypeToken

/**
 * 我的房间 --> 接口
 */
class RoomFetchTask(
    private val logFlag: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<RoomData> {

    override suspend fun invoke(scope: CoroutineScope): Result<RoomData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) {
                // Same shared counter step as on entry; e.g. a readCount of 26 becomes -3 here.
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                var requestCopy: Request? = null
                try {
                    val service: ApiService = ApiClient.getService()
                    // Params are turned into multipart form parts first; a throw here leaves
                    // requestCopy null, so the catch neither reports nor toasts.
                    val map: HashMap<String, Any?> = RequestParams.buildMultipartParams(params)
                    val call: Call<ResponseBody> = service.getMyRoom(map)
                    requestCopy = call.request()
                    // Without a RequestRecord tag, every null-safe update below is skipped, but
                    // the returned Result is unchanged.
                    val requestLog = requestCopy?.tag(RequestRecord::class.java)
                    requestLog?.silent = logFlag
                    // The blocking execute is acceptable because this block runs on
                    // Dispatchers.IO.
                    val response = call.execute()

                    val result: Result<RoomData> =
                        if (!response.isSuccessful) {
                            val e = HttpException(response)
                            requestLog?.httpCode = e.code()
                            requestLog?.httpMsg = e.message()
                            // A non-2xx reply keeps its HTTP code, e.g. 404, with message resource
                            // rh, and the body is left unread.
                            Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                        } else {
                            // Declared outside use so the success branch can replace a missing
                            // payload before wrapping it.
                            var data: RoomData? = null
                            response.body().use { body ->
                                val jReader: JsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())

                                // beginObject throws if the body is not a JSON object, and the
                                // catch then returns Error(-1).
                                jReader.beginObject()
                                // If response_status never appears, these defaults give Error(-1,
                                // "").
                                var code = -1
                                var message = ""
                                while (jReader.hasNext()) {
                                    val key = jReader.nextName()
                                    when (key) {
                                        "response_status" -> {
                                            val responseStatus: ResponseStatus? = JsonUtils.getGson()
                                                .getAdapter(ResponseStatus::class.java)
                                                .read(jReader)
                                            if (responseStatus != null) {
                                                code = responseStatus.code
                                                message = responseStatus.message
                                            }
                                        }
                                        "response_data" -> {
                                            // Anonymous subclass captures RoomData as the type
                                            // argument for Gson.
                                            val roomItemType = object : TypeToken<RoomData>() {}
                                            data = JsonUtils.getGson()
                                                .getAdapter(roomItemType)
                                                .read(jReader)
                                        }
                                        else -> {
                                            // Unknown keys are skipped whole so the next nextName
                                            // lands on a name.
                                            jReader.skipValue()
                                        }
                                    }
                                }
                                jReader.endObject()
                                if (requestLog != null) {
                                    requestLog.resCode = code
                                }
                                // Only code 0 counts as success; e.g. code 2 with message "x"
                                // returns Error(2, "x") and stores "x" on the record.
                                if (code != 0) {
                                    requestLog?.message = message
                                    Result.Error(code, message)
                                } else {
                                    // A success without data yields a freshly built RoomData
                                    // instead of null.
                                    if (data == null) {
                                        // Reflection needs a no-argument constructor; a failure
                                        // here is caught and returned as Error(-1).
                                        data = RoomData::class.java.newInstance()
                                    }
                                    Result.Success(data)
                                }
                            }
                        }
                    if (requestLog != null) {
                        // Duration is measured from the record's own timeStart, so it spans the
                        // whole request and parse.
                        requestLog.duration = SystemClock.elapsedRealtime() - requestLog.timeStart
                    }
                    // The report is sent before the toast decision and before the result is
                    // returned.
                    ReportManager.reportHttpResult(requestLog)

                    // && binds tighter than ||, so this fires when resCode is 34567 or the HTTP
                    // status is outside 2xx.
                    if (requestLog != null && 34567 == requestLog.resCode || !response.isSuccessful) {
                        ThreadUtils.postOrRun {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.showToast(
                                AppRuntime.getInstance(),
                                if (response.isSuccessful) requestLog?.message else AppRuntime.getStringById(R.string.rh)
                            )
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger.logError("BWU", e)
                    // requestLog is out of scope here, so the record is looked up again from the
                    // saved request.
                    val failedLog = requestCopy?.tag(RequestRecord::class.java)
                    if (failedLog != null) {
                        failedLog.httpMsg = e.message
                        failedLog.resCode = -1
                        failedLog.duration = SystemClock.elapsedRealtime() - failedLog.timeStart
                        // Failed requests are still reported, with resCode -1 and the exception
                        // message as httpMsg.
                        ReportManager.reportHttpResult(failedLog)
                        ThreadUtils.postOrRun {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.showToast(
                                AppRuntime.getInstance(),
                                AppRuntime.getStringById(R.string.ye)
                            )
                        }
                    }
                    // All thrown failures, whether network, parsing or reflection, collapse to
                    // code -1 with resource ye.
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Catches what escapes withContext outside the inner try, returning the same Error(-1)
            // without report or toast.
            Logger.logError("BWU", e)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
