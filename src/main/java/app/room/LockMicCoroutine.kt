/*
 * Issues one POST request on the IO dispatcher with the given parameters and maps the reply to a
 * Result. On an HTTP success, the JSON body is read field by field, and response_status's code
 * chooses between Error (non-zero) and Success (zero, wrapping response_data). The request's
 * tagged RequestRecord gathers the result code, message, HTTP code and duration. It is then
 * reported through ReportManager and controls the toast posted to the main thread. Failures of any
 * kind come back as Result.Error(-1) rather than being thrown.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil
import unnamed.ApiParams

internal suspend fun lockMic(flag: Boolean, params: Map<String, Any?>) =
    withContext(Dispatchers.IO) {
        try {
            withContext(Dispatchers.IO) {
                var record: RequestRecord? = null
                try {
                    val call = ApiClient.getService().post(
                        ApiParams.buildRequestBody(params)
                    )

                    val request = call.request()
                    // Null when the request carries no RequestRecord tag; then nothing below
                    // updates a record.
                    record = request?.tag(RequestRecord::class.java)
                    // Written before execute, so the flag is on the record when it gets reported.
                    record?.silent = flag

                    // Runs synchronously on the current IO thread.
                    val response = call.execute()

                    val result: Result<Any> = if (response.isSuccessful) {
                        response.body().use {
                            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())


                            // Kept if the body lacks the fields, so a reply without
                            // response_status becomes Error(-1, "").
                            var resultCode = -1
                            var message = ""
                            var responseData: Any? = null

                            // Fields are matched by name in any order, and other keys are skipped.
                            // A non-object body throws here and is handled by the catch.
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "response_status" -> {
                                        val adapter =
                                            JsonUtils.getGson()
                                                .getAdapter(ResponseStatus::class.java)
                                        val status = adapter.read(reader)
                                        if (status != null) {
                                            resultCode = status.code
                                            message = status.error
                                        }
                                    }

                                    "response_data" -> {
                                        val adapter =
                                            JsonUtils.getGson()
                                                .getAdapter(object : TypeToken<Any>() {})
                                        responseData = adapter.read(reader)
                                    }

                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            record?.resCode = resultCode
                            if (resultCode != 0) {
                                record?.message = message
                                Result.Error(resultCode, message)
                            } else {
                                if (responseData == null) {
                                    // Reached when the code is 0 and response_data is missing or
                                    // null. Wrapping a fresh Object means Success never holds
                                    // null.
                                    Result.Success(Any::class.java.newInstance())
                                } else {
                                    Result.Success(responseData)
                                }
                            }
                        }
                    } else {
                        // The HTTP status code is kept, while the server text is replaced by the
                        // fixed wf string.
                        val httpException = HttpException(response)
                        record?.httpCode = httpException.code()
                        record?.errMsg = httpException.message()
                        Result.Error(
                            httpException.code(),
                            RcApplication.getStringRes(R.string.wf)
                        )
                    }

                    record?.let {
                        val endTime = SystemClock.elapsedRealtime()
                        /**
                         * Both values come from elapsedRealtime, so the difference is unaffected
                         * by wall-clock changes.
                         */
                        it.duration = endTime - it.timeStart
                    }
                    ReportManager.reportHttpResult(record)
                    // Toast on HTTP failure, or with the server message for result code 34567
                    if (record?.resCode == 34567 || !response.isSuccessful) {
                        // The toast must run on the main thread, not this IO thread. A null record
                        // means only HTTP failures reach here.
                        MainThreadExecutor.post {
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                if (response.isSuccessful) {
                                    // Holds the server message, which was set because 34567 is
                                    // non-zero.
                                    record?.message
                                } else {
                                    RcApplication.getStringRes(R.string.wf)
                                }
                            )
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger4.d("BWU", e)
                    // Only a tagged record is filled with the exception message, resCode -1 and
                    // duration, then reported and followed by a toast.
                    record?.apply {
                        errMsg = e.message
                        resCode = -1
                        duration = SystemClock.elapsedRealtime() - timeStart
                        ReportManager.reportHttpResult(this)
                        MainThreadExecutor.post {
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                RcApplication.getStringRes(R.string.a5n)
                            )
                        }
                    }
                    Result.Error(
                        -1,
                        RcApplication.getStringRes(R.string.a5n)
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches anything escaping the inner catch and returns the same -1 error with no
            // report or toast.
            Logger4.d("BWU", e)
            Result.Error(
                -1,
                RcApplication.getStringRes(R.string.a5n)
            )
        }
    }
