/*
 * Two private suspend functions each send a request body built from a parameter map through the
 * shared API service, run the call on the IO dispatcher, and stream-parse the JSON envelope into a
 * Result. While doing so they fill in the RequestRecord that is tagged on the request with the
 * silent flag, the codes, the messages and the elapsed time, and then pass it to ReportManager.
 * They post a toast on the main thread for HTTP failures, for one particular envelope code and for
 * thrown errors. The two methods differ only in the endpoint and in the fallback value used when a
 * successful envelope has no response_data.
 */
package app.room

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.RcApplication
import com.google.gson.reflect.TypeToken
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.ApiParams
import unnamed.JsonUtils
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ResponseStatus
import unnamed.Result
import unnamed.ToastUtil

/**
 * Holds no fields, so every call builds its own request and record and shares nothing with other
 * calls.
 */
class RoomRepository {


    /**
     * Returns Success only for an HTTP 2xx response whose envelope code is 0. Other outcomes
     * return Error: the HTTP code, the envelope code with its message, or -1 for anything thrown.
     */
    private suspend fun inviteJoinMicResponse(
        forceRefresh: Boolean,
        requestParams: Map<String, Any?>,
    ): Result<Any> = try {
        // The work runs on the IO dispatcher because call.execute() blocks the calling thread.
        withContext(Dispatchers.IO) {
            // Declared outside the inner try so that the catch block can still reach the record
            // when execute() or parsing throws after request() has run.
            var request: Request? = null
            try {
                val call = ApiClient.getService().inviteJoinMic(
                    ApiParams.buildRequestBody(requestParams)
                )
                request = call.request()
                // The record is looked up by its class as the request tag. When it is absent,
                // every ?.run block is skipped and no bookkeeping happens.
                var recordHolder: RequestRecord? = request?.tag(RequestRecord::class.java)
                recordHolder?.run {
                    // Set before execute() so the report sent later carries the caller's
                    // forceRefresh value.
                    this.silent = forceRefresh
                }
                val response = call.execute()
                // For a non-2xx response the body is never parsed. For example, a 500 gives
                // Result.Error(500, R.string.wf) and sets httpCode to 500 on the record.
                val result = if (!response.isSuccessful) {
                    val exception = HttpException(response)
                    recordHolder?.run {
                        httpCode = exception.code()
                        message = exception.message()
                    }
                    Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    val body = response.body()
                    // use closes the response body even when parsing throws.
                    body.use {
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        // The top-level JSON value must be an object. Any other shape throws here
                        // and ends in the catch block as code -1.
                        reader.beginObject()
                        var responseData: Any? = null
                        // The default of -1 means an envelope with no response_status is treated
                        // as an error with code -1 and an empty message.
                        var responseStatusCode = -1
                        var responseStatusError = ""
                        // Keys may come in any order. Unknown keys are skipped so the reader stays
                        // aligned with the next name.
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            when (name) {
                                "response_status" -> {
                                    val status: ResponseStatus? =
                                        JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                            .read(reader)
                                    // A JSON null status leaves the defaults of -1 and the empty
                                    // message in place.
                                    status?.run {
                                        responseStatusCode = code
                                        responseStatusError = error
                                    }
                                }

                                "response_data" -> {
                                    // Reading with TypeToken<Any> lets Gson build whatever shape
                                    // the data has, such as maps for objects and lists for arrays.
                                    responseData =
                                        JsonUtils.getGson().getAdapter(object : TypeToken<Any>() {})
                                            .read(reader)
                                }

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        recordHolder?.run {
                            resCode = responseStatusCode
                        }
                        // Only code 0 counts as success. For example, code 7 with error "x" gives
                        // Result.Error(7, "x"), and errMsg is set so the toast below can show it.
                        if (responseStatusCode != 0) {
                            recordHolder?.run {
                                errMsg = responseStatusError
                            }
                            Result.Error(responseStatusCode, responseStatusError)
                        } else {
                            // A missing or null response_data falls back to a bare Object, so
                            // Success never holds null.
                            val data: Any = responseData ?: Any::class.java.newInstance()
                            Result.Success(data)
                        }
                    }
                }
                // The duration is measured from the record's timeStart and is set before
                // reporting, on both the HTTP-error path and the parsed path.
                recordHolder?.run {
                    duration = SystemClock.elapsedRealtime() - timeStart
                }
                ReportManager.reportHttpResult(recordHolder)
                // A toast appears for any non-2xx response and for envelope code 34567. For that
                // code the text is the server's error message. Other nonzero envelope codes return
                // an Error without a toast.
                if (recordHolder?.run { resCode == 34567 } == true || !response.isSuccessful) {
                    // Posted to the main thread because this code runs on an IO thread.
                    MainThreadExecutor.post {
                        val text = if (response.isSuccessful) {
                            recordHolder?.errMsg
                        } else {
                            RcApplication.getStringRes(R.string.wf)
                        }
                        ToastUtil.show(RcApplication.getInstance(), text)
                    }
                }
                // As the last expression of the block, this becomes the value returned by
                // withContext.
                result
            } catch (e: Throwable) {
                // Catches network failures, JSON parsing errors and anything thrown while
                // reporting. The record is found again through the request if request() has
                // already run.
                Logger4.d("BWU", e)
                val recordHolder: RequestRecord? = request?.tag(RequestRecord::class.java)
                recordHolder?.run {
                    message = e.message
                    resCode = -1
                    duration = SystemClock.elapsedRealtime() - timeStart
                    // Runs inside run, so nothing is reported when the request had no record
                    // attached.
                    ReportManager.reportHttpResult(this)
                    MainThreadExecutor.post {
                        ToastUtil.show(
                            RcApplication.getInstance(),
                            RcApplication.getStringRes(R.string.a5n)
                        )
                    }
                }
                // Every thrown failure collapses to code -1 with the R.string.a5n message.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (e: Throwable) {
        // Catches anything that escapes withContext itself and returns the same -1 error without
        // touching the record.
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }

    /**
     * Follows exactly the same flow as inviteJoinMicResponse against the getDynamicKey endpoint.
     * The only difference is that a successful envelope with no data yields a map instead of a
     * bare Object.
     */
    private suspend fun getDynamicKeyResponse(
        forceRefresh: Boolean,
        requestParams: Map<String, Any?>,
    ): Result<Any?> =
        try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                // The record lookup, silent flag, HTTP-error branch and envelope parsing below
                // match the invite method step by step.
                try {
                    val call = ApiClient.getService().getDynamicKey(
                        ApiParams.buildRequestBody(requestParams)
                    )
                    request = call.request()
                    var recordHolder: RequestRecord? = request?.tag(RequestRecord::class.java)
                    recordHolder?.run {
                        this.silent = forceRefresh
                    }
                    val response = call.execute()
                    val result = if (!response.isSuccessful) {
                        val exception = HttpException(response)
                        recordHolder?.run {
                            httpCode = exception.code()
                            message = exception.message()
                        }
                        Result.Error(exception.code(), RcApplication.getStringRes(R.string.wf))
                    } else {
                        val body = response.body()

                        body.use {
                            val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            var responseData: Any? = null
                            var responseStatusCode = -1
                            var responseStatusError = ""
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                when (name) {
                                    "response_status" -> {
                                        val status: ResponseStatus? =
                                            JsonUtils.getGson()
                                                .getAdapter(ResponseStatus::class.java)
                                                .read(reader)
                                        status?.run {
                                            responseStatusCode = code
                                            responseStatusError = error
                                        }
                                    }

                                    "response_data" -> {
                                        responseData =
                                            JsonUtils.getGson()
                                                .getAdapter(object : TypeToken<Any>() {})
                                                .read(reader)


                                    }

                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            recordHolder?.run {
                                resCode = responseStatusCode
                            }
                            // Only envelope code 0 is accepted. Any other code returns that code
                            // with the server's error text.
                            if (responseStatusCode != 0) {
                                recordHolder?.run {
                                    errMsg = responseStatusError
                                }
                                Result.Error(responseStatusCode, responseStatusError)
                            } else {
                                // An accepted response without response_data yields an empty map.
                                val data: Any = responseData ?: HashMap<String, Any?>()

                                Result.Success(data)
                            }
                        }
                    }
                    // The duration is set on every non-throwing path before the report is sent.
                    recordHolder?.run {
                        duration = SystemClock.elapsedRealtime() - timeStart
                    }
                    ReportManager.reportHttpResult(recordHolder)
                    // The toast rule is the same as in the invite method: shown for non-2xx
                    // responses or envelope code 34567, with R.string.wf used for the HTTP case.
                    if (recordHolder?.run { resCode == 34567 } == true || !response.isSuccessful) {
                        MainThreadExecutor.post {
                            val text = if (response.isSuccessful) {
                                recordHolder?.errMsg
                            } else {
                                RcApplication.getStringRes(R.string.wf)
                            }
                            ToastUtil.show(RcApplication.getInstance(), text)
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger4.d("BWU", e)
                    // The record is looked up again here because the variable declared inside the
                    // try block is out of scope in the catch block.
                    val recordHolder: RequestRecord? = request?.tag(RequestRecord::class.java)
                    recordHolder?.run {
                        message = e.message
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
                    Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
                }
            }
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            // The outer fallback returns code -1 without any reporting or toast.
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
}
