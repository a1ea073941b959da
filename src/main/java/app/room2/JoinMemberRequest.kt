/*
 * Sends a blocking POST built from the params map, streams the JSON envelope of the reply into a
 * Result, and fills in and reports the RequestRecord attached to the request as its tag. An HTTP
 * failure becomes an error carrying a fixed string resource. A nonzero response_status becomes an
 * error carrying the server message. Status 0 yields the parsed data, or a newly built RoomVipInfo
 * when the data is absent. After reporting, a JoinResultToast is posted to the main thread when
 * the HTTP call failed or resCode is 34567. Any throwable instead yields a -1 error and, when a
 * record exists, a NoNetworkToast.
 */
package app.room2

import unnamed.JsonUtils
import android.os.SystemClock
import app.bottle.ReportManager
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.HttpException
import unnamed.ApiClient
import unnamed.Result
import unnamed.Logger4
import unnamed.MainThreadExecutor
import unnamed.RequestRecord
import unnamed.ApiParams
import unnamed.ResponseStatus
import unnamed.RoomVipInfo
import okhttp3.Request
class JoinMemberRequest(private val isProduction: Boolean, private val params: Map<String, Any?>) {

    /**
     * This method does not suspend and blocks on call.execute(), so it has to run off the main
     * thread; JoinMemberTask runs it on Dispatchers.IO.
     */
    fun invokeSuspend(): Result<*> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var od1: Result<*>
        var reportData: RequestRecord? = null
        var connection: Request? = null
        return try {
            val call = ApiClient.getService().post(ApiParams.buildRequestBody(params))
            connection = call.request()
            // The record comes from the request tag; if no RequestRecord tag was set, reportData
            // stays null and every field update below is skipped by the safe calls.
            reportData = connection?.tag(RequestRecord::class.java)
            reportData?.silent = isProduction
            val response = call.execute()
            if (!response.isSuccessful()) {
                val exception = HttpException(response)
                reportData?.httpCode = exception.code()
                reportData?.errMsg = exception.message()
                od1 = Result.Error<Any>(exception.code(), RcApplication.getStringRes(R.string.wf))
            } else {
                // use() closes the response body once parsing ends, including when parsing throws
                // into the catch below.
                od1 = response.body().use { body ->
                    val json = JsonUtils.getGson().newJsonReader(body?.charStream())
                    json.beginObject()
                    var response_message = ""
                    // These defaults apply if the envelope has no response_status key: status -1
                    // makes the result an error with an empty message.
                    var response_status = -1
                    var response_data: Any? = null
                    while (json.hasNext()) {
                        val key: String = json.nextName()
                        //回话状态码
                        if (key == "response_status") {
                            val status: ResponseStatus? =
                                JsonUtils.getGson().getAdapter(ResponseStatus::class.java).read(json)
                            // A JSON null status leaves the defaults of -1 and an empty message in
                            // place.
                            status?.let {
                                response_status = status.code
                                response_message = status.message
                            }
                        } else if (key == "response_data") {
                            // JoinResponseType supplies Gson with the nullable RoomVipInfo type,
                            // so the adapter can decode this field on its own.
                            response_data = JsonUtils.getGson().getAdapter(JoinResponseType()).read(json)
                        } else {
                            // Unknown keys are skipped whole, so that the next nextName() call
                            // lands on a name and not inside a value.
                            json.skipValue()
                        }
                    }
                    json.endObject()
                    reportData?.resCode = response_status
                    if (response_status != 0) {
                        reportData?.errMsg = response_message
                        Result.Error<Any>(response_status, response_message)
                    } else {
                        // A success with no data still returns an object, created by reflection;
                        // this depends on RoomVipInfo having a no-arg constructor, or the throw
                        // ends up in the catch.
                        if (response_data == null) Result.Success(
                            RoomVipInfo::class.java.newInstance()
                        )
                        else Result.Success(response_data)
                    }
                }
            }

            // Elapsed time in milliseconds, for example timeStart 1000 and now 1250 give a
            // duration of 250.
            reportData?.duration = SystemClock.elapsedRealtime() - (reportData?.timeStart ?: 0L)
            ReportManager.reportHttpResult(reportData)
            // The code returns quietly only when HTTP succeeded and resCode is not 34567. HTTP 200
            // with status 5 returns its error result and shows no toast. HTTP 500, or resCode
            // 34567, posts the toast first.
            if ((reportData?.resCode == 34567).not()) {
                if (response.isSuccessful()) {
                    return od1
                }
            }
            MainThreadExecutor.post(JoinResultToast(response, reportData))
            return od1
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            // The failure is reported and the toast shown only if the request was already built
            // and carries a record; a throw before call.request() returns the error with no
            // report.
            connection?.tag(RequestRecord::class.java)?.let { report ->
                report.errMsg = e.message
                report.resCode = -1
                report.duration = SystemClock.elapsedRealtime() - report.timeStart
                ReportManager.reportHttpResult(report)
                MainThreadExecutor.post(NoNetworkToast())
            }
            Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
