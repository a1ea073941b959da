/*
 * Runs a blocking POST of the given form fields on the IO dispatcher and turns the reply into a
 * Result of BannerInfo. The RequestRecord attached as the request's tag collects the status,
 * messages and elapsed time as the call goes. That record is then passed to ReportManager, and
 * some failures are also posted as report tasks. The append flag only sets the record's silent
 * field.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

/**
 * Suspend function that posts the form fields and maps the result to an Result, never throwing;
 * every failure comes back as Result.Error.
 */
class RoomListBannerCoroutine(
    private val append: Boolean,
    private val params: Map<String, String>
) : suspend (CoroutineScope) -> Result<List<BannerInfo>> {

    /**
     * The scope argument is unused; the work moves to Dispatchers.IO because call.execute blocks
     * the calling thread.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<List<BannerInfo>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Declared outside the inner try so the catch block can still read the request tag
                // when execute or parsing throws; it stays null if post itself throws.
                var request: Request? = null
                try {
                    val call = ApiClient.getService().post(params)
                    request = call.request()
                    // Holds the request's RequestRecord tag, or null when none is attached, so the
                    // blocks below and ReportResponseTask share one reference.
                    val tagHolder = AtomicReference<RequestRecord?>()
                    tagHolder.set(request?.tag(RequestRecord::class.java))
                    tagHolder.get()?.apply { this.silent = append }
                    val response = call.execute()
                    var data: List<BannerInfo>? = null
                    // A non-2xx status becomes Result.Error with the HTTP code and the string
                    // resource rh, and the body is not parsed.
                    val payload: Result<List<BannerInfo>> = if (!response.isSuccessful) {
                        HttpException(response).let {
                            tagHolder.get()?.apply {
                                httpCode = it.code()
                                httpMsg = it.message()
                            }
                            Result.Error(it.code(), AppRuntime.getStringById(R.string.rh))
                        }
                    } else {
                        // use closes the response body once parsing ends, even when reading
                        // throws.
                        response.body().use { body ->
                            var statusCode = -1
                            var msg = ""
                            val jsonReader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val key = jsonReader.nextName()
                                // Keys may come in any order, and any other key is skipped.
                                if (key == "response_status") {
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(jsonReader)
                                        ?.let {
                                            statusCode = it.code
                                            msg = it.error
                                        }
                                } else if (key == "response_data") {
                                    // Reads response_data with the adapter Gson picks for
                                    // ResponseDataTypeToken and casts the result unchecked to a
                                    // BannerInfo list.
                                    val typeToken = ResponseDataTypeToken()
                                    data = JsonUtils.getGson().getAdapter(typeToken)
                                        .read(jsonReader) as List<BannerInfo>?
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            tagHolder.get()?.apply { resCode = statusCode }
                            // Example: code 0 with no response_data gives Success with an empty
                            // list; code 3 with error "x" gives Error(3, "x") and sets errMsg to
                            // "x".
                            if (statusCode != 0) {
                                tagHolder.get()?.apply { errMsg = msg }
                                Result.Error(statusCode, msg)
                            } else {
                                data?.let { Result.Success(it) } ?: Result.Success(
                                    ArrayList<BannerInfo>()
                                )
                            }
                        }
                    }

                    // duration is measured from the record's own timeStart.
                    tagHolder.get()?.apply {
                        duration = SystemClock.elapsedRealtime() - timeStart
                    }
                    ReportManager.reportHttpResult(tagHolder.get())
                    val currentTagSnapshot = tagHolder.get()
                    // report when the server marks the result with 34567 or the HTTP call failed
                    val reportOnCondition = (
                        currentTagSnapshot != null &&
                            currentTagSnapshot.resCode == 34567
                        ) ||
                        !response.isSuccessful
                    if (reportOnCondition) {
                        // The task gets both the response and the holder, so it sees the record
                        // with every field set above.
                        ThreadUtils.post(
                            ReportResponseTask(
                                response,
                                tagHolder
                            )
                        )
                    }
                    payload
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown so the coroutine stops instead of returning an
                    // error.
                    if (throwable is CancellationException) throw throwable
                    Logger.d("BWU", throwable)
                    // Looked up again from the request, which is still null if the failure came
                    // before call.request() ran.
                    val local = request?.tag(RequestRecord::class.java)
                    local?.let {
                        it.message = throwable.message
                        it.resCode = -1
                        it.apply { duration = SystemClock.elapsedRealtime() - timeStart }
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.post(ReportErrorTask(it))
                    }
                    // Any other exception, including one from JSON parsing, yields code -1 with
                    // the string resource ye.
                    Result.Error(
                        -1,
                        AppRuntime.getStringById(R.string.ye)
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Covers failures raised by withContext itself, with the same cancellation rule and
            // error result.
            if (throwable is CancellationException) throw throwable
            Logger.d("BWU", throwable)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
