/*
 * Loads VipTaskInfo the same way fetchTaskDirect does, but it runs on Dispatchers.IO and sends
 * params through ApiParams.buildRequestBody. A non-2xx status becomes Result.Error with the HTTP
 * code. A nonzero response_status code becomes Result.Error with the server message. Code 0
 * becomes Result.Success. The RequestRecord found in the request tag is updated with the silent
 * flag, codes, messages and duration, and is then reported. Errors are caught at two levels, and
 * both map to Result.Error(-1, a5n string). loadTaskPostForm is a plain alias for loadTask.
 */
package app.room2

import unnamed.ResponseStatus
import unnamed.ApiClient

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.Result
import unnamed.RequestRecord
import unnamed.Logger4
import unnamed.ValueHolder
import unnamed.JsonUtils
import unnamed.ApiParams
import unnamed.MainThreadExecutor
import unnamed.ToastUtil
import unnamed.VipTaskInfo

/**
 * flag is copied into the record's silent field, and the return type is Result<Any> even though
 * success data is always a VipTaskInfo.
 */
suspend fun loadTask(flag: Boolean, params: Map<String, Any?>): Result<Any> {
    return try {
        // Moving to IO keeps the blocking execute() call and the stream parse off the caller's
        // thread.
        withContext(Dispatchers.IO) {
            // Kept outside the inner try so that its catch can look up the tag; it stays null if
            // the failure happens before request() returns.
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
                request = call.request()
                val record = ValueHolder<RequestRecord?>()
                record.value = request.tag(RequestRecord::class.java)
                if (record.value != null) {
                    record.value!!.silent = flag
                }
                val response = call.execute()
                // Both branches produce the value only, and reporting and toasting happen
                // afterwards, so the record is reported after its codes are set.
                val result: Result<Any> = if (!response.isSuccessful) {
                    val error = HttpException(response)
                    if (record.value != null) {
                        record.value!!.httpCode = error.code()
                        record.value!!.errMsg = error.message()
                    }
                    Result.Error(error.code(), RcApplication.getStringById(R.string.wf))
                } else {
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var message = ""
                        // -1 stands for "no status seen", so an envelope lacking response_status
                        // is returned as an error with an empty message.
                        var code = -1
                        var data: Any? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            // Each field is read at most once in order, and unknown keys are
                            // skipped so that endObject() can succeed; a duplicate key simply
                            // overwrites the earlier value.
                            when (name) {
                                "response_status" -> {
                                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(reader)
                                    if (status != null) {
                                        code = status.code
                                        message = status.error
                                    }
                                }

                                "response_data" -> data =
                                    JsonUtils.getGson().getAdapter(object : TypeToken<VipTaskInfo>() {}).read(reader)

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        if (record.value != null) {
                            record.value!!.resCode = code
                        }
                        if (code != 0) {
                            if (record.value != null) {
                                record.value!!.httpMsg = message
                            }
                            Result.Error(code, message)
                        } else if (data == null) {
                            // A success with no response_data still yields a non-null VipTaskInfo
                            // built by its no-argument constructor.
                            Result.Success(VipTaskInfo::class.java.newInstance())
                        } else {
                            Result.Success(data)
                        }
                    }
                }
                // timeStart is read from the record as already set, and the duration includes the
                // parse time.
                if (record.value != null) {
                    record.value!!.duration = SystemClock.elapsedRealtime() - record.value!!.timeStart
                }
                ReportManager.reportHttpResult(record.value)
                // Status 34567 or a failed HTTP call is shown to the user
                if (record.value?.resCode == 34567 || !response.isSuccessful) {
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            if (response.isSuccessful) record.value?.httpMsg else RcApplication.getStringById(R.string.wf)
                        )
                    }
                }
                result
            } catch (error: Throwable) {
                Logger4.d("BWU", error)
                if (request != null) {
                    val record = request.tag(RequestRecord::class.java)
                    if (record != null) {
                        record.errMsg = error.message
                        record.resCode = -1
                        record.duration = SystemClock.elapsedRealtime() - record.timeStart
                        ReportManager.reportHttpResult(record)
                        MainThreadExecutor.post(Runnable {
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                RcApplication.getStringById(R.string.a5n)
                            )
                        })
                    }
                }
                Result.Error(-1, RcApplication.getStringById(R.string.a5n))
            }
        }
    } catch (error: Throwable) {
        Logger4.d("BWU", error)
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}

suspend fun loadTaskPostForm(flag: Boolean, params: Map<String, Any?>): Result<Any> = loadTask(flag, params)
