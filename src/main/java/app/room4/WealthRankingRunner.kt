/*
 * Runs the wealth ranking POST on the IO dispatcher and turns it into a Result. The RequestRecord
 * tagged on the OkHttp request carries the silent flag, HTTP code, result code, error text and
 * duration, and is passed to ReportManager. A failed HTTP status or result code 34567 posts
 * WealthRankingSuccessTask to the main thread. An exception posts WealthRankingNoNetTask when the
 * record exists. Failures come back as Result.Error instead of being thrown.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import app.common.ReadTracker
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
import unnamed.Result
import unnamed.ResponseStatus
import unnamed.ValueHolder
import unnamed.WealthRankingData

/**
 * flag becomes the record's silent field; params are wrapped by ApiParams.buildRequestBody before
 * posting.
 */
suspend fun fetchWealthRanking(flag: Boolean, params: Map<String, Any>): Result<WealthRankingData> {
    ReadTracker.nextReadTimestamp()
    return try {
        withContext(Dispatchers.IO) {
            ReadTracker.nextReadTimestamp()
            // Declared outside the try so the catch block can still reach the record tagged on a
            // request built before the failure.
            var request: Request? = null
            try {
                val call = ApiClient.getApi().post(ApiParams.buildRequestBody(params))
                request = call.request()
                val request1 = request

                // The holder lets the posted task read this same record; value is null when the
                // request carries no RequestRecord tag, and every later record write is then
                // skipped.
                val requestRecord = ValueHolder<RequestRecord?>().apply {
                    value = request1?.tag(RequestRecord::class.java)
                    value?.silent = flag
                }

                // Blocks this IO thread until the response arrives; network errors throw into the
                // catch below.
                val response = call.execute()
                // A non-2xx status skips body parsing; its code, for example 500, becomes both the
                // record's httpCode and the Result.Error code, paired with the generic wf message.
                val result: Result<WealthRankingData> = if (!response.isSuccessful) {
                    val httpException = HttpException(response)
                    requestRecord.value?.httpCode = httpException.code()
                    requestRecord.value?.exceptionMessage = httpException.message()
                    Result.Error(httpException.code(), RcApplication.getStringRes(R.string.wf))
                } else {
                    // use closes the body after reading. The envelope is streamed: response_status
                    // supplies code and error, response_data the payload, and any other key is
                    // skipped.
                    response.body().use { body ->
                        val reader = JsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // If response_status never appears, code stays -1 and msg stays empty, so
                        // the call ends as Result.Error(-1) with that empty message.
                        var code = -1
                        var msg = ""
                        var result: WealthRankingData? = null
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "response_status" -> {
                                    val status = JsonUtils.getGson().getAdapter(ResponseStatus::class.java)
                                        .read(reader)
                                    status?.let {
                                        code = it.code
                                        msg = it.error
                                    }
                                }

                                "response_data" -> result =
                                    JsonUtils.getGson().getAdapter(object : TypeToken<WealthRankingData>() {})
                                        .read(reader)

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        requestRecord.value?.resCode = code

                        // A nonzero code wins over any parsed data; code 34567, for example,
                        // yields Result.Error(34567, msg) and later triggers the toast. Code 0
                        // without response_data gives a default-constructed WealthRankingData.
                        when {
                            code != 0 -> {
                                requestRecord.value?.errMsg = msg
                                Result.Error(code, msg)
                            }
                            result == null -> Result.Success(WealthRankingData::class.java.newInstance())
                            else -> Result.Success(result)
                        }
                    }
                }

                // Duration runs from the record's timeStart to now, so it covers both the network
                // call and the parsing.
                requestRecord.value?.apply {
                    duration = SystemClock.elapsedRealtime() - timeStart
                }

                ReportManager.reportHttpResult(requestRecord.value)
                // Show a message on the main thread for result code 34567 or a failed HTTP call
                if (requestRecord.value?.resCode == 34567 || !response.isSuccessful) {
                    // The task gets the response and holder so it can pick between the record's
                    // errMsg and the wf string.
                    MainThreadExecutor.post(WealthRankingSuccessTask(response, requestRecord))
                }
                result
            } catch (throwable: Throwable) {
                // Reached for errors thrown while building, executing, parsing or reporting the
                // call.
                Logger4.d("BWU", throwable)
                // The record is fetched again from the request tag, since the holder is out of
                // scope here; it is marked resCode -1, timed and reported, and the toast is posted
                // only when the tag exists.
                request?.tag(RequestRecord::class.java)?.apply {
                    exceptionMessage = throwable.message
                    resCode = -1
                    duration = SystemClock.elapsedRealtime() - timeStart
                    ReportManager.reportHttpResult(this)
                    MainThreadExecutor.post(WealthRankingNoNetTask())
                }
                // Every exception caught here maps to code -1 with the a5n string, whatever its
                // cause.
                Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
            }
        }
    } catch (throwable: Throwable) {
        // Catches anything that escapes withContext and returns the same -1 error.
        Logger4.d("BWU", throwable)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
