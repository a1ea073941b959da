/*
 * Runs a blocking user search posted as multipart form data, reads the JSON reply into a
 * Result<UserSearchResult>, and records the outcome on the RequestRecord tagged onto the request.
 * The flow matches LiveRoomSearchFetch: capture the request, mark fromCache, execute, map non-2xx
 * replies to the rh string, parse status and payload, then time and report the record. Unlike that
 * class, a nonzero server status sets only serverMessage, not errMsg. Exceptions are logged,
 * reported with resCode -1 and returned as Error(-1) with the ye string.
 */
package unnamed

import android.os.SystemClock
import com.ysl.talk.R
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

class UserSearchFetch(
    val fromCache: Boolean,
    val params: Map<String, Any>,
) {
    operator fun invoke(): Result<UserSearchResult> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Declared outside the try so the catch block can reach the tagged record; it is null if
        // building the call throws, and then nothing is reported.
        var request: Request? = null
        return try {
            // RequestParams.buildMultipartParams first turns params into a multipart body, which
            // is sent through the generic post endpoint.
            val call = ApiClient.getApiService()
                .post(RequestParams.buildMultipartParams(params))
            val sentRequest = call.request().also { request = it }
            // Shared with UserSearchResultToast, which reads serverMessage from it when it runs.
            val holder = AtomicReference<RequestRecord?>()
            holder.set(sentRequest?.tag(RequestRecord::class.java)?.also {
                it.fromCache = fromCache
            })
            val resp = call.execute()
            // httpCode and errMsg come from HttpException, and the rh string is returned in place
            // of any server text.
            val result = if (!resp.isSuccessful) {
                val exception = HttpException(resp)
                holder.get()?.httpCode = exception.code()
                holder.get()?.errMsg = exception.message()
                Result.Error(exception.code(), AppRuntime.getStringById(R.string.rh))
            } else {

                resp.body().use { body ->
                    val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                    // The body holds a "response_status" object and a "response_data" payload
                    with(reader) {
                        beginObject()
                        var message = ""
                        // Stays -1 when "response_status" is absent, giving Error(-1, "").
                        var status = -1
                        var data: UserSearchResult? = null
                        // Keys are matched in any order, and skipValue consumes unknown ones so
                        // endObject finds the closing brace.
                        while (hasNext()) {
                            val name = nextName()
                            when (name) {
                                "response_status" -> {
                                    val adapter =
                                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                    adapter.read(reader)?.let {
                                        status = it.code
                                        message = it.message
                                    }
                                }
                                "response_data" -> {
                                    val adapter =
                                        JsonUtils.getGson().getAdapter(UserSearchTypeToken())
                                    data = adapter.read(reader)
                                }
                                else -> skipValue()
                            }
                        }
                        endObject()
                        holder.get()?.resCode = status
                        // Example: status 3 with message "none" returns Error(3, "none"); status 0
                        // with no payload returns Success around a fresh UserSearchResult.
                        if (status != 0) {
                            holder.get()?.serverMessage = message
                            Result.Error(status, message)
                        } else {
                            if (data == null) {
                                // Needs an accessible no-arg constructor; otherwise the exception
                                // falls to the catch and the result is Error(-1).
                                val item = UserSearchResult::class.java.newInstance()
                                Result.Success(item)
                            } else {
                                Result.Success(data!!)
                            }
                        }
                    }
                }
            }
            // When the request had no tagged record the holder is empty, so the timing is skipped
            // and null is reported.
            holder.get()?.duration = SystemClock.elapsedRealtime() - (holder.get()?.timeStart ?: 0L)
            ReportManager.reportHttpResult(holder.get())
            // Server status 34567 or a failed HTTP call is shown to the user as a toast
            if (holder.get()?.resCode == 34567 || !resp.isSuccessful) {
                // Handed to ThreadUtils.postOrRun with the response and the shared holder;
                // UserSearchResultToast picks its text when it runs.
                ThreadUtils.postOrRun(
                    UserSearchResultToast(
                        resp,
                        holder
                    )
                )
            }
            result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // The record gets resCode -1, the exception message and its duration before it is
            // reported, and then the network-error toast is posted.
            request?.tag(RequestRecord::class.java)?.let {
                it.errMsg = e.message
                it.resCode = -1
                it.duration = SystemClock.elapsedRealtime() - it.timeStart
                ReportManager.reportHttpResult(it)
                ThreadUtils.postOrRun(UserSearchNetErrorToast(it))
            }
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
