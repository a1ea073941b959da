package unnamed

import android.os.SystemClock
import android.util.SparseArray
import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import app.bottle.ReportManager

class MessageListener {
    object SparseArrayFactory2 : () -> SparseArray<CacheUser> {

        fun createSparseArray(): SparseArray<CacheUser> {
            // Counter bookkeeping only; the array returned is always new and empty.
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return SparseArray<CacheUser>()
        }

        override fun invoke(): SparseArray<CacheUser> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            return createSparseArray()
        }
    }

    class MicListTypeToken : TypeToken<List<UserInfo2>>()

    class FetchCoroutine(
        val cacheNet: Boolean,
        val params: Map<String, String>
    ) : suspend (CoroutineScope) -> Result<MicApplyEvent.ResponseData> {

        override suspend fun invoke(scope: CoroutineScope): Result<MicApplyEvent.ResponseData> {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            try {
                return withContext(Dispatchers.IO) {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    // Kept outside the try so the catch can still reach the RequestLog tag when
                    // the failure happens after the call was built.
                    var tempRequest: Request? = null
                    try {
                        // Runs on the IO dispatcher because execute() blocks; any throw below
                        // becomes ErrorResult(-1) with the R.string.ye message, and the outer
                        // catch maps failures outside this block to the same result.
                        val call = ApiClient.api.getResponse(params)
                        tempRequest = call.request()
                        val requestLog = tempRequest?.tag(RequestLog::class.java)
                        val requestLogRef = AtomicReference<RequestLog?>(requestLog)
                        var result: Result<MicApplyEvent.ResponseData>
                        var response: Response<ResponseBody>? = null
                        if (requestLog != null) {
                            requestLog.useCache = cacheNet
                        }
                        response = call.execute()
                        if (response.isSuccessful) {
                            result = response.body().use<ResponseBody?, Result<MicApplyEvent.ResponseData>> { body ->
                                var responseStatus2 = -1
                                var errorMsg2 = ""
                                val reader = Gson2.getGson().newJsonReader(body?.charStream())
                                reader.beginObject()
                                var responseData2: MicApplyEvent.ResponseData? = null
                                // Fields may come in any order; only response_status and
                                // response_data are read and every other value is skipped, so the
                                // reader stays in step with the object.
                                while (true) {
                                    if (!reader.hasNext()) {
                                        break
                                    }
                                    val name = reader.nextName()
                                    if (name != "response_status") {
                                        if (name != "response_data") {
                                            reader.skipValue()
                                            continue
                                        }
                                        responseData2 = Gson2.getGson()
                                            .getAdapter(AltResponseDataType())
                                            .read(reader)
                                    } else {
                                        val responseStatus1 = Gson2.getGson()
                                            .getAdapter(ResponseStatus::class.java).read(reader)
                                        if (responseStatus1 != null) {
                                            responseStatus2 = responseStatus1.code
                                            errorMsg2 = responseStatus1.message
                                        }
                                    }
                                }
                                reader.endObject()
                                requestLog?.responseStatus = responseStatus2
                                // Only status 0 is success; a missing response_data still gives a
                                // success holding a freshly constructed ResponseData instead of
                                // null.
                                if (responseStatus2 == 0) {
                                    if (responseData2 != null) {
                                        return@use ResultSuccess<MicApplyEvent.ResponseData>(responseData2)
                                    }
                                    // Reflection needs a public no-argument constructor on
                                    // ResponseData, otherwise this throws and the outer catch
                                    // turns it into ErrorResult(-1).
                                    return@use ResultSuccess<MicApplyEvent.ResponseData>(MicApplyEvent.ResponseData::class.java.newInstance())
                                }
                                // The error message is recorded only on failure paths, while the
                                // status is recorded for every parsed body.
                                requestLog?.errorMessage = errorMsg2
                                return@use ErrorResult<MicApplyEvent.ResponseData>(responseStatus2, errorMsg2)
                            }
                        } else {
                            val e = HttpException(response)
                            requestLog?.statusCode = e.code()
                            requestLog?.message = e.message()
                            // HTTP failures carry the HTTP code but a fixed R.string.rh message,
                            // not the server text.
                            result = ErrorResult<MicApplyEvent.ResponseData>(
                                e.code(),
                                AppRuntime.getStringById(R.string.rh)
                            )
                        }
                        if (requestLog != null) {
                            // Elapsed time uses elapsedRealtime, so startTime must come from the
                            // same clock.
                            requestLog.costTime = SystemClock.elapsedRealtime() - requestLog.startTime
                        }
                        ReportManager.reportHttpResult(requestLog)
                        // Status 34567 or an HTTP failure is handed to the main thread
                        val isAlt = requestLog?.responseStatus == 34567
                        // An HTTP failure triggers the toast even without a RequestLog, whereas
                        // status 34567 can only be seen through a RequestLog.
                        if (isAlt || (response != null && !response.isSuccessful)) {
                            // The reference wraps the same RequestLog instance that was already
                            // reported above.
                            val showTips = ShowAltResponseToastTask(response, requestLogRef)
                            ThreadUtils.postOrRun(showTips)
                        }
                        return@withContext result
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        val requestTemp2 = tempRequest?.tag(RequestLog::class.java)
                        if (requestTemp2 != null) {
                            requestTemp2.message = e.message
                            // Marks the request as failed with -1, matching the code returned to
                            // the caller.
                            requestTemp2.responseStatus = -1
                            requestTemp2.costTime = SystemClock.elapsedRealtime() - requestTemp2.startTime
                            ReportManager.reportHttpResult(requestTemp2)
                            ThreadUtils.postOrRun(ShowAltNoNetworkToastTask(requestTemp2))
                        }
                        val errorMsg = AppRuntime.getStringById(R.string.ye)
                        return@withContext ErrorResult<MicApplyEvent.ResponseData>(-1, errorMsg)
                    }
                }
            } catch (e: Throwable) {
                Logger.d("BWU", e)
                val errorMsg = AppRuntime.getStringById(R.string.ye)
                return ErrorResult<MicApplyEvent.ResponseData>(-1, errorMsg)
            }
        }
    }

    class AnchorMicListCoroutine(
        val listener: MessageListener,
        val event: Int,
        val selfSlotId: Long,
        val micList: List<MicSlot>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // Drops this update when checkAndRecordTime rejects it for this event and slot, so
            // neither the list notification nor the gift refresh happens.
            if (!listener.checkAndRecordTime(event, selfSlotId)) {
                return
            }
            MainDispatcher.instance().notifyAnchorMicList(micList)
            listener.startGiftRefresh()
        }
    }

    class MicListCoroutine(
        val listener: MessageListener,
        val event: Int,
        val selfSlotId: Long,
        val micList: List<MicSlot>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // Same gate as the anchor list; only the notify target differs.
            if (!listener.checkAndRecordTime(event, selfSlotId)) {
                return
            }
            MainDispatcher.instance().notifyMicList(micList)
            listener.startGiftRefresh()
        }
    }
}
