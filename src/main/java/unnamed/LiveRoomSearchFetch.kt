/*
 * Runs a blocking live-room search, reads the JSON reply into a Result, and records the outcome on
 * the RequestRecord tagged onto the OkHttp request. The call is built and its request is captured
 * before execute, so the normal path and the catch block reach the same record. A non-2xx reply, a
 * nonzero server status or a thrown exception each ends as Result.Error, and status 0 gives
 * Result.Success. After a completed exchange the record is timed and handed to ReportManager, and
 * a toast runnable is posted for an HTTP failure or status 34567.
 */
package unnamed

import unnamed.Logger as logger

import android.os.SystemClock
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

/**
 * fromCache is copied onto the request's record before execution, and params goes unchanged to
 * searchLiveRooms.
 */
class LiveRoomSearchFetch(
    val fromCache: Boolean,
    val params: Map<String, Any>,
) {
    /**
     * Blocks on call.execute(); LiveRoomSearchInvoker calls it inside Dispatchers.IO.
     */
    operator fun invoke(): Result<BaseResponse<LiveRoom?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Declared outside the try so the catch block can still find the tagged record when
        // execute or parsing throws; it stays null if building the call fails, and then nothing is
        // reported.
        var request: Request? = null
        return try {
            val call = ApiClient.getApiService().searchLiveRooms(params)
            val sentRequest = call.request().also { request = it }
            // The holder lets KRoomResultToast read the same record later, possibly on another
            // thread.
            val holder = AtomicReference<RequestRecord?>()
            holder.set(sentRequest?.tag(RequestRecord::class.java)?.also {
                it.fromCache = fromCache
            })
            val resp = call.execute()
            // For a non-2xx reply the HTTP code and message go on the record, and the user sees
            // the rh string rather than any server text.
            val result = if (!resp.isSuccessful) {
                val exception = HttpException(resp)
                holder.get()?.httpCode = exception.code()
                holder.get()?.errMsg = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
            } else {

                // use closes the body once parsing finishes or throws.
                resp.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    // The body holds a "response_status" object and a "response_data" payload
                    with(reader) {
                        // Fields may arrive in any order, and skipValue consumes unknown keys so
                        // the reader is positioned at the closing brace for endObject.
                        beginObject()
                        var message = ""
                        // Stays -1 when no "response_status" arrives, so such a reply becomes
                        // Error(-1, "").
                        var status = -1
                        var data: BaseResponse<LiveRoom?>? =
                            null
                        while (hasNext()) {
                            val name = nextName()
                            when (name) {
                                "response_status" -> {
                                    val adapter =
                                        JsonUtils.getGson()
                                            .getAdapter(ResponseStatus::class.java)
                                    adapter.read(reader)?.let {
                                        status = it.code
                                        message = it.message
                                    }
                                }
                                "response_data" -> {
                                    val adapter =
                                        JsonUtils.getGson()
                                            .getAdapter(KRoomListToken())
                                    data = adapter.read(reader)
                                }
                                else -> skipValue()
                            }
                        }
                        endObject()
                        holder.get()?.resCode = status
                        // Example: {"response_status":{"code":5,"message":"busy"}} gives Error(5,
                        // "busy") with serverMessage and errMsg both "busy"; code 0 with no
                        // "response_data" gives Success around a new empty BaseResponse.
                        if (status != 0) {
                            holder.get()?.serverMessage = message
                            holder.get()?.errMsg = message
                            Result.Error(status, message)
                        } else {
                            if (data == null) {
                                // Built reflectively through a no-arg constructor; if that fails,
                                // the exception reaches the catch below and the call returns
                                // Error(-1).
                                val item = BaseResponse::class.java.newInstance() as BaseResponse<LiveRoom?>
                                Result.Success(item)
                            } else {
                                Result.Success(data!!)
                            }
                        }
                    }
                }

            }
            // With no RequestRecord tag, holder is empty, and timing and reporting get null.
            holder.get()?.duration = SystemClock.elapsedRealtime() - (holder.get()?.timeStart ?: 0L)
            // Reached only after a completed exchange; a null record is passed on when the request
            // carried no tag.
            ReportManager.reportHttpResult(holder.get())
            // Server status 34567 or a failed HTTP call is shown to the user as a toast
            if (holder.get()?.resCode == 34567 || !resp.isSuccessful) {
                // The toast receives the response and the shared holder instead of a finished
                // message, and it chooses its text when it runs.
                ThreadUtils.postOrRun(
                    KRoomResultToast(
                        resp,
                        holder
                    )
                )
            }
            result
        } catch (e: Throwable) {
            // Any throwable from building, executing or parsing is logged and turned into
            // Error(-1) with the ye string.
            logger.d("BWU", e)
            // The record is completed with resCode -1, the exception message and its duration,
            // then reported, and a no-network toast is posted.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(KRoomNoNetToast(it))
            }
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
