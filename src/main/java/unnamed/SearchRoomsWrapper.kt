/*
 * Performs a room search as one blocking POST on the IO dispatcher and returns a Result of
 * RecordList, which is imported here as SearchRoomsResponse. The params are first converted by
 * RequestParams.buildMultipartParams. The call's RequestRecord tag gathers the silent flag, codes,
 * messages and timing, and ReportManager receives it afterwards. response_status and response_data
 * are read from a streamed JSON object; a status of 0 means success. Failed or flagged outcomes
 * post SearchErrorToastTask, thrown errors post SearchNoNetToastTask, and every throwable ends as
 * Result.Error(-1, ...).
 */
package unnamed

import unnamed.RecordList as SearchRoomsResponse

import android.os.SystemClock
import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference
import app.bottle.ReportManager

class SearchRoomsWrapper(
    private val refresh: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<SearchRoomsResponse> {
    override suspend fun invoke(scope: CoroutineScope): Result<SearchRoomsResponse> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                var req: Request? = null
                try {
                    val service = ApiClient.getService()
                    val call = service.post(RequestParams.buildMultipartParams(params))
                    // Kept in an outer variable so the catch block can reach the RequestRecord tag
                    // after a failure.
                    req = call.request()
                    val ref = AtomicReference<RequestRecord?>()
                    ref.set(req?.tag(RequestRecord::class.java))
                    // refresh is only recorded on the RequestRecord as its silent flag; the
                    // request is built the same way either way.
                    ref.get()?.silent = refresh

                    // Blocking execute, which is why the work runs under Dispatchers.IO.
                    val resp = call.execute()
                    // For a non-2xx response the body is never read; the record and the Error both
                    // carry the HTTP code, with a fixed string resource as the message.
                    val result: Result<SearchRoomsResponse> = if (!resp.isSuccessful) {
                        val e = HttpException(resp)
                        ref.get()?.resCode = e.code()
                        ref.get()?.message = e.message()
                        Result.Error(e.code(), AppRuntime.getStringById(R.string.rh))
                    } else {
                        resp.body().use { body ->
                            var status = -1
                            var msg = ""
                            var data: Any? = null

                            // Anything other than a single JSON object in the body makes the
                            // reader throw, which is caught below.
                            JsonUtils.getGson().newJsonReader(body?.charStream()).run {
                                beginObject()
                                while (hasNext()) {
                                    when (nextName()) {
                                        "response_status" -> {
                                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(this)?.let {
                                                status = it.code
                                                msg = it.message
                                            }
                                        }
                                        "response_data" -> {
                                            // response_data is deserialized through
                                            // SearchRoomTypeToken into a RecordList.
                                            data = JsonUtils.getGson().getAdapter(SearchRoomTypeToken()).read(this)
                                        }
                                        else -> skipValue()
                                    }
                                }
                                endObject()
                            }
                            // The body's status code replaces the record's resCode, so the report
                            // shows the server's code rather than the HTTP one.
                            ref.get()?.resCode = status
                            if (status != 0) {
                                ref.get()?.errMsg = msg
                                Result.Error(status, msg)
                            } else {
                                // A null or absent response_data still succeeds, with an empty
                                // RecordList created through its no-arg constructor.
                                Result.Success(if (data == null) {
                                    SearchRoomsResponse::class.java.newInstance()
                                } else data as SearchRoomsResponse)
                            }
                        }
                    }
                    ref.get()?.duration = SystemClock.elapsedRealtime() - (ref.get()?.timeStart ?: 0L)
                    ReportManager.reportHttpResult(ref.get())
                    // Example: resCode 34567 on a 200 response still posts SearchErrorToastTask,
                    // and so does any non-2xx response; the result returned does not change.
                    if (ref.get()?.resCode != 34567 && resp.isSuccessful) {
                        result
                    } else {
                        ThreadUtils.post(SearchErrorToastTask(resp, ref))
                        result
                    }
                } catch (t: Throwable) {
                    Logger.d("BWU", t)
                    // req is null if the failure came before call.request(), and in that case
                    // nothing is reported and no toast is posted.
                    val log = req?.tag(RequestRecord::class.java)
                    log?.let {
                        it.message = t.message
                        it.resCode = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timeStart
                        ReportManager.reportHttpResult(it)
                        ThreadUtils.post(SearchNoNetToastTask(it))
                    }
                    Result.Error(-1, AppRuntime.getStringById(R.string.ye))
                }
            }
        } catch (t: Throwable) {
            // Catches throwables raised by withContext itself and returns the same -1 error.
            Logger.d("BWU", t)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
