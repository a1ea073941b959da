/*
 * Posts the parameters built by ParamsBuilder.buildLockMicParams and turns the reply into a
 * Result. The blocking call runs on the IO dispatcher inside a supervisorScope. The request's
 * RequestRecord tag, wrapped in an AtomicReference, is marked silent and filled with HTTP code,
 * response code, message and elapsed time, then handed to ReportManager. Toasts go through
 * ThreadUtils.postOrRun as the two inner Runnables: ShowResponseMessageTask after an HTTP failure
 * or a 34567 response code, and ShowNoNetTask when the call throws. Every exception ends as
 * Result.Error with code -1.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.bottle.ReportManager

//锁麦
class LockMicRequestCoroutine(
    private val controller: ImRoomController,
    private val micIndex: Int,
    private val lockState: Int,
    private val micType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = ParamsBuilder.buildLockMicParams(controller.roomId, micIndex, lockState, micType)
        // The Result built below is only the value of this block, and invoke itself returns Unit.
        supervisorScope {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            try {
                // call.execute() blocks, so it is moved onto Dispatchers.IO instead of the
                // caller's thread.
                withContext<Result<Any>>(Dispatchers.IO) {
                    CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    // These are declared outside the try so that the catch block can still reach
                    // the request tag when execute() throws.
                    var call: Call<ResponseBody>? = null
                    var request: Request? = null
                    try {
                        call = ApiClient.getService().post(RequestParams.buildMultipartParams(params))
                        request = call.request()
                        val log = request?.tag(
                            RequestRecord::class.java
                        )
                        // shared with the toast task posted to the main thread
                        val holder = AtomicReference<RequestRecord?>(log)
                        // The request may carry no RequestRecord tag, so every update to the
                        // record below is guarded by a null check.
                        if (holder.get() != null) {
                            holder.get()!!.silent = true
                        }
                        val response = call.execute()
                        val result: Result<Any>
                        // A non-2xx status skips body parsing. The Error carries the HTTP code and
                        // string resource rh, while the record keeps HttpException's own message.
                        if (!response.isSuccessful) {
                            val e = HttpException(response)
                            if (holder.get() != null) {
                                holder.get()!!.httpCode = e.code()
                            }
                            if (holder.get() != null) {
                                holder.get()!!.errMsg = e.message()
                            }

                            val errorMessage = AppRuntime.getStringById(R.string.rh)
                            result = Result.Error(
                                e.code(),
                                errorMessage
                            )

                        } else {
                            // use closes the body after streaming. The JSON envelope is read key
                            // by key: response_status supplies code and message, response_data is
                            // read as an untyped value, and any other key is skipped.
                            result = response.body().use { body ->
                                val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                                // -1 stays the code when response_status is absent or reads as
                                // null, so such a reply becomes an Error.
                                var resultCode = -1
                                var msg: String = ""
                                var data: Any? = null
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    val nextName = reader.nextName()
                                    if ("response_status" == nextName) {
                                        val status: ResponseStatus? =
                                            JsonUtils.getGson().getAdapter(
                                                ResponseStatus::class.java
                                            )
                                                .read(reader)
                                        if (status != null) {
                                            resultCode = status.code
                                            msg = status.message
                                        }

                                    } else if ("response_data" == nextName) {
                                        data = JsonUtils.getGson().getAdapter(
                                            ResponseDataType()
                                        ).read(reader)
                                    } else {
                                        reader.skipValue()
                                    }
                                }
                                reader.endObject()
                                if (holder.get() != null) {
                                    holder.get()!!.resCode = resultCode
                                }

                                // Any nonzero server code is an error even on HTTP 200. For
                                // example, a status code of 5 with message "x" yields
                                // Result.Error(5, "x") and also sets errMsg to "x".
                                if (resultCode != 0) {
                                    if (holder.get() != null) {
                                        holder.get()!!.errMsg = msg
                                    }
                                    Result.Error(
                                        resultCode,
                                        msg
                                    )
                                } else {
                                    // Success never wraps null: a missing or null response_data
                                    // becomes a new plain Object.
                                    if (data == null) {
                                        Result.Success(Any::class.java.newInstance())
                                    } else {
                                        Result.Success(
                                            data
                                        )
                                    }

                                }
                            }
                        }

                        // Duration is measured against the record's timeStart on the
                        // elapsedRealtime clock.
                        if (holder.get() != null) {
                            holder.get()!!.duration =
                                SystemClock.elapsedRealtime() - (if (holder.get() == null) 0L else holder.get()!!.timeStart)
                        }
                        // The report call runs whether or not a record exists, so it may receive
                        // null.
                        ReportManager.reportHttpResult(holder.get())
                        // && binds before ||, so a toast is posted when the record exists with
                        // resCode 34567, or whenever HTTP failed. For example, an HTTP 500 reply
                        // with no tag still posts one.
                        if (holder.get() != null && holder.get()!!.resCode == 34567 || !response.isSuccessful) {
                            ThreadUtils.postOrRun(ShowResponseMessageTask(response, holder))
                        }

                        return@withContext result
                    } catch (e: Throwable) {
                        Logger.d("BWU", e)
                        if (request != null) {
                            val failedLog: RequestRecord? = request.tag(RequestRecord::class.java)
                            if (failedLog != null) {
                                failedLog.errMsg = e.message
                                failedLog.resCode = -1
                                failedLog.duration = SystemClock.elapsedRealtime() - failedLog.timeStart
                                ReportManager.reportHttpResult(failedLog)
                                ThreadUtils.postOrRun(ShowNoNetTask(failedLog))
                            }
                        }

                        // Callers receive -1 and string resource ye whatever the cause of the
                        // failure.
                        val errorMessage = AppRuntime.getStringById(R.string.ye)
                        return@withContext Result.Error(
                            -1,
                            errorMessage
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger.d("BWU", e)
                val errorMessage = AppRuntime.getStringById(R.string.ye)
                Result.Error(
                    -1,
                    errorMessage
                )
            }
        }
    }

    /**
     * TypeToken<Any> makes Gson read response_data as a generic tree of maps, lists, strings,
     * numbers and booleans.
     */
    internal inner class ResponseDataType : TypeToken<Any>()

    /**
     * After an HTTP failure it shows string resource rh. Otherwise it shows the server message
     * stored in the record, which is null when there was no tag.
     */
    internal inner class ShowResponseMessageTask(
        private val response: Response<ResponseBody>,
        private val holder: AtomicReference<RequestRecord?>
    ) : Runnable {
        public override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(
                AppRuntime.getInstance(), if (response.isSuccessful)
                    holder.get()?.errMsg
                else
                    AppRuntime.getStringById(R.string.rh)
            )
        }
    }

    /**
     * Shows string resource ye through ToastUtils.
     */
    internal inner class ShowNoNetTask(log: RequestRecord) : Runnable {
        public override fun run() {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            ToastUtils.show(AppRuntime.getInstance(),
                AppRuntime.getStringById(R.string.ye)
            )
        }
    }
}
