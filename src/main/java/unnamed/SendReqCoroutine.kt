/*
 * Builds a request from the room id and the buffered text, fetches mic-apply response data over
 * HTTP, merges it into cached users and then wakes the suspended caller. SendReqCoroutine picks
 * the fetch path by login state. On success it copies each returned user into the CacheUser found
 * by uid. doGetResponse moves the blocking call onto the IO dispatcher and turns any throw into a
 * Result.Error. doGetResponseInner streams the JSON body, records codes and timing on the
 * request's RequestRecord tag, reports that record and posts toast tasks.
 */
package unnamed

import android.os.SystemClock
import android.util.SparseArray
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * Requests the info of the queued users, updates the cached users and
 * resumes the waiting continuation.
 */
class SendReqCoroutine(
    private val listener: RoomMessageListener,
    private val sb: StringBuffer,
    private val continuation: CancellableContinuation<Boolean>,
    private val checkType: Int,
    private val checkTime: Long,
    private val callback: (List<MicSlot>) -> Unit,
    private val items: List<MicSlot>,
    private val cacheUsers: SparseArray<CacheUser>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation is resumed with true only while it is active, whatever the fetch outcome.
     * If it has already finished and the fetch succeeded, items go to callback instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // get info
        val roomId = listener.client.getRoomId()
        val s2 = sb.toString()
        // The parameters take the buffer content as it is at this moment, so later appends to sb
        // do not change this request.
        val map = ParamsBuilder.build(roomId, s2)
        //launch network
        val result: Result<Any> = if (AppRuntime.getInstance().isLoggedIn()) {
            // Logged-in sessions fetch through doGetResponse with true. Otherwise
            // RoomMessageListener.FetchCoroutine runs with false as the supervisorScope block.
            supervisorScope { doGetResponse(true, map) }
        } else {
            supervisorScope(RoomMessageListener.FetchCoroutine(false, map))
        }
        if (result is Result.Success<*>) {
            // On the doGetResponse path, success data is always a ResponseData, either parsed from
            // the body or a newly made empty instance.
            val res = result.data as MicApplyEvent.ResponseData
            res.getItems()?.forEach { user ->
                val uid = user.uid
                // Users whose uid has no cached entry are skipped. A match receives the cached
                // record, is marked no longer pending and is sent to the room client.
                val find = cacheUsers[uid]
                if (find != null) {
                    user.setCacheUser(find)
                    find.pending = false
                    listener.client.updateUser(find)
                }
            }
            //reply
            if (continuation.isActive) {
                if (continuation !is CancellableContinuation<*>) {
                    throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
                }
                try {
                    if (continuation.isActive) {
                        continuation.resumeWith(kotlin.Result.success(true))
                    }
                } catch (th: Throwable) {
                }
            } else if (listener.checkAndRecordTime(checkType, checkTime) && scope.isActive) {
                callback(items)
            }
        } else if (continuation.isActive && scope.isActive) {
            if (continuation !is CancellableContinuation<*>) {
                throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
            }
            try {
                if (continuation.isActive) {
                    continuation.resumeWith(kotlin.Result.success(true))
                }
            } catch (th: Throwable) {
            }
        }
    }
}

/**
 * response_data object type
 */
class MicApplyResponseDataType : TypeToken<MicApplyEvent.ResponseData>()

// fetch data
private suspend fun doGetResponse(isLogin: Boolean, params: Map<String, Any>): Result<Any> {
    /**
     * Any throwable escaping the inner function, including a cancellation, is logged and mapped to
     * code -1 with the R.string.ye text.
     */
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            doGetResponseInner(isLogin, params)
        }
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}

private suspend fun doGetResponseInner(isLoggedIn: Boolean, params: Map<String, Any>): Result<Any> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    // request is declared outside the try so that the catch block can still reach its
    // RequestRecord tag when execute throws.
    var request: Request? = null
    return try {
        val call: Call<ResponseBody> = ApiClient.getService().post(
            RequestParams.buildMultipartParams(params)
        )
        request = call.request()
        // log info attached to the request (upload)
        val reqTag = AtomicReference<RequestRecord?>(request?.tag(RequestRecord::class.java))
        reqTag.get()?.silent = isLoggedIn

        // 执行请求
        val value: Response<ResponseBody> = call.execute()
        val ret: Result<Any>
        // A non-2xx reply stores the HTTP code and message on the record and yields Error with
        // that code and the R.string.rh text.
        if (!value.isSuccessful) {
            val ex = HttpException(value)
            // network http error code
            reqTag.get()?.httpCode = ex.code()
            reqTag.get()?.httpMsg = ex.message()
            ret = Result.Error(ex.code(), AppRuntime.getStringById(R.string.rh))
        } else {
            // use closes the body after parsing, even when parsing throws.
            ret = value.body().use { responseBody ->
                val rb = responseBody?.charStream()
                val reader = JsonUtils.getGson().newJsonReader(rb)
                reader.beginObject()
                var respMsg = ""
                var respCode = -1
                var respData: Any? = null
                // Only response_status and response_data are read, and every other top-level field
                // is skipped, so field order does not matter. For example, a code of 0 with data
                // gives Success(data), and a code of 5 gives Error(5, its error text).
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name == "response_status") {
                        val resp = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                            .read(reader)
                        if (resp != null) {
                            respCode = resp.code
                            respMsg = resp.error
                        }
                    } else if (name == "response_data") {
                        val typeToken = MicApplyResponseDataType()
                        val typeAdapter = JsonUtils.getGson().getAdapter(typeToken)
                        respData = typeAdapter.read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()

                // business status code
                reqTag.get()?.resCode = respCode
                // business error code
                if (respCode != 0) {
                    // business error message
                    reqTag.get()?.errMsg = respMsg
                    // A body without response_status leaves respCode at -1, so it yields Error(-1)
                    // with an empty message.
                    Result.Error(respCode, respMsg)
                } else if (respData == null) {
                    // A code of 0 without response_data still succeeds, returning a ResponseData
                    // created by reflection through its no-argument constructor.
                    Result.Success(MicApplyEvent.ResponseData::class.java.newInstance())
                } else {
                    Result.Success(respData)
                }
            }
        }

        val requestLog = reqTag.get()
        if (requestLog != null) {
            val nowTime = SystemClock.elapsedRealtime()
            // Duration is measured from timeStart on the elapsed real-time clock. For example, a
            // start of 5000 ms and a current value of 5320 ms give 320 ms.
            requestLog.duration = nowTime - (reqTag.get()?.timeStart ?: 0L)
        }

        // report log info
        ReportManager.reportHttpResult(reqTag.get())

        // toast on the special response code or a failed request
        if (reqTag.get()?.resCode == 34567 || !value.isSuccessful) {
            // A toast is posted for business code 34567 or for any non-2xx reply.
            ThreadUtils.postOrRun(ShowResponseToastTask(value, reqTag))
        }

        ret
    } catch (th: Throwable) {
        // Network and parsing failures land here. A tagged request gets code -1, the exception
        // message and its duration, and is then reported before a no-network toast is posted.
        Logger.d("BWU", th)
        val log = request?.tag(RequestRecord::class.java)
        if (log != null) {
            log.httpMsg = th.message
            log.resCode = -1
            log.duration = SystemClock.elapsedRealtime() - log.timeStart

            // report log info
            ReportManager.reportHttpResult(log)
            ThreadUtils.postOrRun(ShowNoNetworkToastTask(log))
        }
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}

/**
 * Shows the response error message as a toast.
 */
class ShowResponseToastTask(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {
    /**
     * errMsg is read when the task runs, not when it is posted. A successful HTTP reply means the
     * toast was triggered by the business code.
     */
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            if (response.isSuccessful) requestLog.get()?.errMsg else AppRuntime.getStringById(R.string.rh)
        )
    }
}

/**
 * Shows the no network message as a toast.
 */
class ShowNoNetworkToastTask(requestLog: RequestRecord?) : Runnable {
    /**
     * The passed record is not stored, and the toast always shows the R.string.ye text.
     */
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
