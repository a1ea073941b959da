/*
 * Performs the same visitor-list exchange as fetchVisitorsOuter, except that the request goes
 * through the service's post call, with no request-body building step. Parsing, RequestRecord
 * bookkeeping, reporting, toasts and error mapping follow the same order. An HTTP failure, a
 * nonzero status code and any thrown failure each become Result.Error, and a zero status becomes
 * Result.Success with the response_data list.
 */
package app.visitor2

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.ToastUtil
import unnamed.UserProfile

// Same as fetchVisitorsOuter, but passes the parameter map to the service unchanged
suspend fun fetchVisitorsOuterAlt(flag: Boolean, params: Map<*, *>): Result<Any> {
    // Truncating division then bit inversion, so -3 gives 0 and then -1. The result value does not
    // depend on it.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        return withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Kept outside the try so that the catch can read the tagged record when
            // call.execute() or parsing fails.
            var requestObj: Request? = null
            try {
                val call = ApiClient.getService().post(params as Map<String, Any>)

                requestObj = call.request()
                var holder: RequestRecord? = requestObj?.tag(RequestRecord::class.java)
                // The flag is only copied into the record. It does not change the request or how
                // the response is handled.
                holder?.silent = flag
                val resp = call.execute()
                // For a non-2xx status the body is never parsed, and only the code and message
                // from HttpException are kept in the holder.
                val result: Result<Any> = if (!resp.isSuccessful) {
                    val e = HttpException(resp)
                    holder?.httpCode = e.code()
                    holder?.errMsg = e.message()
                    Result.Error(e.code(), RcApplication.getStringById(R.string.wf))
                } else {
                    // use closes the body even if the reader throws. Unknown fields are skipped,
                    // so only response_status and response_data affect the outcome.
                    resp.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var code = -1
                        var msg = ""
                        var data: MutableList<UserProfile?>? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if ("response_status" == name) {
                                val status =
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(reader)
                                // A JSON null status leaves code at -1, which later becomes
                                // Result.Error(-1, "").
                                if (status != null) {
                                    code = status.code
                                    msg = status.error
                                }
                            } else if ("response_data" == name) {
                                val tToken: TypeToken<MutableList<UserProfile?>?> =
                                    VisitorListTypeTokenAlt()
                                val adapter =
                                    JsonUtils.getGson().getAdapter<MutableList<UserProfile?>?>(
                                        tToken
                                    )
                                data = adapter.read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        holder?.resCode = code
                        if (code != 0) {
                            holder?.message = msg
                            Result.Error(code, msg)
                        } else if (data == null) {
                            // A zero code with no response_data yields an empty list, so callers
                            // get a list on every success.
                            Result.Success<Any>(ArrayList<UserProfile?>())
                        } else {
                            Result.Success<Any>(data)
                        }
                    }
                }
                // If holder is null, the safe calls skip the assignment, and the elvis fallback of
                // 0L is only evaluated when holder exists.
                holder?.duration = SystemClock.elapsedRealtime() - (holder?.timeStart ?: 0L)
                ReportManager.reportHttpResult(holder)

                // Status 34567 or an HTTP failure is shown to the user
                if (holder?.resCode == 34567 || !resp.isSuccessful) {
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        val messageStr = if (resp.isSuccessful)
                            holder?.message
                        else
                            RcApplication.getStringById(R.string.wf)
                        ToastUtil.show(RcApplication.getInstance(), messageStr)
                    }
                }

                return@withContext result
            } catch (throwable: Throwable) {
                Logger4.log("BWU", throwable)
                // Reporting and the toast depend on the request having been created and carrying a
                // RequestRecord. The -1 result is returned either way.
                if (requestObj != null) {
                    val recordTmp = requestObj.tag(RequestRecord::class.java)
                    if (recordTmp != null) {
                        recordTmp.errMsg = throwable.message
                        recordTmp.resCode = -1
                        // resCode -1 marks a thrown failure in the report, which matches the code
                        // in the returned error.
                        recordTmp.duration = SystemClock.elapsedRealtime() - recordTmp.timeStart
                        ReportManager.reportHttpResult(recordTmp)

                        MainThreadExecutor.post {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                RcApplication.getStringById(R.string.a5n)
                            )
                        }
                    }
                }
                return@withContext Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (throwable: Throwable) {
            // Rethrowing cancellation keeps structured concurrency intact, while other escaping
            // throws are mapped to the generic -1 error.
            if (throwable is CancellationException) throw throwable
            Logger4.log("BWU", throwable)
            return Result.Error(-1, RcApplication.getStringById(R.string.a5n))
        }
}
