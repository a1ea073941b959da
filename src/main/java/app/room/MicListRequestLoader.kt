/*
 * Fetches the mic list by sending params, serialized with toRequestBody, through the API service.
 * The call runs synchronously on the IO dispatcher and the reply is turned into a Result. A
 * successful HTTP body is streamed through a Gson JsonReader, taking the status code and message
 * from response_status and a RoomUserInfo.BatchUserRes from response_data. The RequestRecord
 * tagged on the OkHttp request is filled in along the way and then handed to
 * ReportManager.reportHttpResult. HTTP failures, result code 34567 and thrown errors also post a
 * toast on the main thread, and every failure path returns Result.Error instead of throwing.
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
import unnamed.toRequestBody

/**
 * isP is copied into the record's silent flag before the call executes.
 */
suspend fun MicListRequestLoader(
    isP: Boolean = false,
    params: Map<String, Any?>
): Result<Any> {

    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Declared outside the inner try so the catch block can still reach the RequestRecord
            // tag when execution or parsing throws; it stays null if building the call failed.
            var realRequest: Request? = null
            return@withContext try {
                val call = ApiClient.getService().requestMicList(params.toRequestBody())
                realRequest = call.request()
                // record is null when the request has no RequestRecord tag, and every later write
                // through ?. is then skipped.
                val record: RequestRecord? = realRequest?.tag(RequestRecord::class.java)
                record?.silent = isP
                // Blocks this IO thread until the response arrives.
                val result = call.execute()
                val result1: Result<Any> = if (result.isSuccessful) {
                    result.body().use { out ->
                        val jsonReader: JsonReader =
                            JsonUtils.getGson().newJsonReader(out?.charStream())
                        jsonReader.beginObject()
                        // These defaults hold when response_status is absent or reads as null:
                        // code stays -1, so the reply ends up as an error.
                        var code = -1
                        var msg = ""
                        var obj: Any? = null
                        // Keys may arrive in any order; unknown keys are skipped so the reader
                        // always sits on the next name.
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
                        // Set before the toast check below, which compares resCode against 34567.
                        record?.resCode = code

                        // Any non-zero code, the -1 default included, becomes an error carrying
                        // the server message.
                        if (code != 0) {
                            record?.serverMsg = msg
                            Result.Error(code, msg)
                        } else {
                            if (obj == null) {
                                // With code 0 and no response_data, callers still get an
                                // BatchUserRes rather than null.
                                Result.Success(RoomUserInfo.BatchUserRes::class.java.newInstance())
                            } else {
                                Result.Success(obj)
                            }
                        }
                    }
                } else {
                    // For a non-2xx reply the HTTP status becomes the error code, for example 404
                    // gives Result.Error(404, ...), and resCode is not set.
                    val e = HttpException(result)
                    record?.httpCode = e.code()
                    record?.errMsg = e.message()
                    Result.Error(e.code(), RcApplication.getStringRes(R.string.wf))
                }
                // Duration is elapsedRealtime now minus the record's timeStart, filled in before
                // reporting so the report carries it.
                record?.let {
                    it.duration = SystemClock.elapsedRealtime() - it.timeStart
                }
                ReportManager.reportHttpResult(record)
                // Toast for HTTP failures and for result code 34567
                if (record?.resCode == 34567 || !result.isSuccessful) {
                    // The toast is posted to the main thread because this code runs on an IO
                    // thread; on success it shows the stored serverMsg, otherwise the wf string.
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
                // Catches network, reading and JSON errors from the block above; reporting and the
                // toast only happen when the request was built and carries a RequestRecord.
                Logger4.d("BWU", th)
                val record = realRequest?.tag(RequestRecord::class.java)
                if (record != null) {
                    record.errMsg = th.message
                    // The report uses -1 for the thrown case, matching the returned error code.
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
        // Covers anything thrown outside the inner try and returns the same -1 error as the inner
        // catch.
        Logger4.d("BWU", th)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
