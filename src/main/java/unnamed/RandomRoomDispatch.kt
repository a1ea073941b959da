/*
 * Runs a POST on an IO thread and turns the reply into a Result<RandomRoomData>, after first
 * passing params through RequestParams.buildMultipartParams. The JSON body is streamed:
 * response_status gives the code and error text, response_data is read with an anonymous
 * TypeToken, and a code of 0 means success. The RequestRecord tagged on the request, when present,
 * collects the silent flag, codes, messages and duration before it is handed to
 * CacheHelper.reportHttpResult. Toasts for HTTP failures, code 34567 and thrown errors are posted
 * as inline runnables, and each failure path ends in Result.Error instead of throwing.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

/**
 * isCached is written to the tagged record's silent flag before execute() is called.
 */
class RandomRoomDispatch(
    private val isCached: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<RandomRoomData> {

    override suspend fun invoke(scope: CoroutineScope): Result<RandomRoomData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                var request: Request? = null
                var response: Response<ResponseBody>
                val holder = AtomicReference<RequestRecord?>(null)

                try {
                    val call =
                        ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                    request = call.request()
                    // Without a RequestRecord tag, holder stays null and every record update below
                    // is skipped; parsing and the returned Result are not affected.
                    holder.set(request?.tag(RequestRecord::class.java))
                    holder.get()?.silent = isCached
                    response = call.execute()

                    val result = if (response.isSuccessful) {
                        response.body().use { responseBody ->
                            var code = -1
                            var msg = ""
                            var obj: RandomRoomData? = null

                            JsonUtils.getGson().newJsonReader(responseBody?.charStream()).apply {
                                beginObject()

                                while (hasNext()) {
                                    when (nextName()) {
                                        "response_status" -> {
                                            // A JSON null status reads as null, which leaves code
                                            // at -1 and msg empty.
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(this)?.let {
                                                code = it.code
                                                msg = it.error
                                            }
                                        }

                                        "response_data" -> {
                                            // The anonymous TypeToken carries RandomRoomData's
                                            // full type to Gson.
                                            obj = JsonUtils.getGson().getAdapter(object : TypeToken<RandomRoomData>() {}).read(this)
                                        }

                                        else -> skipValue()
                                    }//end switch
                                }//end while
                                endObject()
                            }

                            holder.get()?.resCode = code

                            if (code != 0) {
                                holder.get()?.errMsg = msg
                                Result.Error(code, msg)
                            } else {
                                // A success with missing or null response_data still returns a new
                                // RandomRoomData built by its no-arg constructor, so callers never
                                // get a null payload.
                                if (obj == null) Result.Success(RandomRoomData::class.java.newInstance()) else Result.Success(obj)
                            }
                        }
                    } else {
                        val err = HttpException(response)
                        val errCode = err.code()

                        holder.get()?.httpCode = errCode
                        holder.get()?.httpMessage = err.message()

                        // For example, HTTP 404 gives Result.Error(404, rh string) and records 404
                        // as httpCode.
                        Result.Error(errCode, AppRuntime.getStringById(R.string.rh))
                    }

                    // Measured after either branch, so successes and HTTP failures are both timed,
                    // in milliseconds since timeStart.
                    holder.get()?.duration = SystemClock.elapsedRealtime() - (holder.get()?.timeStart ?: 0L)

                    CacheHelper.reportHttpResult(holder.get())

                    // toast on HTTP failure or when the server answered with code 34567
                    if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                        ThreadUtils.postOrRun(Runnable {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            // The text is chosen when the runnable runs: a successful response
                            // (server code 34567) shows the record's errMsg, and an HTTP failure
                            // shows the rh string.
                            ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(R.string.rh))
                        })
                    }

                    return@withContext result
                } catch (throwable: Throwable) {
                    Logger.d("BWU", throwable)

                    // Read from the request again: if post() threw, request is null, so nothing is
                    // reported or toasted.
                    val log = request?.tag(RequestRecord::class.java)
                    if (log != null) {
                        log.httpMessage = throwable.message
                        log.resCode = -1
                        log.duration = SystemClock.elapsedRealtime() - log.timeStart

                        CacheHelper.reportHttpResult(log)
                        ThreadUtils.postOrRun(Runnable {
                            CallCounter.readCount = (CallCounter.readCount / 13).inv()
                            ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
                        })
                    }
                    return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            // Anything that escapes the IO block gets the same -1 error with the ye string.
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
