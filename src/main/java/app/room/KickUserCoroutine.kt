/*
 * Sends one POST built from the parameter map through the shared API service on the IO dispatcher
 * and turns the reply into a Result. A successful HTTP response is stream-parsed for
 * response_status and response_data: a non-zero status code becomes Result.Error, and zero becomes
 * Result.Success. The RequestRecord tagged on the request collects the codes, message and elapsed
 * time. That record is handed to ReportManager and decides whether a toast is posted to the main
 * thread. Any throwable ends as Result.Error(-1) with a fixed string instead of propagating.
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

internal suspend fun kickUser(flag: Boolean, params: Map<String, Any?>) =
    withContext(Dispatchers.IO) {
        try {
            withContext(Dispatchers.IO) {
                var record: RequestRecord? = null
                try {
                    val call = ApiClient.getService().post(
                        ApiParams.buildRequestBody(params)
                    )

                    val request = call.request()
                    // The record exists only if a RequestRecord tag was attached when the request
                    // was built. Every later record step is skipped when it is null.
                    record = request?.tag(RequestRecord::class.java)
                    // Set before execute, so the record already carries the caller's flag when it
                    // is reported below.
                    record?.silent = flag

                    val response = call.execute()

                    val result: Result<Any> = if (response.isSuccessful) {
                        // use closes the response body once parsing ends, including when parsing
                        // throws.
                        response.body().use {
                            val reader = JsonUtils.getGson().newJsonReader(it?.charStream())


                            // These defaults stand if the fields are absent. A body without
                            // response_status therefore ends as Result.Error(-1, "").
                            var resultCode = -1
                            var message = ""
                            var responseData: Any? = null

                            // Keys may come in any order, and unknown keys are skipped. A body
                            // that is not a JSON object makes beginObject throw, which lands in
                            // the catch below.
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
                                    // For example, a status code of 0 with response_data null
                                    // arrives here and yields Success wrapping a new plain Object,
                                    // so a successful result never carries null.
                                    Result.Success(Any::class.java.newInstance())
                                } else {
                                    Result.Success(responseData)
                                }
                            }
                        }
                    } else {
                        // The HTTP code goes to the result and the record, while the message shown
                        // to the user is the fixed wf string.
                        val httpException = HttpException(response)
                        record?.httpCode = httpException.code()
                        record?.errMsg = httpException.message()
                        Result.Error(
                            httpException.code(),
                            RcApplication.getStringRes(R.string.wf)
                        )
                    }

                    // elapsedRealtime is monotonic, so timeStart must come from the same clock for
                    // the duration to be meaningful.
                    record?.let {
                        val endTime = SystemClock.elapsedRealtime()
                        it.duration = endTime - it.timeStart
                    }
                    ReportManager.reportHttpResult(record)
                    // Toast on HTTP failure, or with the server message for result code 34567
                    if (record?.resCode == 34567 || !response.isSuccessful) {
                        // Posted to the main thread because this code runs on an IO thread. With
                        // no record, only HTTP failures toast, since record?.resCode is then null.
                        MainThreadExecutor.post {
                            ToastUtil.show(
                                RcApplication.getInstance(),
                                if (response.isSuccessful) {
                                    // For code 34567 this is the server message, which was stored
                                    // because any non-zero code saves it.
                                    record?.message
                                } else {
                                    RcApplication.getStringRes(R.string.wf)
                                }
                            )
                        }
                    }
                    result
                } catch (e: Throwable) {
                    // Network, parse and other errors from above arrive here. The record is
                    // reported with resCode -1 only when it exists, but the error is returned
                    // either way.
                    Logger4.d("BWU", e)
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
            // Outer fallback for throwables that escape the inner handler. It returns the same -1
            // error without reporting or toasting.
            Logger4.d("BWU", e)
            Result.Error(
                -1,
                RcApplication.getStringRes(R.string.a5n)
            )
        }
    }
