/*
 * Fetches a ranking map on the IO dispatcher. RequestParams turns the params into multipart
 * params, the shared API service posts them, and the reply comes back as a Result mapping string
 * keys to lists of RankingEntry. The tagged RequestRecord collects isCache, HTTP code, status,
 * message and duration, and it is reported through ReportManager.innerReport before any toast is
 * queued. parseRankingList decides Success or Error from the body's response_status. HTTP failures
 * map to the R.string.rh text, and a throwable maps to Error(-1) with the R.string.ye text. Toasts
 * are posted through ThreadUtils.postOrRun as inline Runnables.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

suspend fun fetchRankingList(
    isCache: Boolean,
    params: Map<String, String>?
): Result<ConcurrentHashMap<String, List<RankingEntry>>> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    try {
        return withContext(Dispatchers.IO) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            var request: Request? = null
            var t: Throwable? = null
            try {
                // Building multipart params sits inside the try, so a throw here lands in the
                // catch with request still null: no report, no toast, only Error(-1).
                val multiparams = RequestParams.buildMultipartParams(params)
                val call = ApiClient.getService().postRequest(multiparams)
                request = call.request()
                // Read before execute so fromCache is set before the record is reported.
                val logger = request?.tag(RequestRecord::class.java)
                if (logger != null) {
                    logger.fromCache = isCache
                }
                val resp = call.execute()
                val result: Result<ConcurrentHashMap<String, List<RankingEntry>>>
                if (!resp.isSuccessful) {
                    val error = HttpException(resp)
                    if (logger != null) {
                        logger.httpCode = error.code()
                        logger.httpMessage = error.message()
                    }
                    result =
                        Result.Error<ConcurrentHashMap<String, List<RankingEntry>>>(
                            error.code(),
                            AppRuntime.getStringById(R.string.rh)
                        )
                } else {
                    // parseRankingList stores the body status in logger.resCode and, on a non-zero
                    // status, the server text in logger.message, and the toast below reads both.
                    result = parseRankingList(resp.body(), logger)
                }
                if (logger != null) {
                    // Duration is elapsedRealtime minus timeStart, assuming both come from that
                    // clock: 5000 and 5200 give 200 ms.
                    logger.duration = SystemClock.elapsedRealtime() - logger.timeStart
                }
                ReportManager.innerReport(logger)
                // A toast is shown for status 34567 or a failed HTTP call
                if ((logger == null || logger.resCode != 34567) && resp.isSuccessful()) {
                    return@withContext result
                }
                ThreadUtils.postOrRun(
                    Runnable {
                        CallCounter.readCount = (CallCounter.readCount / 13).inv()
                        // On a successful response this toast runs only for resCode 34567, so it
                        // shows the server text saved in logger.message, e.g. status 34567 with
                        // error "X" shows "X". On an HTTP failure it shows the R.string.rh text.
                        ToastUtils.showToast(
                            AppRuntime.getInstance(),
                            if (resp.isSuccessful()) logger?.message else AppRuntime.getStringById(
                                R.string.rh
                            )
                        )
                    }
                )
                // The same result is returned whether or not the toast was queued.
                return@withContext result
            } catch (e: Throwable) {
                t = e
            }
            Logger.d("BWU", t)
            // The record is looked up again because the one from the try block is out of scope; it
            // is absent if the request was never built.
            val logger = request?.tag(RequestRecord::class.java)
            if (logger != null) {
                logger.httpMessage = t?.message
                logger.resCode = -1
                logger.duration = SystemClock.elapsedRealtime() - logger.timeStart
                ReportManager.innerReport(logger)
                // Network and parse failures both get the R.string.ye toast, but only when a
                // record exists.
                ThreadUtils.postOrRun(
                    Runnable {
                        CallCounter.readCount = (CallCounter.readCount / 13).inv()
                        ToastUtils.showToast(
                            AppRuntime.getInstance(),
                            AppRuntime.getStringById(R.string.ye)
                        )
                    }
                )
            }
            Result.Error<ConcurrentHashMap<String, List<RankingEntry>>>(
                -1,
                AppRuntime.getStringById(R.string.ye)
            )
        }
    } catch (outer: Throwable) {
        // Also catches a CancellationException thrown by withContext, so cancellation returns an
        // Error value instead of propagating.
        Logger.d("BWU", outer)
        return Result.Error<ConcurrentHashMap<String, List<RankingEntry>>>(
            -1,
            AppRuntime.getStringById(R.string.ye)
        )
    }
}

private fun parseRankingList(
    body: ResponseBody?,
    logger: RequestRecord?
): Result<ConcurrentHashMap<String, List<RankingEntry>>> {
    body.use {
        // status defaults to -1, so a body without response_status returns Error(-1) with an empty
        // message.
        var status = -1
        var msg = ""
        var rankingList: ConcurrentHashMap<String, List<RankingEntry>>? = null
        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if ("response_status" == name) {
                val rs = JsonUtils.getGson().getAdapter(
                    ResponseStatus::class.java
                ).read(reader)
                if (rs != null) {
                    status = rs.code
                    msg = rs.error
                }
            } else if ("response_data" == name) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // ConcurrentHashMap with List<RankingEntry> values. A JSON null value inside the
                // map makes ConcurrentHashMap.put throw, and fetchRankingList then reports the
                // call as failed.
                rankingList = JsonUtils.getGson().getAdapter(object : TypeToken<ConcurrentHashMap<String, List<RankingEntry>>>() {})
                    .read(reader)
            } else {
                // Other top-level fields are skipped whole, nested content included.
                reader.skipValue()
            }
        }
        reader.endObject()
        if (logger != null) {
            logger.resCode = status
        }
        // A non-zero status wins over any parsed data.
        if (status != 0) {
            if (logger != null) {
                logger.message = msg
            }
            return Result.Error(status, msg)
        }
        if (rankingList == null) {
            // A missing or JSON null response_data under status 0 becomes an empty map created by
            // reflection.
            @Suppress("UNCHECKED_CAST")
            return Result.Success(
                ConcurrentHashMap::class.java.newInstance() as ConcurrentHashMap<String, List<RankingEntry>>
            )
        }
        return Result.Success(rankingList)
    }
}
