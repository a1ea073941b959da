/*
 * Loads a page of discover rooms and publishes it to RoomViewModel2. DiscoverRoomLoad reads the
 * paging offset from the view model and builds the request parameters. When logged in it hands
 * them to DiscoverRoomDispatch; otherwise it runs discoverRoomSuspend, which moves
 * discoverRoomFetch onto the IO dispatcher. discoverRoomFetch executes the call, streams the JSON
 * envelope, and fills in the request's RequestRecord before reporting it. Thrown errors end in
 * handleDiscoverFailure, so DiscoverRoomLoad gets a Result instead of an exception.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

private const val TAG = "BWU"

class DiscoverRoomLoad(
    private val isFromPull: Boolean,
    private val viewModel: RoomViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        if (isFromPull) {
            // A pull load starts again from offset 0, so the request asks for the first page.
            viewModel.position = 0
        }
        val params = ParamsBuilder.discoverRoomParams(viewModel.position)
        val result = if (AppRuntime.getInstance().isLoggedIn) {
            coroutineScope(DiscoverRoomDispatch(true, params))
        } else {
            coroutineScope {
                discoverRoomSuspend(false, params)
            }
        }
        // On success, pull loads replace roomList and other loads go to discoverRooms.
        if (result is Result.Success<*>) {
            if (isFromPull) {
                viewModel.roomList.value =
                    result.value as MutableList<RoomData>?
            } else {
                viewModel.discoverRooms.value =
                    result.value as MutableList<RoomData>?
            }
            // The offset grows by the rows received; for example, a position of 20 plus a 15-room
            // page gives 35 for the next load.
            viewModel.position += (result.value as List<RoomData>).size
        } else {
            // A failure publishes an empty list and leaves position unchanged, so the next load
            // asks for the same offset again.
            if (isFromPull) {
                viewModel.roomList.value =
                    ArrayList()
            } else {
                viewModel.discoverRooms.value =
                    ArrayList()
            }
        }
    }
}

private suspend fun discoverRoomSuspend(
    isFromPull: Boolean,
    params: Map<String, Any?>
): Result<List<RoomData>> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            discoverRoomFetch(isFromPull, params)
        }
    } catch (t: Throwable) {
        // Any error from the IO switch or the fetch becomes the generic error text with code -1.
        Logger.d(TAG, t)
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}

private suspend fun discoverRoomFetch(
    isFromPull: Boolean,
    params: Map<String, Any?>
): Result<List<RoomData>> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    // Declared outside the try so the catch block can still reach the request's RequestRecord.
    var track: Request? = null
    return try {
        val call = ApiClient.getService().post(params)
        track = call.request()
        // The AtomicReference lets the posted toast runnable read the same record this method
        // fills in.
        val requestHolder = AtomicReference<RequestRecord?>(track?.tag(RequestRecord::class.java))
        requestHolder.get()?.silent = isFromPull
        // This is a blocking execute, so it relies on the caller having switched to
        // Dispatchers.IO.
        val resp = call.execute()

        val result: Result<List<RoomData>> = if (!resp.isSuccessful) {
            val exception = HttpException(resp)
            requestHolder.get()?.httpCode = exception.code()
            requestHolder.get()?.errMsg = exception.message()
            Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
        } else {
            resp.body().use { body ->
                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                // The code stays -1 if the body has no response_status, which makes the result an
                // error.
                var code = -1
                var msg = ""
                var dataPayload: Any? = null

                reader.beginObject()
                while (reader.hasNext()) {
                    // Fields may come in any order, and unknown ones are skipped.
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
                                .getAdapter(RoomListTypeToken2())
                                .read(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                requestHolder.get()?.resCode = code
                // Only server code 0 counts as success.
                if (code != 0) {
                    requestHolder.get()?.message = msg
                    Result.Error(code, msg)
                } else {
                    // A missing response_data yields an empty list instead of null.
                    if (dataPayload == null) Result.Success(ArrayList<RoomData>())
                    else Result.Success(dataPayload as List<RoomData>)
                }
            }
        }

        requestHolder.get()?.duration =
            SystemClock.elapsedRealtime() - (requestHolder.get()?.timeStart ?: 0L)
        ReportManager.reportHttpResult(requestHolder.get())
        // A failed HTTP call or server status 34567 shows a toast
        if (requestHolder.get()?.resCode == 34567 || !resp.isSuccessful) {
            ThreadUtils.postOrRun(ShowResponseErrorRunnable2(resp, requestHolder))
        }
        result
    } catch (t: Throwable) {
        // Parse errors, thrown from the JSON reader, also land here.
        handleDiscoverFailure(track, t)
    }
}

/**
 * Fills the request's RequestRecord, if the request has one, with code -1 and the error, reports it
 * and shows the no-network message on the UI thread.
 */
private fun handleDiscoverFailure(
    track: Request?,
    err: Throwable
): Result<List<RoomData>> {
    Logger.d(TAG, err)
    track?.tag(RequestRecord::class.java)?.let {
        it.errMsg = err.message
        it.resCode = -1
        it.duration = SystemClock.elapsedRealtime() - it.timeStart
        ReportManager.reportHttpResult(it)
        ThreadUtils.postOrRun(ShowNoNetRunnable2(it))
    }
    return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
}
