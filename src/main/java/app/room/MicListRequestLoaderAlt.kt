/*
 * Fetches the mic list by passing the params map straight to the service's requestMicListByParams.
 * The call executes synchronously on the IO dispatcher and the reply becomes a Result. A
 * successful body is read field by field with a Gson JsonReader: response_status supplies the code
 * and message, and response_data is parsed into RoomUserInfo.BatchUserRes. The RequestRecord
 * attached as the request's tag collects the silent flag, codes, messages and duration, and
 * ReportManager.reportHttpResult receives it. HTTP failures, result code 34567 and thrown errors
 * post a toast through MainThreadExecutor, and failures come back as Result.Error rather than as
 * exceptions.
 */
package app.room

import android.os.SystemClock

import app.bottle.ReportManager

import app.common.ReadTracker
import app.common.RcApplication

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

import com.ysl.talk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

import retrofit2.HttpException

import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

/**
 * isP only sets the record's silent flag; params go to the service unchanged.
 */
suspend fun MicListRequestLoaderAlt(
    isP: Boolean = false,
    params: Map<String, Any?>
): Result<Any> {

    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Kept outside the inner try so the catch block can look up the RequestRecord after a
            // failure; it is still null if the call could not be created.
            var realRequest: Request? = null
            return@withContext try {
                val call = ApiClient.getService().requestMicListByParams(params)
                realRequest = call.request()
                // A request without a RequestRecord tag gives null here, and all later ?. writes
                // are skipped.
                val record: RequestRecord? = realRequest?.tag(RequestRecord::class.java)
                record?.silent = isP
                // execute() runs the request on this IO thread and waits for the reply.
                val result = call.execute()
                val result1: Result<Any> = if (result.isSuccessful) {
                    result.body().use { out ->
                        val jsonReader: JsonReader =
                            JsonUtils.getGson().newJsonReader(out?.charStream())
                        jsonReader.beginObject()
                        // With no usable response_status, code remains -1 and the reply is treated
                        // as an error.
                        var code = -1
                        var msg = ""
                        var obj: Any? = null
                        // Fields are matched by name in any order, and anything else is skipped to
                        // keep the reader positioned correctly.
                        while (jsonReader.hasNext()) {
                            val name: String = jsonReader.nextName()
                            if ("response_status" == name) {
                                val status: ResponseStatus? =
                                    JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(
                                        jsonReader
                                    )
                                if (status != null) {
                                    code = status.code
                                    msg = status.error
                                }
                            } else if ("response_data" == name) {
                                obj = JsonUtils.getGson().getAdapter(object: TypeToken<RoomUserInfo.BatchUserRes>(){}).read(jsonReader)
                            } else {
                                jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        // Stored before the toast condition below, which tests resCode for 34567.
                        record?.resCode = code

                        // Every code other than 0, including the -1 default, yields Result.Error
                        // with the server message.
                        if (code != 0) {
                            record?.serverMsg = msg
                            Result.Error(code, msg)
                        } else {
                            if (obj == null) {
                                // A successful reply without response_data still gives callers a
                                // non-null BatchUserRes.
                                Result.Success(RoomUserInfo.BatchUserRes::class.java.newInstance())
                            } else {
                                Result.Success(obj)
                            }
                        }
                    }
                } else {
                    // A non-2xx status such as 500 yields Result.Error(500, ...); resCode stays
                    // unset in this case.
                    val e = HttpException(result)
                    record?.httpCode = e.code()
                    record?.errMsg = e.message()
                    Result.Error(e.code(), RcApplication.getStringRes(R.string.wf))
                }
                // The elapsed time since timeStart is recorded before reporting, so the report
                // includes it.
                record?.let {
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                }
                ReportManager.reportHttpResult(record)
                // Toast for HTTP failures and for result code 34567
                if (record?.resCode == 34567 || !result.isSuccessful) {
                    // ToastUtil is called on the main thread from here; a successful reply shows
                    // serverMsg, an HTTP failure the wf string.
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            if (result.isSuccessful) record?.serverMsg else RcApplication.getStringRes(R.string.wf)
                        )
                    }
                }
                result1
            } catch (th: Throwable) {
                // Handles exceptions from building, executing or parsing; the report and toast
                // only go out when a RequestRecord is available.
                Logger4.d("BWU", th)
                val record = realRequest?.tag(RequestRecord::class.java)
                if (record != null) {
                    record.errMsg = th.message
                    // -1 marks the thrown case in the report and matches the returned code.
                    record.resCode = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timeStart
                    ReportManager.reportHttpResult(record)
                    MainThreadExecutor.post {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            RcApplication.getStringRes(R.string.a5n)
                        )
                    }
                }
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (th: Throwable) {
        // Catches whatever escapes the inner try and returns the same -1 error.
        Logger4.d("BWU", th)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
