/*
 * Fetches the user's collected rooms as a ListPayload on the IO dispatcher. MyCollectRoomLoad
 * wraps myCollectRoomFetch, so any thrown error becomes Result.Error(-1). The fetch sends
 * multipart parameters, parses the status/data envelope and stores the code, timing and server
 * message on the request's RequestRecord. It then reports that record and, on HTTP failure or
 * status 34567, posts MyCollectResponseToast. Failures that throw go through
 * handleMyCollectFailure, which posts MyCollectErrorToast instead.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

private const val TAG = "BWU"

class MyCollectRoomLoad(
    private val isFromPull: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<ListPayload> {

    override suspend fun invoke(scope: CoroutineScope): Result<ListPayload> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            // The blocking execute inside the fetch needs this switch to the IO dispatcher.
            withContext(Dispatchers.IO) {
                myCollectRoomFetch(isFromPull, params)
            }
        } catch (t: Throwable) {
            Logger.d(TAG, t)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}

private suspend fun myCollectRoomFetch(
    isFromPull: Boolean,
    params: Map<String, Any?>
): Result<ListPayload> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    var track: Request? = null
    return try {
        // The params are converted by RequestRecord-independent buildMultipartParams before
        // posting.
        val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
        track = call.request()
        val requestHolder = AtomicReference<RequestRecord?>(track?.tag(RequestRecord::class.java))
        // Pull loads mark the record silent before the call runs.
        requestHolder.get()?.silent = isFromPull
        val resp = call.execute()

        // A non-2xx response keeps the HTTP code and message on the record and returns the generic
        // HTTP error text.
        val result: Result<ListPayload> = if (!resp.isSuccessful) {
            val exception = HttpException(resp)
            requestHolder.get()?.httpCode = exception.code()
            requestHolder.get()?.errMsg = exception.message()
            Result.Error(
                exception.code(),
                AppRuntime.getStringById(R.string.rh)
            )
        } else {
            resp.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // Without a response_status field the code stays -1, so the result is an error.
                var code = -1
                var msg = ""
                var dataPayload: ListPayload? = null

                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "response_status" -> {
                            val resStatus = JsonUtils.getGson()
                                .getAdapter(ResponseStatus::class.java)
                                .read(reader)
                            resStatus?.let { status ->
                                code = status.code
                                msg = status.error
                            }
                        }
                        "response_data" -> {
                            dataPayload = JsonUtils.getGson()
                                .getAdapter(MyCollectRoomTypeToken())
                                .read(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                requestHolder.get()?.resCode = code
                if (code != 0) {
                    // MyCollectResponseToast later reads this serverMessage for its toast.
                    requestHolder.get()?.serverMessage = msg
                    Result.Error(code, msg)
                } else {
                    // An absent payload is built reflectively; if ListPayload cannot be built with
                    // a no-arg constructor, the exception goes to handleMyCollectFailure.
                    if (dataPayload == null) Result.Success(ListPayload::class.java.newInstance())
                    else Result.Success(dataPayload)
                }
            }
        }

        // Without a RequestRecord startTime counts as 0.
        requestHolder.get()?.duration =
            SystemClock.elapsedRealtime() - (requestHolder.get()?.timeStart ?: 0L)
        ReportManager.reportHttpResult(requestHolder.get())
        // A failed HTTP call or server status 34567 shows a toast
        if (requestHolder.get()?.resCode == 34567 || !resp.isSuccessful) {
            // The response and holder are captured so the toast can choose its text on the UI
            // side.
            ThreadUtils.postOrRun(MyCollectResponseToast(resp, requestHolder))
        }
        result
    } catch (t: Throwable) {
        handleMyCollectFailure(track, t)
    }
}

/**
 * Marks the request's RequestRecord with code -1 and the error text, reports it and posts the error
 * toast; returns the generic error.
 */
private fun handleMyCollectFailure(
    track: Request?,
    t: Throwable
): Result<ListPayload> {
    Logger.d(TAG, t)
    track?.tag(RequestRecord::class.java)?.let {
        it.errMsg = t.message
        it.resCode = -1
        it.duration = SystemClock.elapsedRealtime() - it.timeStart
        ReportManager.reportHttpResult(it)
        ThreadUtils.postOrRun(MyCollectErrorToast(it))
    }
    return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
}

/**
 * Gives Gson the full ListPayload type for its adapter lookup.
 */
private class MyCollectRoomTypeToken : TypeToken<ListPayload>()

private class MyCollectResponseToast(
    private val response: Response<*>,
    private val holder: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val context = AppRuntime.getInstance()
        // A successful HTTP call reaches here only with status 34567, so it shows the server
        // message; otherwise it shows the HTTP error text.
        if (response.isSuccessful) {
            ToastUtils.showToast(context, holder.get()?.serverMessage)
        } else {
            ToastUtils.showToast(context, AppRuntime.getStringById(R.string.rh))
        }
    }
}

/**
 * Always shows the generic string ye, whatever the record holds.
 */
private class MyCollectErrorToast(holder: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
