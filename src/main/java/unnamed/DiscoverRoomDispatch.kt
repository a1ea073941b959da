/*
 * Fetches one page of discover rooms as a suspend function object and turns the reply into a
 * Result of RoomData list. On the IO dispatcher it runs an encrypted post synchronously. A non-2xx
 * reply becomes an error carrying the HTTP code; otherwise the JSON envelope is streamed for
 * response_status and response_data. The RequestRecord tagged on the request is then timed,
 * reported to CacheHelper and, when needed, drives a toast posted to the UI thread. Any throwable
 * becomes Error(-1) with the R.string.ye text.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference

class DiscoverRoomDispatch(
    private val firstPage: Boolean,
    private val postMap: MutableMap<String, Any>
) : suspend (CoroutineScope) -> Result<List<RoomData>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<RoomData>> {
        try {
            // call.execute() blocks, so the whole request runs on Dispatchers.IO rather than on
            // the caller's thread.
            return withContext(Dispatchers.IO) {
                // Declared outside the try so the catch block can still reach the request's
                // RequestRecord tag; it stays null if the failure comes before call.request().
                var request: Request? = null
                try {

                    val call = ApiClient.apiService().postForResponse(
                        RequestParams.reqParamsEncrypt(
                            postMap
                        )
                    )
                    request = call.request()
                    // The record is wrapped so the same holder can be handed to
                    // ShowResponseErrorRunnable, which reads it later on the UI thread.
                    val requestLogHolder: AtomicReference<RequestRecord?> = AtomicReference<RequestRecord?>()
                    val requestLog = request?.tag(RequestRecord::class.java)
                    requestLogHolder.set(requestLog)
                    requestLog?.silent = firstPage
                    val response = call.execute()
                    // A non-2xx reply skips body parsing; for example a 500 gives Error(500,
                    // R.string.rh text) and stores 500 and the HTTP message on the record.
                    val result: Result<List<RoomData>> = if (!response.isSuccessful) {
                        val httpException: HttpException = HttpException(response)
                        requestLogHolder.get()?.httpCode = httpException.code()
                        requestLogHolder.get()?.message = httpException.message()
                        Result.Error<List<RoomData>>(
                            httpException.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                    } else {
                        var data: List<RoomData>? = null
                        response.body().use { body ->
                            val reader =
                                JsonUtils.getGson().newJsonReader(body?.charStream())
                            // The body must be a JSON object; any other shape throws and ends in
                            // the catch below as Error(-1).
                            reader.beginObject()
                            var msg = ""
                            // These defaults stay when response_status is absent, so such a reply
                            // yields Error(-1) with the default msg.
                            var status = -1
                            // Read the envelope fields, skipping anything else
                            while (reader.hasNext()) {
                                val name: String? = reader.nextName()
                                if (name == "response_status") {
                                    val responseStatus: ResponseStatus? =
                                        JsonUtils.getGson().getAdapter(
                                            ResponseStatus::class.java
                                        ).read(reader)
                                    if (responseStatus != null) {
                                        status = responseStatus.code
                                        msg = responseStatus.error
                                    }
                                } else if (name == "response_data") {
                                    data =
                                        JsonUtils.getGson().getAdapter(
                                            RoomListTypeToken()
                                        ).read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            requestLogHolder.get()?.resCode = status
                            // Only status 0 counts as success; for example status 3 gives Error(3,
                            // msg) and copies msg into the record's serverMessage.
                            if (status != 0) {
                                requestLogHolder.get()?.serverMessage = msg
                                Result.Error<List<RoomData>>(
                                    status,
                                    msg
                                )
                            } else {
                                // With status 0 but no or null response_data, the result is an
                                // empty list rather than null.
                                data?.let {
                                    Result.Success(it)
                                } ?: Result.Success(
                                    emptyList<RoomData>()
                                )
                            }
                        }
                    }
                    requestLogHolder.get()?.let {
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                    }
                    // Reporting happens for HTTP failures, server errors and successes alike,
                    // before any toast is posted.
                    CacheHelper.reportHttpResult(requestLogHolder.get())
                    // Notify the user when the server flags the response or the HTTP call failed
                    if ((requestLogHolder.get() != null && requestLogHolder.get()!!.resCode == 34567) || !response.isSuccessful) {
                        ThreadUtils.runOnUi(ShowResponseErrorRunnable(response, requestLogHolder))
                    }
                    return@withContext result
                } catch (e: Throwable) {
                    Logger.d(
                        "BWU",
                        e
                    )
                    // Without a tagged record the failure is only logged; with one, the record
                    // gets resCode -1, a duration and a report, and a no-network toast is shown.
                    request?.tag(RequestRecord::class.java)?.let {
                        it.message = e.message
                        it.resCode = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        CacheHelper.reportHttpResult(it)
                        ThreadUtils.runOnUi(ShowNoNetRunnable(it))
                    }
                    return@withContext Result.Error<List<RoomData>>(
                        -1,
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches anything escaping withContext itself; this path neither updates the record
            // nor shows a toast.
            Logger.d(
                "BWU",
                e
            )
            return Result.Error<List<RoomData>>(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }
}
