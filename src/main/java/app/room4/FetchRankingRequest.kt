/*
 * Performs one blocking POST for ranking data, turns the outcome into a Result and keeps the
 * request's RequestRecord current for reporting. execute sends the call and either maps an HTTP
 * failure to an error or hands the body to parseBody. It then stamps the duration, reports the
 * record and may post a toast task to the main thread. The record travels in a ValueHolder, so
 * parseBody can write the server code and message into it and ShowRankingResultTask can read that
 * message later.
 */
package app.room4

import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import retrofit2.HttpException
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiClient
import unnamed.ApiParams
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

internal class FetchRankingRequest(
    private val useCache: Boolean,
    private val params: Map<String, Any>
) {

    fun execute(): Result<RankingData> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var request: Request? = null
        val holder = ValueHolder<RequestRecord?>()
        return try {
            // The params map goes through ApiParams.buildRequestBody before posting, while the
            // legacy request posts the map unchanged.
            val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
            request = call.request()
            // The record is the tag attached to the OkHttp request and may be absent, which is why
            // every later access is null-safe.
            val record = request?.tag(RequestRecord::class.java)
            holder.value = record
            record?.silent = useCache
            // Blocks until the response arrives, which is why the dispatcher calls this on
            // Dispatchers.IO.
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val e = HttpException(response)
                val resultCode = e.code()
                holder.value?.resCode = resultCode
                holder.value?.errMsg = e.message()
                // An HTTP failure stores the status code and message on the record and returns
                // that code with a generic string, without reading the body.
                Result.Error(resultCode, RcApplication.getStringRes(R.string.wf))
            } else {
                response.body().parseBody(holder)
            }

            holder.value?.apply {
                // The duration runs from the record's own timeStart to now, measured on the
                // elapsedRealtime clock.
                duration = SystemClock.elapsedRealtime() - timeStart
            }

            ReportManager.reportHttpResult(holder.value)

            // Status 34567 also shows the result message to the user
            if (holder.value?.resCode == 34567 || !response.isSuccessful) {
                MainThreadExecutor.post(ShowRankingResultTask(response, holder))
            }

            result

        } catch (e: Throwable) {
            Logger.d("BWU", e)
            // Parsing errors also end here, because parseBody runs inside the try; the record is
            // reported and the toast posted only when a request was built and carries a record.
            request?.tag(RequestRecord::class.java)?.apply {
                errMsg = e.message
                resCode = -1

                duration = SystemClock.elapsedRealtime() - timeStart

                ReportManager.reportHttpResult(this)

                MainThreadExecutor.post(ShowNoNetworkTask())
            }
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }

    /**
     * Streams the top-level JSON object one name at a time, so field order does not matter, and
     * use closes the body even when reading throws.
     */
    private fun ResponseBody?.parseBody(holder: ValueHolder<RequestRecord?>): Result<RankingData> {
        return this.use {
            var data: RankingData? = null

            val jsonReader = JsonUtils.getGson().newJsonReader(this?.charStream())
            jsonReader.beginObject()
            // These defaults stay when response_status is missing, so such a body yields Error(-1)
            // with an empty message.
            var responseCode = -1
            var message = ""

            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "response_status" -> {
                        val responseStatus =
                            JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(jsonReader)
                        if (responseStatus != null) {
                            responseCode = responseStatus.code
                            message = responseStatus.message
                        }
                    }

                    "response_data" -> {
                        // RankingTypeToken supplies the RankingData type for Gson's adapter
                        // lookup.
                        data = JsonUtils.getGson().getAdapter(RankingTypeToken()).read(jsonReader)
                    }

                    else -> {
                        // Unknown fields are skipped so that the reader lands on the next name.
                        jsonReader.skipValue()
                    }
                }
            }

            jsonReader.endObject()

            holder.value?.resCode = responseCode
            // Only code 0 counts as success, and any other code, including the -1 default, becomes
            // an error carrying the server message.
            return if (responseCode != 0) {
                holder.value?.message = message
                Result.Error(responseCode, message)
            } else {
                val data1 = data
                if (data1 == null) {
                    // A success without response_data still returns a RankingData, built by
                    // reflection through its no-argument constructor.
                    Result.Success(RankingData::class.java.newInstance())
                } else {
                    Result.Success(data1)
                }
            }
        }
    }
}
