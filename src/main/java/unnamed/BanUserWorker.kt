/*
 * Runs one blocking POST built from a parameter map and turns the outcome into a
 * Result<ResetUserData>. Along the way it records timing and status on the request's RequestRecord
 * tag and hands the tag to CacheHelper. The worker is itself a suspend function of a
 * CoroutineScope, so callers invoke it directly, and loggedIn only sets the tag's silent field. An
 * HTTP failure, a non-zero server status and a thrown error each map to Result.Error. Some of
 * these also raise a toast through ThreadUtils.postOrRun.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Sends the ban request on the IO dispatcher and reads the
 * "response_status" / "response_data" envelope of the reply.
 */
class BanUserWorker(
    val loggedIn: Boolean,
    val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<ResetUserData> {

    override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            // Moves the blocking execute and the stream parse off the caller's thread; the value
            // of this block becomes the returned result.
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Declared outside the inner try so the catch block can still reach the
                // RequestRecord tag if execute or parsing throws.
                var request: Request? = null
                try {
                    // Builds the multipart body from params and creates the call without running
                    // it, so its request and tag can be read before execution.
                    val call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    request = call.request()
                    // The tag is nullable, so every metric write below is skipped when the request
                    // carries no RequestRecord.
                    val tag = request?.tag(RequestRecord::class.java)
                    // Copies loggedIn into the record's silent field before the call runs.
                    tag?.silent = loggedIn
                    // A transport failure throws here and is handled by the catch below.
                    val response = call.execute()
                    // A non-2xx reply skips body parsing: the HTTP code and message go to the tag,
                    // and the result is, for example, Error(500, rh text) for a 500 reply.
                    val result: Result<ResetUserData> = if (!response.isSuccessful) {
                        val exception = HttpException(response)
                        tag?.httpCode = exception.code()
                        tag?.message = exception.message()
                        Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        // use closes the body after parsing, including when parsing throws;
                        // malformed JSON then falls into the catch and becomes Error(-1).
                        response.body().use { body ->
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            // Reads the top-level object key by key, so key order does not matter
                            // and unknown keys are skipped without building a tree.
                            reader.beginObject()
                            var error = ""
                            // If response_status is absent, status stays -1 and the reply becomes
                            // an Error with code -1.
                            var status = -1
                            var data: ResetUserData? = null
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        val responseStatus = JsonUtils.getGson()
                                            .getAdapter(ResponseStatus::class.java)
                                            .read(reader)
                                        if (responseStatus != null) {
                                            status = responseStatus.code
                                            error = responseStatus.error
                                        }
                                    }
                                    "response_data" -> {
                                        data = JsonUtils.getGson()
                                            .getAdapter(object : TypeToken<ResetUserData>() {})
                                            .read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            tag?.resCode = status
                            // Only status 0 counts as success; with it, a missing or null
                            // response_data still gives Success with a fresh instance made by
                            // reflection, which needs a no-argument constructor.
                            if (status != 0) {
                                tag?.errMsg = error
                                Result.Error(status, error)
                            } else if (data == null) {
                                Result.Success(ResetUserData::class.java.newInstance())
                            } else {
                                Result.Success(data)
                            }
                        }
                    }
                    // If tag is null the whole assignment is skipped and the right side is not
                    // evaluated.
                    tag?.duration = SystemClock.elapsedRealtime() - (tag?.timeStart ?: 0L)
                    CacheHelper.reportHttpResult(tag)
                    // Server status 34567 or an HTTP failure is shown to the user
                    if (tag?.resCode == 34567 || !response.isSuccessful) {
                        // On a successful HTTP reply the text is errMsg, which is set only for a
                        // non-zero status, so 34567 shows the server's error; with no tag, only
                        // HTTP failures get here.
                        ThreadUtils.postOrRun {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.show(
                                AppRuntime.getInstance(),
                                if (response.isSuccessful) tag?.errMsg else AppRuntime.getStringById(R.string.rh)
                            )
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger.d("BWU", e)
                    // request is still null if the failure came before call.request(); then
                    // nothing is reported and no toast is shown.
                    request?.tag(RequestRecord::class.java)?.let { failedTag ->
                        failedTag.message = e.message
                        failedTag.resCode = -1
                        failedTag.duration = SystemClock.elapsedRealtime() - failedTag.timeStart
                        CacheHelper.reportHttpResult(failedTag)
                        ThreadUtils.postOrRun {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                        }
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine stops; any other error escaping
            // withContext becomes Error(-1, ye text).
            if (e is CancellationException) throw e
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
