/*
 * Runs a POST with the given params on an IO thread as a suspend function and turns the reply into
 * a Result<RankResponse>. The body is streamed as one JSON object: response_status supplies the
 * code and error text, response_data is read through FallbackResponseType, and a code of 0 means
 * success. A RequestRecord tagged on the request, when present, collects the silent flag, codes,
 * messages and elapsed time, and is then passed to CacheHelper.reportHttpResult. Toasts are posted
 * through ThreadUtils for HTTP failures, code 34567 and thrown errors, and every failure path
 * returns Result.Error instead of throwing.
 */
package unnamed

import android.os.SystemClock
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
 * isCached is copied into the tagged record's silent flag before the call runs.
 */
class CpRankTop3Dispatch(
    private val isCached: Boolean,
    private val params: Map<String, @JvmSuppressWildcards Any>
) : suspend (CoroutineScope) -> Result<RankResponse> {

    override suspend fun invoke(scope: CoroutineScope): Result<RankResponse> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            // The blocking execute() and the parsing both run on Dispatchers.IO; the outer catch
            // turns anything that escapes this block into the same -1 error.
            return withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                var request: Request? = null
                var response: Response<ResponseBody>
                // The record sits in an AtomicReference so the posted toast runnable can still
                // reach it after this block has returned.
                val holder = AtomicReference<RequestRecord?>(null)

                try {
                    val call = ApiClient.getService().post(params)
                    request = call.request()
                    // The RequestRecord rides on the request as a tag; when no tag is set, every
                    // holder.get()?. update below does nothing.
                    holder.set(request?.tag(RequestRecord::class.java))
                    holder.get()?.silent = isCached
                    response = call.execute()

                    val result = if (response.isSuccessful) {
                        response.body().use { responseBody ->
                            var code = -1
                            var msg = ""
                            var obj: RankResponse? = null

                            val jsonReader = JsonUtils.getGson().newJsonReader(responseBody?.charStream())
                            // Reads the top-level object field by field, and skips the values of
                            // unknown fields so the loop can go on to the next name.
                            jsonReader.beginObject()

                            while (jsonReader.hasNext()) {
                                val name = jsonReader.nextName()
                                when (name) {
                                    "response_status" -> {
                                        val responseStatus =
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                                .read(jsonReader)

                                        if (responseStatus != null) {
                                            code = responseStatus.code
                                            msg = responseStatus.error
                                        }
                                    }

                                    "response_data" -> {
                                        obj = JsonUtils.getGson().getAdapter(FallbackResponseType()).read(jsonReader)
                                    }

                                    else -> jsonReader.skipValue()
                                }//end switch
                            }
                            jsonReader.endObject()

                            holder.get()?.resCode = code

                            // Example: response_status {code: 5, error: "x"} yields
                            // Result.Error(5, "x") and stores "x" as the record's errMsg, while
                            // code 0 yields Success.
                            if (code != 0) {
                                holder.get()?.errMsg = msg
                                Result.Error(code, msg)
                            } else {
                                // A success with null or missing response_data still returns a
                                // fresh default RankResponse, so callers never get a null
                                // payload.
                                if (obj == null) Result.Success(RankResponse::class.java.newInstance()) else Result.Success(obj)
                            }
                        }
                    } else {
                        // For a non-2xx reply, HttpException supplies the status code and message;
                        // a 500 reply, for instance, returns Result.Error(500, rh string) and
                        // stores 500 as httpCode.
                        val err = HttpException(response)
                        val errCode = err.code()

                        holder.get()?.httpCode = errCode
                        holder.get()?.httpMessage = err.message()

                        Result.Error(errCode, AppRuntime.getStringById(R.string.rh))
                    }

                    // Elapsed milliseconds since the record's timeStart (a start of 1000 and a
                    // current time of 1250 give 250). It runs after both branches, so successes
                    // and HTTP failures are both timed.
                    holder.get()?.duration = SystemClock.elapsedRealtime() - (holder.get()?.timeStart ?: 0L)

                    CacheHelper.reportHttpResult(holder.get())

                    // toast on HTTP failure or when the server answered with code 34567
                    if (holder.get()?.resCode == 34567 || !response.isSuccessful) {
                        ThreadUtils.postOrRun(FallbackErrorToastRunnable(response, holder))
                    }

                    return@withContext result
                } catch (throwable: Throwable) {
                    Logger.d("BWU", throwable)

                    // If post() itself threw, request is still null, so nothing is reported and no
                    // toast is shown.
                    val log = request?.tag(RequestRecord::class.java)
                    if (log != null) {
                        log.httpMessage = throwable.message
                        log.resCode = -1
                        log.duration = SystemClock.elapsedRealtime() - log.timeStart

                        CacheHelper.reportHttpResult(log)
                        ThreadUtils.postOrRun(FallbackNoNetworkRunnable(log))
                    }
                    // Always -1 with the ye string, whether or not a record was found.
                    return@withContext Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
