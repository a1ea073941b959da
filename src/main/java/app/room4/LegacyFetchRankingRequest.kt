/*
 * Performs one blocking ranking POST that sends the params map as it is, parses the reply into a
 * Result and records timing and status on the request's RequestRecord. execute drives the call and
 * reporting, and parseBody reads the JSON envelope. A shared ValueHolder passes the record between
 * them and on to LegacyShowRankingResultTask, which reads it later on the main thread. Any thrown
 * exception becomes Error(-1), with a no-network toast when a record exists.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.google.gson.stream.JsonReader
import com.ysl.talk.R
import retrofit2.HttpException
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiClient
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.RankingData
import okhttp3.Request
import unnamed.RequestRecord
import unnamed.Result
import okhttp3.ResponseBody
import unnamed.ResponseStatus
import unnamed.ValueHolder

internal class LegacyFetchRankingRequest(
    private val useCache: Boolean,
    private val params: Map<String, Any>
) {
    fun execute(): Result<RankingData> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var request: Request? = null
        val holder = ValueHolder<RequestRecord?>()
        return try {
            // The map itself is the request argument, and how it is encoded is left to the
            // service.
            val call = ApiClient.getService().post(params)
            request = call.request()
            val record = request?.tag(RequestRecord::class.java)
            holder.value = record
            // useCache only sets the record's silent flag, and nothing happens when the request
            // has no record.
            if (record != null) {
                record.silent = useCache
            }
            // This call is synchronous, so the caller must already be on a background thread.
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val e = HttpException(response)
                val resultCode = e.code()
                holder.value?.resCode = resultCode
                holder.value?.errMsg = e.message()
                // A non-2xx status returns its HTTP code with a generic string, and the body is
                // never parsed.
                Result.Error(resultCode, RcApplication.getStringRes(R.string.wf))
            } else {
                parseBody(response.body(), holder)
            }
            if (holder.value != null) {
                // The duration is measured on the elapsedRealtime clock from the timeStart the
                // record already holds.
                holder.value!!.duration = SystemClock.elapsedRealtime() - holder.value!!.timeStart
            }
            ReportManager.reportHttpResult(holder.value)
            // Status 34567 also shows the result message to the user
            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(LegacyShowRankingResultTask(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // Exceptions from parseBody also arrive here, and they are reported and toasted only
            // when the request exists and carries a record.
            if (request != null) {
                val record = request.tag(RequestRecord::class.java)
                if (record != null) {
                    record.errMsg = e.message
                    record.resCode = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timeStart
                    ReportManager.reportHttpResult(record)
                    MainThreadExecutor.post(LegacyShowNoNetworkTask())
                }
            }
            Result.Error(
                -1,
                RcApplication.getStringRes(R.string.a5n)
            )
        }
    }

    /**
     * Reads the top-level object and keeps only response_status and response_data, and use closes
     * the body whether parsing succeeds or throws.
     */
    private fun parseBody(
        body: ResponseBody?,
        holder: ValueHolder<RequestRecord?>
    ): Result<RankingData> {
        return body.use {
            var data: RankingData? = null
            val jsonReader: JsonReader =
                JsonUtils.getGson().newJsonReader(it?.charStream())
            jsonReader.beginObject()
            // When response_status is absent these defaults give Error(-1) with an empty message.
            var responseCode = -1
            var message = ""
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "response_status" -> {
                        val responseStatus =
                            JsonUtils.getGson()
                                .getAdapter(ResponseStatus::class.java)
                                .read(
                                    jsonReader
                                )
                        if (responseStatus != null) {
                            responseCode = responseStatus.code
                            message = responseStatus.message
                        }
                    }
                    "response_data" -> {
                        data =
                            JsonUtils.getGson()
                                .getAdapter(LegacyRankingTypeToken())
                                .read(
                                    jsonReader
                                )
                    }
                    else -> {
                        // Skipping other values keeps the reader in step so that hasNext and
                        // nextName continue correctly.
                        jsonReader.skipValue()
                    }
                }
            }
            jsonReader.endObject()
            holder.value?.resCode = responseCode
            // Code 0 is the only success, and for example code 5 with message "busy" returns
            // Error(5, "busy") and stores "busy" on the record.
            if (responseCode != 0) {
                holder.value?.message = message
                Result.Error(responseCode, message)
            } else if (data == null) {
                // A missing response_data with code 0 still succeeds, with an instance built
                // through the no-argument constructor.
                Result.Success(RankingData::class.java.newInstance())
            } else {
                Result.Success(data)
            }
        }
    }
}
